/*
 * Connects the payment fragment to its layout: the constructor finds each required view under the
 * root view and stores it in a field of the fragment. It also gives five clickable views a
 * debounced listener, and every one of them calls the fragment's single onViewClicked handler. The
 * binding keeps the fragment and those five clickable views so that unbind can later detach the
 * listeners and clear the fields. unbind may run only once after construction; a second call
 * throws.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class TYZDingDanPayFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the bindings have
   * already been released.
   */
  private TYZDingDanPayFrag target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the fragment has no
   * field for most of them.
   */
  private View viewSelectYouhuiquan;

  private View viewZhifubaoLayout;

  private View viewWeixinLayout;

  private View viewBack;

  private View viewQueding;

  @UiThread
  public TYZDingDanPayFrag_ViewBinding(final TYZDingDanPayFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error message.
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
    target.dingdan_text_states = Utils.findRequiredViewAsType(source, R.id.dingdan_text_states, "field 'dingdan_text_states'", TextView.class);
    target.dingdan_pay_youhui_money = Utils.findRequiredViewAsType(source, R.id.dingdan_pay_youhui_money, "field 'dingdan_pay_youhui_money'", TextView.class);
    target.dingdanImgZhifubao = Utils.findRequiredViewAsType(source, R.id.dingdan_img_zhifubao, "field 'dingdanImgZhifubao'", ImageView.class);
    target.dingdanImgWeixin = Utils.findRequiredViewAsType(source, R.id.dingdan_img_weixin, "field 'dingdanImgWeixin'", ImageView.class);
    // This view is both a field and a click target. It is looked up untyped once, then cast for
    // the field, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.dingdan_pay_select_youhuiquan, "field 'dingdan_pay_select_youhuiquan' and method 'onViewClicked'");
    target.dingdan_pay_select_youhuiquan = Utils.castView(view, R.id.dingdan_pay_select_youhuiquan, "field 'dingdan_pay_select_youhuiquan'", LinearLayout.class);
    viewSelectYouhuiquan = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. Every
    // clickable view forwards to the same onViewClicked, which must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.dingdan_pay_select_youhuiquan_view = Utils.findRequiredView(source, R.id.dingdan_pay_select_youhuiquan_view, "field 'dingdan_pay_select_youhuiquan_view'");
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    target.dingdan_text_money_ = Utils.findRequiredViewAsType(source, R.id.dingdan_text_money_, "field 'dingdan_text_money_'", TextView.class);
    // This id and the ones below get only a click listener and no field. A missing id still
    // throws, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.dingdan_ll_zhifubao, "method 'onViewClicked'");
    viewZhifubaoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_ll_weixin, "method 'onViewClicked'");
    viewWeixinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiadan_button_queding, "method 'onViewClicked'");
    viewQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. It is valid only once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    TYZDingDanPayFrag target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so any later call to unbind sees
    // the released state.
    this.target = null;

    // Nulling each field drops the fragment's references to the views from this layout.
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
    target.dingdan_text_states = null;
    target.dingdan_pay_youhui_money = null;
    target.dingdanImgZhifubao = null;
    target.dingdanImgWeixin = null;
    target.dingdan_pay_select_youhuiquan = null;
    target.dingdan_pay_select_youhuiquan_view = null;
    target.main_multiview = null;
    target.dingdan_text_money_ = null;

    // The listener is removed before the reference is dropped. After unbind, a click on this view
    // can no longer reach the fragment.
    viewSelectYouhuiquan.setOnClickListener(null);
    viewSelectYouhuiquan = null;
    viewZhifubaoLayout.setOnClickListener(null);
    viewZhifubaoLayout = null;
    viewWeixinLayout.setOnClickListener(null);
    viewWeixinLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQueding.setOnClickListener(null);
    viewQueding = null;
  }
}
