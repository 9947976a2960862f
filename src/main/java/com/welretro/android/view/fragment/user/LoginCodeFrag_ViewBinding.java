/*
 * Binds LoginCodeFrag's four views from its layout and sends clicks on the resend and back views
 * to the fragment's onViewClicked. Those two views are both fields and click sources, so they are
 * fetched once, cast, and kept here for unbind. unbind clears every field and listener and may run
 * only once.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.PasswordView;

public class LoginCodeFrag_ViewBinding implements Unbinder {
  private LoginCodeFrag target;

  private View loginCodeTextGetView;

  private View titleBarTvBckView;

  @UiThread
  public LoginCodeFrag_ViewBinding(final LoginCodeFrag target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it serves both as the click source stored below
    // and as the typed field; castView then checks the type against the field.
    view = Utils.findRequiredView(source, R.id.login_code_text_get, "field 'login_code_text_get' and method 'onViewClicked'");
    target.login_code_text_get = Utils.castView(view, R.id.login_code_text_get, "field 'login_code_text_get'", TextView.class);
    loginCodeTextGetView = view;
    // Both click listeners go to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck' and method 'onViewClicked'");
    target.title_bar_tv_bck = Utils.castView(view, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck'", TextView.class);
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logincode_phone = Utils.findRequiredViewAsType(source, R.id.logincode_phone, "field 'logincode_phone'", TextView.class);
    target.logincode_code = Utils.findRequiredViewAsType(source, R.id.logincode_code, "field 'logincode_code'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeFrag target = this.target;
    // The first unbind sets target to null, so a repeat call fails here rather than nulling an
    // already unbound fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_code_text_get = null;
    target.title_bar_tv_bck = null;
    target.logincode_phone = null;
    target.logincode_code = null;

    // Detaching the listener stops the view from holding the fragment through the anonymous
    // listener.
    loginCodeTextGetView.setOnClickListener(null);
    loginCodeTextGetView = null;
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
  }
}
