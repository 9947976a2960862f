/*
 * Binds the fragment's RecyclerView and MultiStateView fields to frag_tuoyunzhan_recy and
 * main_multiview in the inflated layout. Both lookups fail at construction if an id is missing or
 * has another view type. unbind nulls the two fields and target, so both fields are null
 * afterwards and a second unbind throws IllegalStateException.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class HomeTYZFragmentTEST_ViewBinding implements Unbinder {
  private HomeTYZFragmentTEST target;

  @UiThread
  public HomeTYZFragmentTEST_ViewBinding(HomeTYZFragmentTEST target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.frag_tuoyunzhan_recy, "field 'mRecy'", RecyclerView.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTYZFragmentTEST target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.main_multiview = null;
  }
}
