/*
 * Wires the ButterKnife bindings for ShareActivity. The constructor looks up four required views
 * under the given root and attaches click handlers to two more, and unbind clears all of them. The
 * one-argument constructor uses the window's decor view as that root. Both clicks go through a
 * debouncing listener to the same onViewClicked, which tells them apart by view id. unbind may run
 * only once.
 */
package com.welretro.android.view.activity.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the share page's progress bar, web view, bottom bar and reward text; the share and QR
 * buttons call onViewClicked.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and cleared by unbind, and its null value marks the bindings as
   * released.
   */
  private ShareActivity target;

  private View shareShareView;

  private View shareErweimaView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The string names the field in that error message.
    target.share_pb = Utils.findRequiredViewAsType(source, R.id.share_pb, "field 'share_pb'", ProgressBar.class);
    target.share_web = Utils.findRequiredViewAsType(source, R.id.share_web, "field 'share_web'", WebView.class);
    target.share_ll_bottom = Utils.findRequiredViewAsType(source, R.id.share_ll_bottom, "field 'share_ll_bottom'", LinearLayout.class);
    target.share_money = Utils.findRequiredViewAsType(source, R.id.share_money, "field 'share_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_share, "method 'onViewClicked'");
    shareShareView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_erweima, "method 'onViewClicked'");
    shareErweimaView = view;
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
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.share_pb = null;
    target.share_web = null;
    target.share_ll_bottom = null;
    target.share_money = null;

    // Removing the listeners drops the views' references to the activity through these anonymous
    // classes.
    shareShareView.setOnClickListener(null);
    shareShareView = null;
    shareErweimaView.setOnClickListener(null);
    shareErweimaView = null;
  }
}
