/*
 * Fills the fragment's nine annotated view fields from the inflated layout. It also attaches one
 * debouncing listener to six clickable views, each of which calls onViewClicked, where the view id
 * picks the action. Each clickable view is kept in its own field so unbind can detach it. unbind
 * runs once: it nulls the fragment's fields, removes every listener and drops the view references,
 * and a repeat call throws IllegalStateException.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the form views of XiaDanTYZFragment and routes its rows, back and next to onViewClicked.
 */
public class XiaDanTYZFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is how a repeat call is detected.
   */
  private XiaDanTYZFragment target;

  private View viewBack;
  private View viewCity;
  private View viewShangmen;
  private View viewSonghuo;
  private View viewLeixing;
  private View viewNext;

  @UiThread
  public XiaDanTYZFragment_ViewBinding(final XiaDanTYZFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatch between
    // layout and field fails when the fragment binds instead of later as a null or a wrong cast.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.xiadan_tyz_text_line = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_text_line, "field 'xiadan_tyz_text_line'", TextView.class);
    target.xiadan_tyz_text_city = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_text_city, "field 'xiadan_tyz_text_city'", TextView.class);
    target.xiadan_tyz_text_shangmen = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_text_shangmen, "field 'xiadan_tyz_text_shangmen'", TextView.class);
    target.xiadan_tyz_text_songhuo = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_text_songhuo, "field 'xiadan_tyz_text_songhuo'", TextView.class);
    target.xiadan_tyz_text_leixing = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_text_leixing, "field 'xiadan_tyz_text_leixing'", TextView.class);
    target.xiadan_tyz_et_tiji = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_et_tiji, "field 'xiadan_tyz_et_tiji'", EditText.class);
    target.xiadan_tyz_et_zhongliang = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_et_zhongliang, "field 'xiadan_tyz_et_zhongliang'", EditText.class);
    target.xiadan_tyz_et_jianshu = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_et_jianshu, "field 'xiadan_tyz_et_jianshu'", EditText.class);
    // One listener instance serves all six views, because onViewClicked tells them apart by the
    // clicked view's id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The description string names the target method in the error thrown when the view is missing
    // from the layout.
    viewBack = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewBack.setOnClickListener(listener);
    viewCity = Utils.findRequiredView(source, R.id.xiadan_tyz_ll_city, "method 'onViewClicked'");
    viewCity.setOnClickListener(listener);
    viewShangmen = Utils.findRequiredView(source, R.id.xiadan_tyz_ll_shangmen, "method 'onViewClicked'");
    viewShangmen.setOnClickListener(listener);
    viewSonghuo = Utils.findRequiredView(source, R.id.xiadan_tyz_ll_songhuo, "method 'onViewClicked'");
    viewSonghuo.setOnClickListener(listener);
    viewLeixing = Utils.findRequiredView(source, R.id.xiadan_tyz_ll_leixing, "method 'onViewClicked'");
    viewLeixing.setOnClickListener(listener);
    viewNext = Utils.findRequiredView(source, R.id.xiadan_tyz_button_next, "method 'onViewClicked'");
    viewNext.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaDanTYZFragment target = this.target;
    // target is nulled right after this check, so any second call fails here before touching the
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the unbound views reachable through them.
    target.title_bar_title = null;
    target.xiadan_tyz_text_line = null;
    target.xiadan_tyz_text_city = null;
    target.xiadan_tyz_text_shangmen = null;
    target.xiadan_tyz_text_songhuo = null;
    target.xiadan_tyz_text_leixing = null;
    target.xiadan_tyz_et_tiji = null;
    target.xiadan_tyz_et_zhongliang = null;
    target.xiadan_tyz_et_jianshu = null;

    // Detaching each listener stops these views from calling into the fragment after unbind; the
    // view fields are then dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewShangmen.setOnClickListener(null);
    viewShangmen = null;
    viewSonghuo.setOnClickListener(null);
    viewSonghuo = null;
    viewLeixing.setOnClickListener(null);
    viewLeixing = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
