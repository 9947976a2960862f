/*
 * Connects MainActivity to its layout. The constructor looks up each view by id under the source
 * view, stores the two ImageViews and the MultiStateView in the activity's fields, and sends
 * clicks on seven views to onViewClicked. It keeps each clicked view so that unbind can detach its
 * listener and drop the references. unbind may run only once.
 */
package com.welretro.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so that unbind can clear this view's click listener. The same holds for the other
   * six view fields.
   */
  private View driverDuihaoView;
  private View userDuihaoView;
  private View userImgView;
  private View userTxtView;
  private View driverImgView;
  private View driverTextView;
  private View selectNextView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every bound id must appear somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source tree. The message string
    // names the field and method that need the view, so the error points to them.
    view = Utils.findRequiredView(source, R.id.login_select_driver_img_duihao, "field 'login_select_driver_img_duihao' and method 'onViewClicked'");
    target.login_select_driver_img_duihao = Utils.castView(view, R.id.login_select_driver_img_duihao, "field 'login_select_driver_img_duihao'", ImageView.class);
    driverDuihaoView = view;
    // DebouncingOnClickListener drops a click that comes right after another click, before it
    // re-enables itself, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_user_duihao, "field 'login_select_user_duihao' and method 'onViewClicked'");
    target.login_select_user_duihao = Utils.castView(view, R.id.login_select_user_duihao, "field 'login_select_user_duihao'", ImageView.class);
    userDuihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The MultiStateView is only stored in a field; it gets no click listener, so unbind has no
    // view reference to clear for it.
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.login_select_user_img, "method 'onViewClicked'");
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_user_txt, "method 'onViewClicked'");
    userTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_driver_img, "method 'onViewClicked'");
    driverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_driver_text, "method 'onViewClicked'");
    driverTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_select_next, "method 'onViewClicked'");
    selectNextView = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_select_driver_img_duihao = null;
    target.login_select_user_duihao = null;
    target.main_multiview = null;

    // Each listener is set to null before its reference is dropped, so the views no longer call
    // back into the activity.
    driverDuihaoView.setOnClickListener(null);
    driverDuihaoView = null;
    userDuihaoView.setOnClickListener(null);
    userDuihaoView = null;
    userImgView.setOnClickListener(null);
    userImgView = null;
    userTxtView.setOnClickListener(null);
    userTxtView = null;
    driverImgView.setOnClickListener(null);
    driverImgView = null;
    driverTextView.setOnClickListener(null);
    driverTextView = null;
    selectNextView.setOnClickListener(null);
    selectNextView = null;
  }
}
