/*
 * Wires HuoYunZhengFragment to its layout: the constructor looks up eight text and edit views by
 * id and stores them in the fragment's fields, then gives four clickable views one shared
 * debouncing listener that forwards each click to the fragment's onViewClicked. Those four views
 * are kept here so that unbind can detach the listener later. unbind may run only once; it clears
 * the fragment's fields and the views kept here.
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
 * Binds the form views of HuoYunZhengFragment and routes the address, goods-type and next clicks to
 * onViewClicked.
 */
public class HuoYunZhengFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the sign that the bindings are already gone.
   */
  private HuoYunZhengFragment target;

  /**
   * Kept only so that unbind can remove the click listener from these four views.
   */
  private View viewZheng;
  private View viewLing;
  private View viewLeixing;
  private View viewNext;

  @UiThread
  public HuoYunZhengFragment_ViewBinding(final HuoYunZhengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.huoyunTxtChufa = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa, "field 'huoyunTxtChufa'", TextView.class);
    target.huoyunTxtChufaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa_right, "field 'huoyunTxtChufaRight'", TextView.class);
    target.huoyunTxtDaoda = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda, "field 'huoyunTxtDaoda'", TextView.class);
    target.huoyunTxtDaodaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda_right, "field 'huoyunTxtDaodaRight'", TextView.class);
    target.huoyun_text_leixing_txt = Utils.findRequiredViewAsType(source, R.id.huoyun_text_leixing_txt, "field 'huoyun_text_leixing_txt'", TextView.class);
    target.huoyun_et_tiji = Utils.findRequiredViewAsType(source, R.id.huoyun_et_tiji, "field 'huoyun_et_tiji'", EditText.class);
    target.huoyun_et_zhongliang = Utils.findRequiredViewAsType(source, R.id.huoyun_et_zhongliang, "field 'huoyun_et_zhongliang'", EditText.class);
    target.huoyun_et_jianshu = Utils.findRequiredViewAsType(source, R.id.huoyun_et_jianshu, "field 'huoyun_et_jianshu'", EditText.class);
    // All four views share this one listener, and onViewClicked tells them apart by view id.
    // Because it is debouncing, it drops rapid repeat clicks.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // These views have no field on the fragment, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.huoyun_ll_zheng, "method 'onViewClicked'");
    viewZheng = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.huoyun_ll_ling, "method 'onViewClicked'");
    viewLing = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.huoyun_ll_leixing, "method 'onViewClicked'");
    viewLeixing = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.huoyun_button_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoYunZhengFragment target = this.target;
    // A second unbind fails here instead of reaching setOnClickListener on views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huoyunTxtChufa = null;
    target.huoyunTxtChufaRight = null;
    target.huoyunTxtDaoda = null;
    target.huoyunTxtDaodaRight = null;
    target.huoyun_text_leixing_txt = null;
    target.huoyun_et_tiji = null;
    target.huoyun_et_zhongliang = null;
    target.huoyun_et_jianshu = null;

    // Removing the listener drops the views' reference to the fragment, which the anonymous
    // listener holds.
    viewZheng.setOnClickListener(null);
    viewZheng = null;
    viewLing.setOnClickListener(null);
    viewLing = null;
    viewLeixing.setOnClickListener(null);
    viewLeixing = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
