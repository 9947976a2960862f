/*
 * Connects XiaoXiFrag's annotated fields to views found under the given root and sends back-button
 * clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.welretro.android.view.fragment.doubl;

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

public class XiaoXiFrag_ViewBinding implements Unbinder {
  private XiaoXiFrag target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131297010;

  @UiThread
  public XiaoXiFrag_ViewBinding(final XiaoXiFrag target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent under source, so the layout must contain
    // all four views.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck' and method 'onViewClicked'");
    target.title_bar_tv_bck = Utils.castView(view, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck'", TextView.class);
    view2131297010 = view;
    // The debouncing listener drops a click that arrives immediately after another before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xiaoxi_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.xiaoxi_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXiFrag target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.title_bar_tv_bck = null;
    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;

    view2131297010.setOnClickListener(null);
    view2131297010 = null;
  }
}
