/*
 * Binds CheXingDialog's recycler, text field, title, cancel and confirm views to its fields, and
 * sends clicks from four views to its onViewClicked. In that method, a click on the title or the
 * outer layout closes the screen, cancel returns empty extras and confirm needs a selection. Every
 * lookup happens in the constructor, and the clickable views are kept here so their listeners can
 * be detached later. unbind is valid only once per binding.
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

public class CheXingDialog_ViewBinding implements Unbinder {
  private CheXingDialog target;

  private View view7f0800e0;

  private View view7f0800e2;

  private View view7f0800e1;

  private View view7f0800df;

  @UiThread
  public CheXingDialog_ViewBinding(CheXingDialog target) {
    // This overload searches the window's decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheXingDialog_ViewBinding(final CheXingDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, naming the field from the
    // description text.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_main, "field 'mRecyclerView'", RecyclerView.class);
    target.dialog_huowu_leixing_et_text = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_et_text, "field 'dialog_huowu_leixing_et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_lc_back, "field 'dialog_huowu_leixing_lc_back' and method 'onViewClicked'");
    target.dialog_huowu_leixing_lc_back = Utils.castView(view, R.id.dialog_huowu_leixing_lc_back, "field 'dialog_huowu_leixing_lc_back'", TextView.class);
    view7f0800e0 = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap cannot set the result twice.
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
    // The outer layout is bound for clicks only and has no target field. This private reference is
    // the only handle used to clear its listener.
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
    CheXingDialog target = this.target;
    // Nulling this.target before clearing anything makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dialog_huowu_leixing_et_text = null;
    target.dialog_huowu_leixing_lc_back = null;
    target.dialog_huowu_leixing_lc_quxiao = null;
    target.dialog_huowu_leixing_button_queding = null;

    // The listeners capture the target, so removing them breaks the link from the views back to
    // the activity.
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
