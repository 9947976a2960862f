/*
 * Connects the dialog's four view fields and three click targets to the inflated layout, then
 * detaches them again. The constructors look up each view by id under a root view, the window's
 * decor view by default, and fail at once if one is missing or has the wrong type. Clicks on the
 * back view, the rl_main view and the confirm button are all routed into onViewClicked through
 * debouncing listeners. unbind may run only once; it nulls the dialog's fields and removes each
 * listener.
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

public class TYZHuoWuLeiXingDialog_ViewBinding implements Unbinder {
  private TYZHuoWuLeiXingDialog target;

  /**
   * Each of these three fields keeps a click target so unbind can remove its listener.
   */
  private View view2131296414;

  private View view2131296420;

  private View view2131296412;

  @UiThread
  public TYZHuoWuLeiXingDialog_ViewBinding(TYZHuoWuLeiXingDialog target) {
    // The default root is the decor view, so the layout must already be set on the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYZHuoWuLeiXingDialog_ViewBinding(final TYZHuoWuLeiXingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_main, "field 'mRecyclerView'", RecyclerView.class);
    target.dialog_huowu_leixing_rc_lishi = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_lishi, "field 'dialog_huowu_leixing_rc_lishi'", RecyclerView.class);
    target.dialog_huowu_leixing_rc_baozhuang = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_rc_baozhuang, "field 'dialog_huowu_leixing_rc_baozhuang'", RecyclerView.class);
    target.dialog_huowu_leixing_et_text = Utils.findRequiredViewAsType(source, R.id.dialog_huowu_leixing_et_text, "field 'dialog_huowu_leixing_et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_huowu_leixing_lc_back, "method 'onViewClicked'");
    view2131296414 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid repeated
    // taps reach onViewClicked once.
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
    TYZHuoWuLeiXingDialog target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dialog_huowu_leixing_rc_lishi = null;
    target.dialog_huowu_leixing_rc_baozhuang = null;
    target.dialog_huowu_leixing_et_text = null;

    // Removing the listeners drops the anonymous listeners that hold the dialog, so the views no
    // longer reach it.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
