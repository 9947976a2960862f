/*
 * Assigns XiaoXiDetailsFrag's title text, swipe-menu list and refresh layout from their views by
 * id, and each lookup fails at once if the view is missing or has the wrong type. It forwards
 * clicks on the back control to onViewClicked. unbind reverses this by nulling the three fields
 * and the stored back view after removing its listener, and it throws if called a second time.
 */
package com.welretro.android.view.fragment.doubl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class XiaoXiDetailsFrag_ViewBinding implements Unbinder {
  private XiaoXiDetailsFrag target;

  /**
   * Held only so unbind can remove the listener set below.
   */
  private View backView;

  @UiThread
  public XiaoXiDetailsFrag_ViewBinding(final XiaoXiDetailsFrag target, View source) {
    this.target = target;

    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xiaoxi_recycler, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.xiaoxi_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
    backView = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    // Debouncing filters rapid repeat taps, so a double tap does not ask the activity to finish
    // twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXiDetailsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.title_bar_title = null;
    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
