/*
 * Connects PriveComparisonFrag's annotated fields to the views of an inflated layout and sends
 * clicks on five views to its onViewClicked. The constructor looks up each id in source, casts the
 * view to its field's type and keeps each clickable view so that unbind can detach it later.
 * unbind clears the fields and listeners; it works once, and a second call throws.
 */
package com.welretro.android.view.fragment.user;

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

public class PriveComparisonFrag_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null value to detect that the bindings have already
   * been cleared.
   */
  private PriveComparisonFrag target;

  /**
   * These View fields are kept only so unbind can remove their click listeners.
   */
  private View privrLlIsNeedSonghuoView;

  private View titleBarTvBckView;

  private View privrComLlTuoyunView;

  private View privrComButtonNextView;

  private View privrComLlShangmenView;

  @UiThread
  public PriveComparisonFrag_ViewBinding(final PriveComparisonFrag target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.privrComZhongliang = Utils.findRequiredViewAsType(source, R.id.dingdan_text_zhongliang, "field 'privrComZhongliang'", TextView.class);
    target.privrComTiji = Utils.findRequiredViewAsType(source, R.id.dingdan_text_fangshu, "field 'privrComTiji'", TextView.class);
    target.dingdan_text_leixing = Utils.findRequiredViewAsType(source, R.id.dingdan_text_leixing, "field 'dingdan_text_leixing'", TextView.class);
    target.privrComFahuoDizhi = Utils.findRequiredViewAsType(source, R.id.privr_com_fahuo_dizhi, "field 'privrComFahuoDizhi'", TextView.class);
    target.privrComFahuoName = Utils.findRequiredViewAsType(source, R.id.privr_com_fahuo_name, "field 'privrComFahuoName'", TextView.class);
    target.privrComShouhuoDizhi = Utils.findRequiredViewAsType(source, R.id.privr_com_shouhuo_dizhi, "field 'privrComShouhuoDizhi'", TextView.class);
    target.privrComShouhuoName = Utils.findRequiredViewAsType(source, R.id.privr_com_shouhuo_name, "field 'privrComShouhuoName'", TextView.class);
    target.privrComPrive = Utils.findRequiredViewAsType(source, R.id.privr_com_prive, "field 'privrComPrive'", TextView.class);
    target.privrComShangmen = Utils.findRequiredViewAsType(source, R.id.privr_com_shangmen, "field 'privrComShangmen'", TextView.class);
    target.privr_is_need_songhuo = Utils.findRequiredViewAsType(source, R.id.privr_is_need_songhuo, "field 'privr_is_need_songhuo'", TextView.class);
    target.privrComTuoyun = Utils.findRequiredViewAsType(source, R.id.privr_com_tuoyun, "field 'privrComTuoyun'", TextView.class);
    // This view is both a field and a click source, so it is found untyped, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.privr_ll_is_need_songhuo, "field 'privr_ll_is_need_songhuo' and method 'onViewClicked'");
    target.privr_ll_is_need_songhuo = Utils.castView(view, R.id.privr_ll_is_need_songhuo, "field 'privr_ll_is_need_songhuo'", LinearLayout.class);
    privrLlIsNeedSonghuoView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdan_text_jianshu = Utils.findRequiredViewAsType(source, R.id.dingdan_text_jianshu, "field 'dingdan_text_jianshu'", TextView.class);
    target.dingdan_text_jianshu_txt = Utils.findRequiredViewAsType(source, R.id.dingdan_text_jianshu_txt, "field 'dingdan_text_jianshu_txt'", TextView.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    target.dingdan_text_zhuanghuoshijian = Utils.findRequiredViewAsType(source, R.id.dingdan_text_zhuanghuoshijian, "field 'dingdan_text_zhuanghuoshijian'", TextView.class);
    target.dingdan_text_chexing = Utils.findRequiredViewAsType(source, R.id.dingdan_text_chexing, "field 'dingdan_text_chexing'", TextView.class);
    // The back, tuoyun, next and shangmen views have no fields and are looked up only to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privr_com_ll_tuoyun, "method 'onViewClicked'");
    privrComLlTuoyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privr_com_button_next, "method 'onViewClicked'");
    privrComButtonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privr_com_ll_shangmen, "method 'onViewClicked'");
    privrComLlShangmenView = view;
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
    PriveComparisonFrag target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.privrComZhongliang = null;
    target.privrComTiji = null;
    target.dingdan_text_leixing = null;
    target.privrComFahuoDizhi = null;
    target.privrComFahuoName = null;
    target.privrComShouhuoDizhi = null;
    target.privrComShouhuoName = null;
    target.privrComPrive = null;
    target.privrComShangmen = null;
    target.privr_is_need_songhuo = null;
    target.privrComTuoyun = null;
    target.privr_ll_is_need_songhuo = null;
    target.dingdan_text_jianshu = null;
    target.dingdan_text_jianshu_txt = null;
    target.main_multiview = null;
    target.dingdan_text_zhuanghuoshijian = null;
    target.dingdan_text_chexing = null;

    // Removing the listeners drops the views' references to the fragment through target.
    privrLlIsNeedSonghuoView.setOnClickListener(null);
    privrLlIsNeedSonghuoView = null;
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    privrComLlTuoyunView.setOnClickListener(null);
    privrComLlTuoyunView = null;
    privrComButtonNextView.setOnClickListener(null);
    privrComButtonNextView = null;
    privrComLlShangmenView.setOnClickListener(null);
    privrComLlShangmenView = null;
  }
}
