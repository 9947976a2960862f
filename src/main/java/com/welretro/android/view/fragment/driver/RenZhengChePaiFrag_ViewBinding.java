/*
 * Connects the plate-entry fragment to its inflated layout and undoes that link later. The
 * constructor fills the fragment's plate input and sends taps on the back and confirm buttons to
 * the fragment's one onViewClicked, which tells them apart by view id; unbind clears the field and
 * both listeners. Each lookup is required, so a layout missing one of these ids fails while the
 * binding is built instead of leaving a null field.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.PasswordView2;

/**
 * Binds the plate boxes; the back and confirm buttons call onViewClicked.
 */
public class RenZhengChePaiFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private RenZhengChePaiFrag target;

  private View titleBarTvBckView;

  private View chepaiSubmitView;

  @UiThread
  public RenZhengChePaiFrag_ViewBinding(final RenZhengChePaiFrag target, View source) {
    this.target = target;

    View view;
    target.chepai_input = Utils.findRequiredViewAsType(source, R.id.chepai_input, "field 'chepai_input'", PasswordView2.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    // The debouncing listener drops a click that arrives before the next main-thread frame, so a
    // quick double tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chepai_submit, "method 'onViewClicked'");
    chepaiSubmitView = view;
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
    RenZhengChePaiFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chepai_input = null;

    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    chepaiSubmitView.setOnClickListener(null);
    chepaiSubmitView = null;
  }
}
