/*
 * Connects MainDriverHuoYunFragment to its layout. The constructor fills the title, recycler and
 * swipe layout fields from required views and sends taps on the order hall entry through a
 * debouncing listener to onViewClicked. unbind, allowed once, nulls those fields and removes the
 * listener.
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
 * Binds the driver home tab's title, running-order list and swipe layout; the order hall entry
 * calls onViewClicked.
 */
public class MainDriverHuoYunFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second unbind finds it null and throws.
   */
  private MainDriverHuoYunFragment target;

  /**
   * Only the entry view is kept, since unbind must reach it to remove the listener.
   */
  private View driverHuoyunJiedanView;

  @UiThread
  public MainDriverHuoYunFragment_ViewBinding(final MainDriverHuoYunFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception naming the field.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_huoyun_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_huoyun_swipe_ly = Utils.findRequiredViewAsType(source, R.id.driver_huoyun_swipe_ly, "field 'driver_huoyun_swipe_ly'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.driver_huoyun_jiedan, "method 'onViewClicked'");
    driverHuoyunJiedanView = view;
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
    MainDriverHuoYunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.mRecyclerView = null;
    target.driver_huoyun_swipe_ly = null;

    driverHuoyunJiedanView.setOnClickListener(null);
    driverHuoyunJiedanView = null;
  }
}
