/*
 * Connects RenZhengFrag's fields to views in its inflated layout and routes its clicks. The
 * constructor fills ten fields and gives six views their own debouncing listener that calls
 * onViewClicked. Four of those six are also fields (renzheng_go and the three photo slots), while
 * the back arrow and the next button are click sources only. The six clickable views are kept here
 * so that unbind, which may run only once, can detach their listeners.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the auth state rows, the owner's apply button and the driver's personal form; the buttons
 * and photo slots call onViewClicked.
 */
public class RenZhengFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to refuse a second call.
   */
  private RenZhengFrag target;

  /**
   * These six views are kept only so that unbind can clear their listeners.
   */
  private View titleBarTvBckView;

  private View renzhengGoView;

  private View renzhengImgZView;

  private View renzhengImgFView;

  private View renzhengImgJiashizhengView;

  private View renzhengNextView;

  @UiThread
  public RenZhengFrag_ViewBinding(final RenZhengFrag target, View source) {
    this.target = target;

    View view;
    target.renzheng_state = Utils.findRequiredViewAsType(source, R.id.renzheng_state, "field 'renzheng_state'", TextView.class);
    target.renzheng_name = Utils.findRequiredViewAsType(source, R.id.renzheng_name, "field 'renzheng_name'", TextView.class);
    target.renzheng_cardid = Utils.findRequiredViewAsType(source, R.id.renzheng_cardid, "field 'renzheng_cardid'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View. castView
    // then checks its type, so the field and the listener belong to the same instance.
    view = Utils.findRequiredView(source, R.id.renzheng_go, "field 'renzheng_go' and method 'onViewClicked'");
    target.renzheng_go = Utils.castView(view, R.id.renzheng_go, "field 'renzheng_go'", TextView.class);
    renzhengGoView = view;
    // Each view gets its own listener instance, but every one ends in onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling are fetched and type-checked in one call.
    target.renzheng_driver_ll = Utils.findRequiredViewAsType(source, R.id.renzheng_driver_ll, "field 'renzheng_driver_ll'", LinearLayout.class);
    target.renzheng_et_name = Utils.findRequiredViewAsType(source, R.id.renzheng_et_name, "field 'renzheng_et_name'", EditText.class);
    target.renzheng_et_id = Utils.findRequiredViewAsType(source, R.id.renzheng_et_id, "field 'renzheng_et_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.renzheng_img_z, "field 'renzheng_img_z' and method 'onViewClicked'");
    target.renzheng_img_z = Utils.castView(view, R.id.renzheng_img_z, "field 'renzheng_img_z'", ImageView.class);
    renzhengImgZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_img_f, "field 'renzheng_img_f' and method 'onViewClicked'");
    target.renzheng_img_f = Utils.castView(view, R.id.renzheng_img_f, "field 'renzheng_img_f'", ImageView.class);
    renzhengImgFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_img_jiashizheng, "field 'renzheng_img_jiashizheng' and method 'onViewClicked'");
    target.renzheng_img_jiashizheng = Utils.castView(view, R.id.renzheng_img_jiashizheng, "field 'renzheng_img_jiashizheng'", ImageView.class);
    renzhengImgJiashizhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the layout lacks this id, findRequiredView throws and binding fails.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_next, "method 'onViewClicked'");
    renzhengNextView = view;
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
    RenZhengFrag target = this.target;
    // A second unbind throws here, before it can reach the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means any use of a view after unbind meets null.
    target.renzheng_state = null;
    target.renzheng_name = null;
    target.renzheng_cardid = null;
    target.renzheng_go = null;
    target.renzheng_driver_ll = null;
    target.renzheng_et_name = null;
    target.renzheng_et_id = null;
    target.renzheng_img_z = null;
    target.renzheng_img_f = null;
    target.renzheng_img_jiashizheng = null;

    // Removing each listener drops the views' reference to the fragment, which every listener
    // holds.
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    renzhengGoView.setOnClickListener(null);
    renzhengGoView = null;
    renzhengImgZView.setOnClickListener(null);
    renzhengImgZView = null;
    renzhengImgFView.setOnClickListener(null);
    renzhengImgFView = null;
    renzhengImgJiashizhengView.setOnClickListener(null);
    renzhengImgJiashizhengView = null;
    renzhengNextView.setOnClickListener(null);
    renzhengNextView = null;
  }
}
