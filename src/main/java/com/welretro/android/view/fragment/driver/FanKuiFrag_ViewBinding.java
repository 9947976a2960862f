/*
 * Connects FanKuiFrag to its layout. The constructor stores the order summary text views and the
 * text box as plain fields; the three image views serve both as fields and as click targets, while
 * back and submit are click-only. Every click goes through a debouncing listener to the fragment's
 * single onViewClicked, which sorts them by view id. unbind may run once: it nulls the fragment's
 * fields and detaches each listener.
 */
package com.welretro.android.view.fragment.driver;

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

/**
 * Binds the feedback form's order summary, text box and photo slots; the photo slots, the submit button and the back button call onViewClicked.
 */
public class FanKuiFrag_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which is how a second unbind is detected.
   */
  private FanKuiFrag target;

  /**
   * These five view fields keep each clicked view so unbind can remove its listener; back and
   * submit have no field in the fragment, so this is their only reference here.
   */
  private View titleBarTvBckView;

  private View fankuiImg1View;

  private View fankuiImg2View;

  private View fankuiImg3View;

  private View fankuiSubmitView;

  @UiThread
  public FanKuiFrag_ViewBinding(final FanKuiFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the view or it has
    // another type.
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.fankui_fahuodizhi = Utils.findRequiredViewAsType(source, R.id.fankui_fahuodizhi, "field 'fankui_fahuodizhi'", TextView.class);
    target.fankui_shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.fankui_shouhuodizhi, "field 'fankui_shouhuodizhi'", TextView.class);
    target.fankui_time = Utils.findRequiredViewAsType(source, R.id.fankui_time, "field 'fankui_time'", TextView.class);
    target.fankui_type = Utils.findRequiredViewAsType(source, R.id.fankui_type, "field 'fankui_type'", TextView.class);
    target.fankui_state = Utils.findRequiredViewAsType(source, R.id.fankui_state, "field 'fankui_state'", TextView.class);
    target.fankui_edit = Utils.findRequiredViewAsType(source, R.id.fankui_edit, "field 'fankui_edit'", EditText.class);
    // One lookup serves both the fragment field and the click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.fankui_img1, "field 'fankui_img1' and method 'onViewClicked'");
    // castView checks the type of the view found above before storing it in the fragment.
    target.fankui_img1 = Utils.castView(view, R.id.fankui_img1, "field 'fankui_img1'", ImageView.class);
    fankuiImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_img2, "field 'fankui_img2' and method 'onViewClicked'");
    target.fankui_img2 = Utils.castView(view, R.id.fankui_img2, "field 'fankui_img2'", ImageView.class);
    fankuiImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_img3, "field 'fankui_img3' and method 'onViewClicked'");
    target.fankui_img3 = Utils.castView(view, R.id.fankui_img3, "field 'fankui_img3'", ImageView.class);
    fankuiImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_submit, "method 'onViewClicked'");
    fankuiSubmitView = view;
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
    FanKuiFrag target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.fankui_fahuodizhi = null;
    target.fankui_shouhuodizhi = null;
    target.fankui_time = null;
    target.fankui_type = null;
    target.fankui_state = null;
    target.fankui_edit = null;
    target.fankui_img1 = null;
    target.fankui_img2 = null;
    target.fankui_img3 = null;

    // Listeners are removed so the views no longer reference the fragment.
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    fankuiImg1View.setOnClickListener(null);
    fankuiImg1View = null;
    fankuiImg2View.setOnClickListener(null);
    fankuiImg2View = null;
    fankuiImg3View.setOnClickListener(null);
    fankuiImg3View = null;
    fankuiSubmitView.setOnClickListener(null);
    fankuiSubmitView = null;
  }
}
