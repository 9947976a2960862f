/*
 * Attaches the address search fragment's text box and result list to the inflated layout and
 * routes the back button to onViewClicked. Both fields are required lookups, so a layout missing
 * either id, or holding a view of another class there, fails as soon as the binding is built.
 * unbind clears the two fields and removes the click listener.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the address search box and result list; the back button calls onViewClicked.
 */
public class SecrhDiZhiFragment_ViewBinding implements Unbinder {
  private SecrhDiZhiFragment target;

  private View titleBarTvBckView;

  @UiThread
  public SecrhDiZhiFragment_ViewBinding(final SecrhDiZhiFragment target, View source) {
    this.target = target;

    View view;
    target.secrh_edit = Utils.findRequiredViewAsType(source, R.id.secrh_edit, "field 'secrh_edit'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.secrh_recy, "field 'mRecyclerView'", RecyclerView.class);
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
    SecrhDiZhiFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secrh_edit = null;
    target.mRecyclerView = null;

    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
  }
}
