/*
 * Stores the title text view, the order RecyclerView and the SwipeRefreshLayout from the inflated
 * layout on the fragment's fields, and routes debounced clicks on the back button to
 * onViewClicked. initData reads these fields, so they must be bound before it runs. unbind nulls
 * the fields and detaches the listener; it may run only once, and a second call throws.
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

/**
 * Binds the logistics centre's title, order list and swipe layout; the back button calls
 * onViewClicked.
 */
public class WuLiuZXDetailFrag_ViewBinding implements Unbinder {
  private WuLiuZXDetailFrag target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View titleBarTvBckView;

  @UiThread
  public WuLiuZXDetailFrag_ViewBinding(final WuLiuZXDetailFrag target, View source) {
    this.target = target;

    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wuliu_detail_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.wuliu_detail_swipe_ly = Utils.findRequiredViewAsType(source, R.id.wuliu_detail_swipe_ly, "field 'wuliu_detail_swipe_ly'", SwipeRefreshLayout.class);
    // Throws if the layout lacks title_bar_tv_bck; the description string names the target method
    // in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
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
    WuLiuZXDetailFrag target = this.target;
    // Because target is nulled just below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.mRecyclerView = null;
    target.wuliu_detail_swipe_ly = null;

    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
  }
}
