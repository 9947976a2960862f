/*
 * Fills QianBaoMingXiFrag's view field and click wiring from the inflated root at construction
 * time, and reverses both in unbind, which may run only once per binding.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the recycler; the title-bar back button and the service call are routed to onViewClicked.
 */
public class QianBaoMingXiFrag_ViewBinding implements Unbinder {
  private QianBaoMingXiFrag target;

  /**
   * Both stored views exist only so unbind can remove their listeners.
   */
  private View view7f0803d6;

  private View view7f080101;

  @UiThread
  public QianBaoMingXiFrag_ViewBinding(final QianBaoMingXiFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a SwipeMenuRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.qianbao_mingxi_recy, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    view7f0803d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiancao_call_hone, "method 'onViewClicked'");
    view7f080101 = view;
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
    QianBaoMingXiFrag target = this.target;
    // Nulling target on the first call makes a repeated unbind throw rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0803d6.setOnClickListener(null);
    view7f0803d6 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
  }
}
