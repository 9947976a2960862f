/*
 * Binds the views of one order-detail layout to a TYZDingDanDeailFrag and tears those bindings
 * down again. The constructor looks up each view by resource id under the given source view, casts
 * it to its declared widget type and stores it in a field of the fragment. Seven clickable views
 * also get a debouncing click listener that forwards to the fragment's single onViewClicked
 * method. unbind reverses this once: it nulls every fragment field, removes every listener and
 * clears the binding's own references, so it may only follow a completed constructor and must not
 * be called twice.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class TYZDingDanDeailFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private TYZDingDanDeailFrag target;

  /**
   * The seven View fields keep the clickable views apart from the fragment's fields, because
   * unbind nulls those fields before it removes listeners, and the back view at title_bar_tv_bck
   * has no fragment field at all.
   */
  private View viewDingdanTextPay;

  private View viewDriverJiedanCheckMap;

  private View viewDingdanDetailPhone;

  private View viewDingdanTextDaohang;

  private View viewDingdanTextHuizhi;

  private View viewTitleBarImgMenu;

  private View viewTitleBarTvBck;

  @UiThread
  public TYZDingDanDeailFrag_ViewBinding(final TYZDingDanDeailFrag target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding it as a plain View before it is
    // cast and stored.
    View view;
    // findRequiredViewAsType finds and casts in one call; it is used for the views that need a
    // field but no click handling.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.dingdanTextZhongliang = Utils.findRequiredViewAsType(source, R.id.dingdan_text_zhongliang, "field 'dingdanTextZhongliang'", TextView.class);
    target.dingdan_text_zhuanghuoshijian = Utils.findRequiredViewAsType(source, R.id.dingdan_text_zhuanghuoshijian, "field 'dingdan_text_zhuanghuoshijian'", TextView.class);
    target.dingdan_text_chexing = Utils.findRequiredViewAsType(source, R.id.dingdan_text_chexing, "field 'dingdan_text_chexing'", TextView.class);
    target.dingdan_text_jianshu = Utils.findRequiredViewAsType(source, R.id.dingdan_text_jianshu, "field 'dingdan_text_jianshu'", TextView.class);
    target.dingdan_text_jianshu_txt = Utils.findRequiredViewAsType(source, R.id.dingdan_text_jianshu_txt, "field 'dingdan_text_jianshu_txt'", TextView.class);
    target.dingdanTextFangshu = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fangshu, "field 'dingdanTextFangshu'", TextView.class);
    target.dingdanTextFauhuoDizhi = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fauhuo_dizhi, "field 'dingdanTextFauhuoDizhi'", TextView.class);
    target.dingdanTextFahuoName = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fahuo_name, "field 'dingdanTextFahuoName'", TextView.class);
    target.dingdanTextShouhuoDizhi = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shouhuo_dizhi, "field 'dingdanTextShouhuoDizhi'", TextView.class);
    target.dingdanTextShouhuoName = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shouhuo_name, "field 'dingdanTextShouhuoName'", TextView.class);
    target.dingdanTextShixiao = Utils.findRequiredViewAsType(source, R.id.dingdan_text_shixiao, "field 'dingdanTextShixiao'", TextView.class);
    target.dingdan_text_money_lishi = Utils.findRequiredViewAsType(source, R.id.dingdan_text_money_lishi, "field 'dingdan_text_money_lishi'", TextView.class);
    target.dingdan_text_time = Utils.findRequiredViewAsType(source, R.id.dingdan_text_time, "field 'dingdan_text_time'", TextView.class);
    target.dingdan_text_id = Utils.findRequiredViewAsType(source, R.id.dingdan_text_id, "field 'dingdan_text_id'", TextView.class);
    target.dingdan_text_leixing = Utils.findRequiredViewAsType(source, R.id.dingdan_text_leixing, "field 'dingdan_text_leixing'", TextView.class);
    target.dingdan_text_states = Utils.findRequiredViewAsType(source, R.id.dingdan_text_states, "field 'dingdan_text_states'", TextView.class);
    target.dingdan_text_fukuan = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fukuan, "field 'dingdan_text_fukuan'", TextView.class);
    // Clickable views take two steps: findRequiredView gets an untyped View, and castView then
    // checks it is a TextView before it is assigned. The untyped View is what gets the listener
    // and what unbind later clears.
    view = Utils.findRequiredView(source, R.id.dingdan_text_pay, "field 'dingdan_text_pay' and method 'onViewClicked'");
    target.dingdan_text_pay = Utils.castView(view, R.id.dingdan_text_pay, "field 'dingdan_text_pay'", TextView.class);
    viewDingdanTextPay = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id. The anonymous class captures the
        // constructor's target parameter, not the field, so clearing this.target alone would not
        // stop these calls.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as dingdan_text_pay; only the id, the stored field and the kept reference
    // differ.
    view = Utils.findRequiredView(source, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map' and method 'onViewClicked'");
    target.driver_jiedan_check_map = Utils.castView(view, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map'", TextView.class);
    viewDriverJiedanCheckMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdan_detail_name = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_name, "field 'dingdan_detail_name'", TextView.class);
    target.frag_tyz_time_text = Utils.findRequiredViewAsType(source, R.id.frag_tyz_time_text, "field 'frag_tyz_time_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingdan_detail_phone, "field 'dingdan_detail_phone' and method 'onViewClicked'");
    target.dingdan_detail_phone = Utils.castView(view, R.id.dingdan_detail_phone, "field 'dingdan_detail_phone'", TextView.class);
    viewDingdanDetailPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdan_text_type = Utils.findRequiredViewAsType(source, R.id.dingdan_text_type, "field 'dingdan_text_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingdan_text_daohang, "field 'dingdan_text_daohang' and method 'onViewClicked'");
    target.dingdan_text_daohang = Utils.castView(view, R.id.dingdan_text_daohang, "field 'dingdan_text_daohang'", TextView.class);
    viewDingdanTextDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdan_detail_chepai = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chepai, "field 'dingdan_detail_chepai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingdan_text_huizhi, "field 'dingdan_text_huizhi' and method 'onViewClicked'");
    target.dingdan_text_huizhi = Utils.castView(view, R.id.dingdan_text_huizhi, "field 'dingdan_text_huizhi'", TextView.class);
    viewDingdanTextHuizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This clickable view is cast to ImageView rather than TextView, so the layout must declare an
    // ImageView-compatible widget at this id.
    view = Utils.findRequiredView(source, R.id.title_bar_img_menu, "field 'title_bar_img_menu' and method 'onViewClicked'");
    target.title_bar_img_menu = Utils.castView(view, R.id.title_bar_img_menu, "field 'title_bar_img_menu'", ImageView.class);
    viewTitleBarImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four LinearLayout lookups below, like this one, are cast to their declared container
    // types and get no listener.
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    target.dingdan_detail_chepai_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chepai_ll, "field 'dingdan_detail_chepai_ll'", LinearLayout.class);
    target.dingdan_detail_chezhu_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chezhu_ll, "field 'dingdan_detail_chezhu_ll'", LinearLayout.class);
    target.dingdan_text_type_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_text_type_ll, "field 'dingdan_text_type_ll'", LinearLayout.class);
    target.dingdan_text_fukuan_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fukuan_ll, "field 'dingdan_text_fukuan_ll'", LinearLayout.class);
    // Bound for its click only: there is no fragment field to fill, so viewTitleBarTvBck is the
    // only reference that lets unbind detach this listener.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    viewTitleBarTvBck = view;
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
    // Copying the field to a local and nulling this.target before any clearing means a second call
    // finds null and throws, rather than clearing views that are already gone.
    TYZDingDanDeailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor set is nulled here, 33 in all, so the fragment no
    // longer points into the layout it was bound to; code in the fragment that touches these
    // fields after unbind will see null.
    target.title_bar_title = null;
    target.dingdanTextZhongliang = null;
    target.dingdan_text_zhuanghuoshijian = null;
    target.dingdan_text_chexing = null;
    target.dingdan_text_jianshu = null;
    target.dingdan_text_jianshu_txt = null;
    target.dingdanTextFangshu = null;
    target.dingdanTextFauhuoDizhi = null;
    target.dingdanTextFahuoName = null;
    target.dingdanTextShouhuoDizhi = null;
    target.dingdanTextShouhuoName = null;
    target.dingdanTextShixiao = null;
    target.dingdan_text_money_lishi = null;
    target.dingdan_text_time = null;
    target.dingdan_text_id = null;
    target.dingdan_text_leixing = null;
    target.dingdan_text_states = null;
    target.dingdan_text_fukuan = null;
    target.dingdan_text_pay = null;
    target.driver_jiedan_check_map = null;
    target.dingdan_detail_name = null;
    target.frag_tyz_time_text = null;
    target.dingdan_detail_phone = null;
    target.dingdan_text_type = null;
    target.dingdan_text_daohang = null;
    target.dingdan_detail_chepai = null;
    target.dingdan_text_huizhi = null;
    target.title_bar_img_menu = null;
    target.main_multiview = null;
    target.dingdan_detail_chepai_ll = null;
    target.dingdan_detail_chezhu_ll = null;
    target.dingdan_text_type_ll = null;
    target.dingdan_text_fukuan_ll = null;

    // Each listener holds the fragment, so it is removed from the view before the reference is
    // dropped. Otherwise a click on a view that outlives the binding would still reach
    // onViewClicked.
    viewDingdanTextPay.setOnClickListener(null);
    viewDingdanTextPay = null;
    viewDriverJiedanCheckMap.setOnClickListener(null);
    viewDriverJiedanCheckMap = null;
    viewDingdanDetailPhone.setOnClickListener(null);
    viewDingdanDetailPhone = null;
    viewDingdanTextDaohang.setOnClickListener(null);
    viewDingdanTextDaohang = null;
    viewDingdanTextHuizhi.setOnClickListener(null);
    viewDingdanTextHuizhi = null;
    viewTitleBarImgMenu.setOnClickListener(null);
    viewTitleBarImgMenu = null;
    viewTitleBarTvBck.setOnClickListener(null);
    // After this last pair, the binding holds no reference to the fragment or to any view.
    viewTitleBarTvBck = null;
  }
}
