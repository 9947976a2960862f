/*
 * Wires QianBaoFrag's annotated fields and its click handler to views found in the root passed to
 * the constructor, and undoes that wiring in unbind. Four views are assigned into the fragment's
 * fields, and four get click listeners that all forward to onViewClicked, which tells them apart
 * by id. Each clickable view is also kept here so unbind can detach its listener.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class QianBaoFrag_ViewBinding implements Unbinder {
  private QianBaoFrag target;

  /**
   * Holds the qianbao_tixian view; this and the next three fields each keep one clickable view
   * only so unbind can remove its listener.
   */
  private View view7f080102;

  private View view7f080101;

  private View view7f0803d6;

  private View view7f0802b8;

  @UiThread
  public QianBaoFrag_ViewBinding(final QianBaoFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every bound id.
    target.qianbao_freezing_money = Utils.findRequiredViewAsType(source, R.id.qianbao_freezing_money, "field 'qianbao_freezing_money'", TextView.class);
    target.qianbao_money = Utils.findRequiredViewAsType(source, R.id.qianbao_money, "field 'qianbao_money'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.qianbao_jiaoyi_mingxi, "field 'qianbao_jiaoyi_mingxi' and method 'onViewClicked'");
    target.qianbao_jiaoyi_mingxi = Utils.castView(view, R.id.qianbao_jiaoyi_mingxi, "field 'qianbao_jiaoyi_mingxi'", LinearLayout.class);
    view7f0802b8 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap starts the target fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    view7f0803d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbao_tixian, "method 'onViewClicked'");
    view7f080102 = view;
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
    QianBaoFrag target = this.target;
    // Nulling target on the first call makes any second unbind throw here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qianbao_freezing_money = null;
    target.qianbao_money = null;
    target.qianbao_jiaoyi_mingxi = null;
    target.main_multiview = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
    view7f0803d6.setOnClickListener(null);
    view7f0803d6 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
  }
}
