/*
 * Looks up the fragment's views in the source view, stores them into the target's fields, and
 * attaches debounced click listeners. Both listeners forward to target.onViewClicked with the
 * clicked view, so that method must tell the two apart by the view it receives. unbind reverses
 * the constructor: it nulls the same four fields and detaches both listeners, and it can run only
 * once per binding.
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
 * Binds the coupon list, its refresh layout, the title and the "no coupon" row, and routes the back
 * and "no coupon" clicks to onViewClicked.
 */
public class YouHuiQuanFrag_ViewBinding implements Unbinder {
  private YouHuiQuanFrag target;

  /**
   * Kept only so unbind can detach the back listener, because the back view has no field on the
   * target.
   */
  private View viewBack;
  private View viewBuyong;

  @UiThread
  public YouHuiQuanFrag_ViewBinding(final YouHuiQuanFrag target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.youhuiquan_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.youhuiquan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.youhuiquan_swipe_ly, "field 'youhuiquan_swipe_ly'", SwipeRefreshLayout.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    // One lookup serves both the field and the click listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.youhuiquan_text_buyong, "field 'youhuiquan_text_buyong' and method 'onViewClicked'");
    target.youhuiquan_text_buyong = Utils.castView(view, R.id.youhuiquan_text_buyong, "field 'youhuiquan_text_buyong'", TextView.class);
    viewBuyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a cast, since only its listener is needed.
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
    YouHuiQuanFrag target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.youhuiquan_swipe_ly = null;
    target.title_bar_title = null;
    target.youhuiquan_text_buyong = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment through them.
    viewBuyong.setOnClickListener(null);
    viewBuyong = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
