/*
 * Connects the fragment's fields to the views of its layout and routes their clicks into
 * onViewClicked. The constructor looks up each required id in the source view and casts it to the
 * field's type. For clickable ids it also keeps the view and attaches a debouncing listener.
 * unbind undoes all of this once: it nulls the target's fields, detaches each listener and drops
 * the kept views, and a second call throws.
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

public class RenZhengDetailFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RenZhengDetailFrag target;

  /**
   * These are kept only so unbind can detach their listeners. The back and help-line views have no
   * field on the fragment at all.
   */
  private View imgShenfengzhengZView;
  private View imgShenfengzhengFView;
  private View imgJiashizhengView;
  private View renzhengDetailsNextView;
  private View titleBarBackView;
  private View renzhengDetailsKefuView;

  @UiThread
  public RenZhengDetailFrag_ViewBinding(final RenZhengDetailFrag target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout or the view has the
    // wrong type.
    target.renzhengDetailsEtName = Utils.findRequiredViewAsType(source, R.id.renzheng_details_et_name, "field 'renzhengDetailsEtName'", EditText.class);
    target.renzhengDetailsEtId = Utils.findRequiredViewAsType(source, R.id.renzheng_details_et_id, "field 'renzhengDetailsEtId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_renzheng_details_shenfengzheng_z, "field 'img_renzheng_details_shenfengzheng_z' and method 'onViewClicked'");
    target.img_renzheng_details_shenfengzheng_z = Utils.castView(view, R.id.img_renzheng_details_shenfengzheng_z, "field 'img_renzheng_details_shenfengzheng_z'", ImageView.class);
    imgShenfengzhengZView = view;
    // The debouncing listener ignores clicks that arrive too soon after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_renzheng_details_shenfengzheng_f, "field 'img_renzheng_details_shenfengzheng_f' and method 'onViewClicked'");
    target.img_renzheng_details_shenfengzheng_f = Utils.castView(view, R.id.img_renzheng_details_shenfengzheng_f, "field 'img_renzheng_details_shenfengzheng_f'", ImageView.class);
    imgShenfengzhengFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_renzheng_details_sjiashizheng, "field 'img_renzheng_details_sjiashizheng' and method 'onViewClicked'");
    target.img_renzheng_details_sjiashizheng = Utils.castView(view, R.id.img_renzheng_details_sjiashizheng, "field 'img_renzheng_details_sjiashizheng'", ImageView.class);
    imgJiashizhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_details_next, "field 'renzheng_details_next' and method 'onViewClicked'");
    target.renzheng_details_next = Utils.castView(view, R.id.renzheng_details_next, "field 'renzheng_details_next'", TextView.class);
    renzhengDetailsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound but get no click listener.
    target.renzheng_details_view = Utils.findRequiredView(source, R.id.renzheng_details_view, "field 'renzheng_details_view'");
    target.renzheng_details_view1 = Utils.findRequiredView(source, R.id.renzheng_details_view1, "field 'renzheng_details_view1'");
    // Only the click is wired for this id; nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_details_kefu, "method 'onViewClicked'");
    renzhengDetailsKefuView = view;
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
    RenZhengDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.renzhengDetailsEtName = null;
    target.renzhengDetailsEtId = null;
    target.img_renzheng_details_shenfengzheng_z = null;
    target.img_renzheng_details_shenfengzheng_f = null;
    target.img_renzheng_details_sjiashizheng = null;
    target.renzheng_details_next = null;
    target.renzheng_details_view = null;
    target.renzheng_details_view1 = null;

    // Removing each listener stops the views from holding the fragment through the anonymous
    // listener classes.
    imgShenfengzhengZView.setOnClickListener(null);
    imgShenfengzhengZView = null;
    imgShenfengzhengFView.setOnClickListener(null);
    imgShenfengzhengFView = null;
    imgJiashizhengView.setOnClickListener(null);
    imgJiashizhengView = null;
    renzhengDetailsNextView.setOnClickListener(null);
    renzhengDetailsNextView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    renzhengDetailsKefuView.setOnClickListener(null);
    renzhengDetailsKefuView = null;
  }
}
