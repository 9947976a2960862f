/*
 * Connects ZhiFuMiMaFrag's views after inflation and releases them in unbind. Four views fill the
 * fragment's fields, and three get debounced listeners that forward to onViewClicked.
 * mima_get_code has both roles, so it is found once and then cast. A missing view makes the lookup
 * fail with the description string naming the field or method. unbind clears fields and listeners,
 * and a second call throws.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.PasswordView;

/**
 * Binds the pay-password form: phone, SMS code, get-code text and password boxes; back, get-code
 * and submit call onViewClicked.
 */
public class ZhiFuMiMaFrag_ViewBinding implements Unbinder {
  private ZhiFuMiMaFrag target;

  private View titleBarTvBckView;

  /**
   * Held so unbind can detach its listener; the fragment gets the same view as mima_get_code.
   */
  private View mimaGetCodeView;

  /**
   * The submit button has no fragment field and is bound only for its click.
   */
  private View mimaSubmitView;

  @UiThread
  public ZhiFuMiMaFrag_ViewBinding(final ZhiFuMiMaFrag target, View source) {
    this.target = target;

    View view;
    target.mima_phone = Utils.findRequiredViewAsType(source, R.id.mima_phone, "field 'mima_phone'", TextView.class);
    target.mima_code = Utils.findRequiredViewAsType(source, R.id.mima_code, "field 'mima_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_get_code, "field 'mima_get_code' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.mima_get_code = Utils.castView(view, R.id.mima_get_code, "field 'mima_get_code'", TextView.class);
    mimaGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mima_password = Utils.findRequiredViewAsType(source, R.id.mima_password, "field 'mima_password'", PasswordView.class);
    // The back button is click-only; onViewClicked tells the three clicks apart by view id.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mima_submit, "method 'onViewClicked'");
    mimaSubmitView = view;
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
    ZhiFuMiMaFrag target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mima_phone = null;
    target.mima_code = null;
    target.mima_get_code = null;
    target.mima_password = null;

    // Listeners are detached so the views stop holding the fragment through them.
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    mimaGetCodeView.setOnClickListener(null);
    mimaGetCodeView = null;
    mimaSubmitView.setOnClickListener(null);
    mimaSubmitView = null;
  }
}
