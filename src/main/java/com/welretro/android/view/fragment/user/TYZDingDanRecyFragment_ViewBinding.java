/*
 * Connects the order-list fragment to its layout, filling the recycler, swipe-refresh and title
 * fields from the root view. It routes the back view's clicks to onViewClicked. unbind clears
 * those fields and detaches the listener, and it throws if called a second time.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class TYZDingDanRecyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeat call.
   */
  private TYZDingDanRecyFragment target;

  private View viewBack;

  @UiThread
  public TYZDingDanRecyFragment_ViewBinding(final TYZDingDanRecyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dingdan_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.dingdan_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    // The back view gets a click listener but no field. It is kept in viewBack only so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewBack = view;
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
    TYZDingDanRecyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;
    target.title_bar_title = null;

    // The listener is removed before the reference is dropped, so clicks after unbind cannot reach
    // the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
