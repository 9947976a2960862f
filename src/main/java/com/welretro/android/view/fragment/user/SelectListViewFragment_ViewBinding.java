/*
 * Connects SelectListViewFragment's list field to select_list_recycler and forwards taps on
 * select_list_map to its onViewClicked. Unbind reverses both and may run only once.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the address list of SelectListViewFragment and routes the map-pick row to onViewClicked.
 */
public class SelectListViewFragment_ViewBinding implements Unbinder {
  private SelectListViewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewMap;

  @UiThread
  public SelectListViewFragment_ViewBinding(final SelectListViewFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_list_map, "method 'onViewClicked'");
    viewMap = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first has been
    // handled, so a quick double tap posts one map event.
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
    SelectListViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops a late tap from reaching a fragment whose fields are already
    // null.
    viewMap.setOnClickListener(null);
    viewMap = null;
  }
}
