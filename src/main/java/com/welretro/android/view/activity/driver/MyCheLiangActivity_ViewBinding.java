/*
 * Binds MyCheLiangActivity's only view field, the recycler with id home_service_recycler, searched
 * by default under the window's decor view; a missing id or wrong view type makes construction
 * fail. unbind clears the field and the target, and calling it twice throws.
 */
package com.welretro.android.view.activity.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class MyCheLiangActivity_ViewBinding implements Unbinder {
  private MyCheLiangActivity target;

  @UiThread
  public MyCheLiangActivity_ViewBinding(MyCheLiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCheLiangActivity_ViewBinding(MyCheLiangActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_service_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCheLiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
