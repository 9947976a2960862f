/*
 * Connects a DingDanPayFrag to the views of its inflated layout. The constructor looks up each
 * required view by resource id and stores it in the fragment's fields. It also attaches debounced
 * click listeners to five clickable views, and all of them forward to the fragment's single
 * onViewClicked(View) handler. Those five views are also kept in this object's own fields so
 * unbind can detach their listeners later. unbind clears the fragment's view fields and the
 * listeners, and calling it a second time throws.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class DingDanPayFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DingDanPayFrag target;

  /**
   * The clickable views are kept here only so unbind can remove their click listeners, because the
   * fragment has no fields for them.
   */
  private View viewZhifubao;

  private View viewWeixin;

  private View viewBack;

  private View viewQueding;

  private View viewYouhuiquan;

  /**
   * Every lookup uses the required variant, so a missing id or a view of another type makes this
   * throw, and the quoted field or method name appears in that error. Must run on the UI thread.
   */
  @UiThread
  public DingDanPayFrag_ViewBinding(final DingDanPayFrag target, View source) {
    this.target = target;

    // Temporary reused for each clickable view before it is stored in its own field.
    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.dingdan_cv_main = Utils.findRequiredViewAsType(source, R.id.dingdan_cv_main, "field 'dingdan_cv_main'", CardView.class);
    target.dingdanTextZhongliang = Utils.findRequiredViewAsType(source, R.id.dingdan_text_zhongliang, "field 'dingdanTextZhongliang'", TextView.class);
    target.dingdanTextFangshu = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fangshu, "field 'dingdanTextFangshu'", TextView.class);
    target.dingdanTextFauhuoDizhi = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fauhuo_dizhi, "field 'dingdanTextFauhuoDizhi'", TextView.class);
    target.dingdanTextFahuoName = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fahuo_name, "field 'dingdanTextFahuoName'", TextView.class);
    target.dingdanTextShouhuoDizhi = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shouhuo_dizhi, "field 'dingdanTextShouhuoDizhi'", TextView.class);
    target.dingdanTextShouhuoName = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shouhuo_name, "field 'dingdanTextShouhuoName'", TextView.class);
    target.dingdanTextShixiao = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shixiao, "field 'dingdanTextShixiao'", TextView.class);
    target.dingdan_text_money = Utils.findRequiredViewAsType(source, R.id.dingdan_text_money, "field 'dingdan_text_money'", TextView.class);
    target.dingdan_text_money_ = Utils.findRequiredViewAsType(source, R.id.dingdan_text_money_, "field 'dingdan_text_money_'", TextView.class);
    target.dingdan_text_states = Utils.findRequiredViewAsType(source, R.id.dingdan_text_states, "field 'dingdan_text_states'", TextView.class);
    target.dingdan_pay_youhui_money = Utils.findRequiredViewAsType(source, R.id.dingdan_pay_youhui_money, "field 'dingdan_pay_youhui_money'", TextView.class);
    target.dingdanImgZhifubao = Utils.findRequiredViewAsType(source, R.id.dingdan_img_zhifubao, "field 'dingdanImgZhifubao'", ImageView.class);
    target.dingdanImgWeixin = Utils.findRequiredViewAsType(source, R.id.dingdan_img_weixin, "field 'dingdanImgWeixin'", ImageView.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    // All five click targets call the same onViewClicked, so the fragment tells them apart by
    // v.getId(). The debouncing listener ignores further clicks until the main thread has run the
    // re-enable it posts after a click, so a fast double tap on the pay button leads to one call.
    view = Utils.findRequiredView(source, R.id.dingdan_ll_zhifubao, "method 'onViewClicked'");
    viewZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_ll_weixin, "method 'onViewClicked'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiadan_button_queding, "method 'onViewClicked'");
    viewQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_pay_select_youhuiquan, "method 'onViewClicked'");
    viewYouhuiquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * this.target is nulled before anything else is cleared, so a second call stops at the
   * IllegalStateException instead of working on already-cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    DingDanPayFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match those assigned in the constructor, so adding a binding
    // means adding a line in both places.
    target.title_bar_title = null;
    target.dingdan_cv_main = null;
    target.dingdanTextZhongliang = null;
    target.dingdanTextFangshu = null;
    target.dingdanTextFauhuoDizhi = null;
    target.dingdanTextFahuoName = null;
    target.dingdanTextShouhuoDizhi = null;
    target.dingdanTextShouhuoName = null;
    target.dingdanTextShixiao = null;
    target.dingdan_text_money = null;
    target.dingdan_text_money_ = null;
    target.dingdan_text_states = null;
    target.dingdan_pay_youhui_money = null;
    target.dingdanImgZhifubao = null;
    target.dingdanImgWeixin = null;
    target.main_multiview = null;

    // Each listener is removed before the reference is dropped; otherwise the view would keep a
    // listener that still points at the fragment.
    viewZhifubao.setOnClickListener(null);
    viewZhifubao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQueding.setOnClickListener(null);
    viewQueding = null;
    viewYouhuiquan.setOnClickListener(null);
    viewYouhuiquan = null;
  }
}
