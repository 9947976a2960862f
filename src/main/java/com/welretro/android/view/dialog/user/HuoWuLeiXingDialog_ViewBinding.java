/*
 * Wires HuoWuLeiXingDialog to its layout. The constructor looks up views under a root view, which
 * defaults to the window's decor view. It fills the recycler and text-field fields and routes taps
 * on three views to onViewClicked through debouncing listeners. unbind reverses all of this: it
 * nulls the fields, removes the listeners, and may run only once.
 */
package com.welretro.android.view.dialog.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class HuoWuLeiXingDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private HuoWuLeiXingDialog target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131296414;

  private View view2131296420;

  private View view2131296412;

  @UiThread
  public HuoWuLeiXingDialog_ViewBinding(HuoWuLeiXingDialog target) {
    // Binding against the decor view means the ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoWuLeiXingDialog_ViewBinding(final HuoWuLeiXingDialog target, View source) {
    this.target = target;

    View view;
    // Because these lookups are required, a missing id or wrong type fails here, and the quoted
    // description names the field in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_main, "field 'mRecyclerView'", RecyclerView.class);
    target.dialog_huowu_leixing_et_text = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_et_text, "field 'dialog_huowu_leixing_et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_lc_back, "method 'onViewClicked'");
    view2131296414 = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap on confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_rl_main, "method 'onViewClicked'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_button_queding, "method 'onViewClicked'");
    view2131296412 = view;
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
    HuoWuLeiXingDialog target = this.target;
    // Any call after the first throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dialog_huowu_leixing_et_text = null;

    // Removing the listeners drops their references to target, so the activity is no longer held
    // by these views.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
