/*
 * Attaches the settings fragment's four display views and five clickable rows to the inflated
 * layout. Every lookup is required, so a missing id or a view of the wrong class throws while the
 * binding is built rather than leaving a null field. All five click listeners forward to the one
 * onViewClicked, which tells them apart by id. unbind clears the display fields on the fragment,
 * removes each listener, drops the stored views, and throws if called a second time.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.CircleImageView;

/**
 * Binds the settings rows: avatar, customer-service phone and version; the rows, log out and back
 * call onViewClicked.
 */
public class SheZhiFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the click listeners have a fragment to call; nulled there.
   */
  private SheZhiFrag target;

  private View titleBarTvBckView;

  /**
   * This and the three views below are kept only so unbind can remove their listeners; the
   * fragment has no fields for them.
   */
  private View shezhiLlPhotoView;

  private View shezhiLlKefuView;

  private View shezhiLlAboutView;

  private View shezhiTuichuView;

  @UiThread
  public SheZhiFrag_ViewBinding(final SheZhiFrag target, View source) {
    this.target = target;

    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    // The found view is checked against CircleImageView, the type of the fragment's field, before
    // it is stored.
    target.shezhi_photo = Utils.findRequiredViewAsType(source, R.id.shezhi_photo, "field 'shezhi_photo'", CircleImageView.class);
    target.shezhi_phone = Utils.findRequiredViewAsType(source, R.id.shezhi_phone, "field 'shezhi_phone'", TextView.class);
    target.shezhi_version = Utils.findRequiredViewAsType(source, R.id.shezhi_version, "field 'shezhi_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    // Debounced: a repeat click before the next frame is dropped, so a double tap opens only one
    // picker or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_ll_photo, "method 'onViewClicked'");
    shezhiLlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_ll_kefu, "method 'onViewClicked'");
    shezhiLlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_ll_about, "method 'onViewClicked'");
    shezhiLlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_tuichu, "method 'onViewClicked'");
    shezhiTuichuView = view;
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
    SheZhiFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below, so any later call hits the throw above.
    this.target = null;

    target.title_bar_title = null;
    target.shezhi_photo = null;
    target.shezhi_phone = null;
    target.shezhi_version = null;

    // Listeners hold the fragment through the captured target, so removing them stops the views
    // from keeping the fragment alive.
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    shezhiLlPhotoView.setOnClickListener(null);
    shezhiLlPhotoView = null;
    shezhiLlKefuView.setOnClickListener(null);
    shezhiLlKefuView = null;
    shezhiLlAboutView.setOnClickListener(null);
    shezhiLlAboutView = null;
    shezhiTuichuView.setOnClickListener(null);
    shezhiTuichuView = null;
  }
}
