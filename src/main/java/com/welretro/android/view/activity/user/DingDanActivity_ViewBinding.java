/*
 * Fills DingDanActivity's title, tab layout and pager fields from the view tree and routes back
 * taps through a debouncing listener to onViewClicked. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.welretro.android.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the title, tabs and pager of DingDanActivity and routes the back button to onViewClicked.
 */
public class DingDanActivity_ViewBinding implements Unbinder {
  private DingDanActivity target;

  /**
   * This view is held so unbind can remove the click listener set on it.
   */
  private View viewBack;

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingDanActivity_ViewBinding(final DingDanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so binding fails at
    // once instead of leaving a null field.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.dingdan_tab = Utils.findRequiredViewAsType(source, R.id.dingdan_tab, "field 'dingdan_tab'", TabLayout.class);
    target.dingdan_viewpager = Utils.findRequiredViewAsType(source, R.id.dingdan_viewpager, "field 'dingdan_viewpager'", ViewPager.class);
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
    DingDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above with IllegalStateException.
    this.target = null;

    target.title_bar_title = null;
    target.dingdan_tab = null;
    target.dingdan_viewpager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
