/*
 * Binds the CheChangDialog screen's views to its fields and sends clicks on four of them to its
 * onViewClicked method. The constructor looks up each view by id in the source view, casts it to
 * the declared type and stores it on the target. The three clickable field views and the outer
 * layout view are also kept in private fields here. unbind must run exactly once after
 * construction: it clears the target's view fields and removes every listener this object
 * attached.
 */
package com.welretro.android.view.dialog.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class CheChangDialog_ViewBinding implements Unbinder {
  private CheChangDialog target;

  private View view7f0800e0;

  private View view7f0800e2;

  private View view7f0800e1;

  private View view7f0800df;

  @UiThread
  public CheChangDialog_ViewBinding(CheChangDialog target) {
    // With no explicit source, the window's decor view is searched, so the dialog's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheChangDialog_ViewBinding(final CheChangDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, using the description string to name the field or method, when the
    // id is absent or the view has a different type. The layout and the field types must therefore
    // stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_main, "field 'mRecyclerView'", RecyclerView.class);
    target.dialog_huowu_leixing_et_text = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_et_text, "field 'dialog_huowu_leixing_et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_lc_back, "field 'dialog_huowu_leixing_lc_back' and method 'onViewClicked'");
    target.dialog_huowu_leixing_lc_back = Utils.castView(view, R.id.dialog_huowu_leixing_lc_back, "field 'dialog_huowu_leixing_lc_back'", TextView.class);
    view7f0800e0 = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_lc_quxiao, "field 'dialog_huowu_leixing_lc_quxiao' and method 'onViewClicked'");
    target.dialog_huowu_leixing_lc_quxiao = Utils.castView(view, R.id.dialog_huowu_leixing_lc_quxiao, "field 'dialog_huowu_leixing_lc_quxiao'", TextView.class);
    view7f0800e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_button_queding, "field 'dialog_huowu_leixing_button_queding' and method 'onViewClicked'");
    target.dialog_huowu_leixing_button_queding = Utils.castView(view, R.id.dialog_huowu_leixing_button_queding, "field 'dialog_huowu_leixing_button_queding'", LinearLayout.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The outer layout gets a click handler but no field on the target; only this binding holds
    // it, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_rl_main, "method 'onViewClicked'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheChangDialog target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind call fails
    // here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dialog_huowu_leixing_et_text = null;
    target.dialog_huowu_leixing_lc_back = null;
    target.dialog_huowu_leixing_lc_quxiao = null;
    target.dialog_huowu_leixing_button_queding = null;

    // Each listener holds the target, so detaching them stops the views from keeping the dialog
    // reachable.
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
