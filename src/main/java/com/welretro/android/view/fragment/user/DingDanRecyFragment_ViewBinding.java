/*
 * Looks up the list and the refresh layout of a DingDanRecyFragment by resource id, assigns them
 * to its fields, and clears them again in unbind. A missing or wrongly typed view makes the
 * constructor throw. A second unbind throws IllegalStateException because the first one nulls
 * target.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class DingDanRecyFragment_ViewBinding implements Unbinder {
  private DingDanRecyFragment target;

  @UiThread
  public DingDanRecyFragment_ViewBinding(DingDanRecyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dingdan_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.dingdan_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDanRecyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;
  }
}
