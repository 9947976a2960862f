/*
 * Attaches DrverDingDanRecyFragment to its layout. The constructor looks up three required views
 * and stores them in the fragment's fields, then hooks the back button to the fragment's
 * onViewClicked. unbind reverses this once, nulling those fields and the listener so the fragment
 * holds no views of a destroyed layout.
 */
package com.welretro.android.view.fragment.driver;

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
 * Binds the driver order list's title, recycler and swipe layout, and wires the back button to
 * onViewClicked.
 */
public class DrverDingDanRecyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null here is how a second unbind is
   * caught.
   */
  private DrverDingDanRecyFragment target;

  /**
   * Kept only so unbind can detach the click listener again.
   */
  private View viewBack;

  @UiThread
  public DrverDingDanRecyFragment_ViewBinding(final DrverDingDanRecyFragment target, View source) {
    this.target = target;

    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dingdan_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.dingdan_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewBack = view;
    // A debouncing listener, so a quick double tap on back reaches onViewClicked once.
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
    DrverDingDanRecyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
