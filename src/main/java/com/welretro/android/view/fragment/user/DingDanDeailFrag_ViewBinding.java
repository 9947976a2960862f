/*
 * Binds a DingDanDeailFrag to the views inside a source view and sends clicks from five of those
 * views to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each view by resource id, checks its type and stores it on the target. For each clickable view
 * it also keeps its own reference, so that unbind can remove the listener later. The target field
 * acts as the bound flag: the constructor sets it and unbind clears it. One binding therefore
 * allows a single unbind.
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

public class DingDanDeailFrag_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a second unbind call can be detected.
   */
  private DingDanDeailFrag target;

  /**
   * This field and the next four hold the views that got click listeners, kept only so that unbind
   * can remove those listeners.
   */
  private View view2131296485;

  private View view2131296507;

  private View view2131296457;

  private View view2131297007;

  /**
   * The view bound to title_bar_tv_bck is not stored on the fragment, so this field is the only
   * reference the binding keeps to it.
   */
  private View view2131297010;

  /**
   * Every id looked up below must exist in source, or the lookup throws and the fragment stays
   * partly bound. Call it on the UI thread, because it attaches listeners to live views.
   */
  @UiThread
  public DingDanDeailFrag_ViewBinding(final DingDanDeailFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string, which ButterKnife puts into the exception it throws
    // if the view is missing or has the wrong type.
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
    // A clickable view is fetched as a plain View first, so the same reference can be cast into
    // the fragment field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.dingdan_text_pay, "field 'dingdan_text_pay' and method 'onViewClicked'");
    target.dingdan_text_pay = Utils.castView(view, R.id.dingdan_text_pay, "field 'dingdan_text_pay'", TextView.class);
    view2131296485 = view;
    // The debouncing listener ignores further clicks until ButterKnife re-enables clicks after the
    // current one has been dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClicked with the clicked view, so the id of v is
        // the only way to tell the five sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map' and method 'onViewClicked'");
    target.driver_jiedan_check_map = Utils.castView(view, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dingdan_detail_name = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_name, "field 'dingdan_detail_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingdan_detail_phone, "field 'dingdan_detail_phone' and method 'onViewClicked'");
    target.dingdan_detail_phone = Utils.castView(view, R.id.dingdan_detail_phone, "field 'dingdan_detail_phone'", TextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dingdan_detail_chepai = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chepai, "field 'dingdan_detail_chepai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_img_menu, "field 'title_bar_img_menu' and method 'onViewClicked'");
    target.title_bar_img_menu = Utils.castView(view, R.id.title_bar_img_menu, "field 'title_bar_img_menu'", ImageView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    target.dingdan_detail_chepai_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chepai_ll, "field 'dingdan_detail_chepai_ll'", LinearLayout.class);
    target.dingdan_detail_chezhu_ll = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_chezhu_ll, "field 'dingdan_detail_chezhu_ll'", LinearLayout.class);
    // Only a click handler is bound here, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every view field on the fragment and removes all five click
   * listeners. The order of steps does not matter, but all of them must run for the fragment to
   * drop its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    DingDanDeailFrag target = this.target;
    // A second unbind fails here, so the view fields and listeners are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that reads these fields gets null, so it must not touch them
    // after unbind.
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
    target.dingdan_text_pay = null;
    target.driver_jiedan_check_map = null;
    target.dingdan_detail_name = null;
    target.dingdan_detail_phone = null;
    target.dingdan_detail_chepai = null;
    target.title_bar_img_menu = null;
    target.main_multiview = null;
    target.dingdan_detail_chepai_ll = null;
    target.dingdan_detail_chezhu_ll = null;

    // Each anonymous listener holds on to the fragment, so a listener left on a view would keep
    // the fragment reachable through that view. Removing it breaks that link.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
  }
}
