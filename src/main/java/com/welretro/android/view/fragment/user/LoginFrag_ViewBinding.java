/*
 * Looks up the login fragment's phone field, next button, denglu text view and menu icon in the
 * given root view and stores them in the fragment's fields. Clicks on the next button and the menu
 * icon both go to the fragment's single onViewClicked handler through debouncing listeners. unbind
 * reverses this by clearing the fragment's fields and detaching both listeners. It may run only
 * once, because the nulled target reference is what marks the bindings as live.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class LoginFrag_ViewBinding implements Unbinder {
  private LoginFrag target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field for this
   * view has been nulled.
   */
  private View loginTextNextView;

  private View titleBarImgMenuView;

  @UiThread
  public LoginFrag_ViewBinding(final LoginFrag target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source, and the quoted text names the
    // field in that error.
    target.loginEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_text_next, "field 'login_text_next' and method 'onViewClicked'");
    target.login_text_next = Utils.castView(view, R.id.login_text_next, "field 'login_text_next'", TextView.class);
    loginTextNextView = view;
    // Repeated clicks in quick succession are dropped before reaching onViewClicked, and the
    // handler receives the clicked view to tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.denglu = Utils.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_img_menu, "field 'title_bar_img_menu' and method 'onViewClicked'");
    target.title_bar_img_menu = Utils.castView(view, R.id.title_bar_img_menu, "field 'title_bar_img_menu'", ImageView.class);
    titleBarImgMenuView = view;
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
    LoginFrag target = this.target;
    // A second unbind call fails here instead of dereferencing the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEditPhone = null;
    target.login_text_next = null;
    target.denglu = null;
    target.title_bar_img_menu = null;

    // Removing the listener drops the anonymous class's reference to the old fragment, so the view
    // no longer holds it.
    loginTextNextView.setOnClickListener(null);
    loginTextNextView = null;
    titleBarImgMenuView.setOnClickListener(null);
    titleBarImgMenuView = null;
  }
}
