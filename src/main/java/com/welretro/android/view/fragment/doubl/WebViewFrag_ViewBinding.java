/*
 * Assigns WebViewFrag's title, WebView and progress-bar fields from their views by id, failing at
 * once if a view is missing or has the wrong type. It also routes clicks on the back control to
 * onViewClicked. unbind nulls those fields and removes the click listener, and it throws if called
 * a second time.
 */
package com.welretro.android.view.fragment.doubl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class WebViewFrag_ViewBinding implements Unbinder {
  private WebViewFrag target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View backView;

  @UiThread
  public WebViewFrag_ViewBinding(final WebViewFrag target, View source) {
    this.target = target;

    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    backView = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier one
    // is handled, so a double tap does not go back twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.webBase = null;
    target.pbWebBase = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
