/*
 * Connects HuoYunLingFragment to its layout: the constructor finds each view by id and stores it
 * in the matching fragment field. It also wires six clickable views to the fragment's
 * onViewClicked through debouncing listeners. The binding keeps its own references to those six
 * views so that unbind can detach their listeners, and unbind also nulls every fragment field. The
 * constructor must run before the fragment uses any bound field, and unbind may run only once.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class HuoYunLingFragment_ViewBinding implements Unbinder {
  private HuoYunLingFragment target;

  /**
   * Kept so that unbind can remove the listeners. Four of these views, the type row, the two
   * address rows and the next button, have no fragment field, so this is their only reference.
   */
  private View huoyunRlDingdanView;
  private View huoyunLlYudanView;
  private View huoyunLlLeixingView;
  private View huoyunLlLingView;
  private View huoyunLlZhengView;
  private View huoyunButtonNextView;

  /**
   * Runs on the UI thread; each required lookup fails with the quoted field or method description
   * when the id is missing or the view type does not match.
   */
  @UiThread
  public HuoYunLingFragment_ViewBinding(final HuoYunLingFragment target, View source) {
    this.target = target;

    View view;
    target.huoyunTxtChufa = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa, "field 'huoyunTxtChufa'", TextView.class);
    target.huoyunTxtChufaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa_right, "field 'huoyunTxtChufaRight'", TextView.class);
    target.huoyunTxtDaoda = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda, "field 'huoyunTxtDaoda'", TextView.class);
    target.huoyunTxtDaodaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda_right, "field 'huoyunTxtDaodaRight'", TextView.class);
    target.huoyun_text_leixing_txt = Utils.findRequiredViewAsType(source, R.id.huoyun_text_leixing_txt, "field 'huoyun_text_leixing_txt'", TextView.class);
    target.huoyun_et_tiji = Utils.findRequiredViewAsType(source, R.id.huoyun_et_tiji, "field 'huoyun_et_tiji'", EditText.class);
    target.huoyun_et_zhongliang = Utils.findRequiredViewAsType(source, R.id.huoyun_et_zhongliang, "field 'huoyun_et_zhongliang'", EditText.class);
    target.huoyun_et_jianshu = Utils.findRequiredViewAsType(source, R.id.huoyun_et_jianshu, "field 'huoyun_et_jianshu'", EditText.class);
    target.huoyun_rl_main = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_main, "field 'huoyun_rl_main'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.huoyun_rl_dingdan, "field 'huoyun_rl_dingdan' and method 'onViewClicked'");
    target.huoyun_rl_dingdan = Utils.castView(view, R.id.huoyun_rl_dingdan, "field 'huoyun_rl_dingdan'", RelativeLayout.class);
    huoyunRlDingdanView = view;
    // ButterKnife's debouncing wrapper drops repeat clicks that arrive in quick succession, so a
    // fast double tap does not start the same activity or request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoyun_ll_yudan, "field 'huoyun_ll_yudan' and method 'onViewClicked'");
    target.huoyun_ll_yudan = Utils.castView(view, R.id.huoyun_ll_yudan, "field 'huoyun_ll_yudan'", LinearLayout.class);
    huoyunLlYudanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order-summary text views are plain fields with no listener.
    target.huoyunRlDingdanTypeText = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_dingdan_type_text, "field 'huoyunRlDingdanTypeText'", TextView.class);
    target.huoyunRlDingdanTimeText = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_dingdan_time_text, "field 'huoyunRlDingdanTimeText'", TextView.class);
    target.huoyunRlDingdanOrderText = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_dingdan_order_text, "field 'huoyunRlDingdanOrderText'", TextView.class);
    target.huoyunRlDingdanStartText = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_dingdan_start_text, "field 'huoyunRlDingdanStartText'", TextView.class);
    target.huoyunRlDingdanEndText = Utils.findRequiredViewAsType(source, R.id.huoyun_rl_dingdan_end_text, "field 'huoyunRlDingdanEndText'", TextView.class);
    // Click-only bindings name just the method in their description and set no fragment field.
    view = Utils.findRequiredView(source, R.id.huoyun_ll_leixing, "method 'onViewClicked'");
    huoyunLlLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoyun_ll_ling, "method 'onViewClicked'");
    huoyunLlLingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoyun_ll_zheng, "method 'onViewClicked'");
    huoyunLlZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button routes to onViewClicked like the others, and that is where the input checks
    // run.
    view = Utils.findRequiredView(source, R.id.huoyun_button_next, "method 'onViewClicked'");
    huoyunButtonNextView = view;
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
    HuoYunLingFragment target = this.target;
    // A second call to unbind throws, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views, and any later use of these fields would
    // throw NullPointerException.
    target.huoyunTxtChufa = null;
    target.huoyunTxtChufaRight = null;
    target.huoyunTxtDaoda = null;
    target.huoyunTxtDaodaRight = null;
    target.huoyun_text_leixing_txt = null;
    target.huoyun_et_tiji = null;
    target.huoyun_et_zhongliang = null;
    target.huoyun_et_jianshu = null;
    target.huoyun_rl_main = null;
    target.huoyun_rl_dingdan = null;
    target.huoyun_ll_yudan = null;
    target.huoyunRlDingdanTypeText = null;
    target.huoyunRlDingdanTimeText = null;
    target.huoyunRlDingdanOrderText = null;
    target.huoyunRlDingdanStartText = null;
    target.huoyunRlDingdanEndText = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    huoyunRlDingdanView.setOnClickListener(null);
    huoyunRlDingdanView = null;
    huoyunLlYudanView.setOnClickListener(null);
    huoyunLlYudanView = null;
    huoyunLlLeixingView.setOnClickListener(null);
    huoyunLlLeixingView = null;
    huoyunLlLingView.setOnClickListener(null);
    huoyunLlLingView = null;
    huoyunLlZhengView.setOnClickListener(null);
    huoyunLlZhengView = null;
    huoyunButtonNextView.setOnClickListener(null);
    huoyunButtonNextView = null;
  }
}
