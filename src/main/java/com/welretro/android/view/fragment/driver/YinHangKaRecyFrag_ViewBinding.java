/*
 * Wires YinHangKaRecyFrag's views after inflation and releases them in unbind. The constructor
 * finds each required view in source, which fails if one is absent, and stores the title and list
 * in the fragment's fields. It also attaches debounced click listeners that forward to
 * onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the bank card list and title; the back button and the add-card button call onViewClicked.
 */
public class YinHangKaRecyFrag_ViewBinding implements Unbinder {
  private YinHangKaRecyFrag target;

  /**
   * Kept so unbind can remove the listener; the fragment has no field for the back or add buttons.
   */
  private View titleBarTvBckView;

  private View yinhangkaAddView;

  @UiThread
  public YinHangKaRecyFrag_ViewBinding(final YinHangKaRecyFrag target, View source) {
    this.target = target;

    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.yinhangka_recy, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinhangka_add, "method 'onViewClicked'");
    yinhangkaAddView = view;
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
    YinHangKaRecyFrag target = this.target;
    // target is nulled below on the first call, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.mRecyclerView = null;

    // Listeners are detached so the buttons stop holding the fragment through them.
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    yinhangkaAddView.setOnClickListener(null);
    yinhangkaAddView = null;
  }
}
