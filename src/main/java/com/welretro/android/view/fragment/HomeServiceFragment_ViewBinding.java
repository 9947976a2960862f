/*
 * Binds HomeServiceFragment's single RecyclerView field to the view with id home_service_recycler
 * in the inflated source layout, and clears it again in unbind. Construction fails if that id is
 * missing or is not a RecyclerView. A second unbind throws IllegalStateException.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  @UiThread
  public HomeServiceFragment_ViewBinding(HomeServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_service_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
