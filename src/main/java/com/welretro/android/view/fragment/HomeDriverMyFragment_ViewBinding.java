/*
 * Connects HomeDriverMyFragment to its inflated layout. The constructor finds the four annotated
 * view fields in the source view and wires nine views so that each click, passed through
 * DebouncingOnClickListener, reaches the fragment's onViewClicked. Each clickable view is kept in
 * its own field so that unbind can detach its listener later. unbind clears the fragment's view
 * fields and every listener, and a second call throws IllegalStateException.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.CircleImageView;

public class HomeDriverMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private HomeDriverMyFragment target;

  /**
   * Holds the switch icon view. Each view field below likewise holds one clickable view, kept only
   * so unbind can remove its listener.
   */
  private View view2131296811;

  private View view2131297140;

  private View view2131297136;

  private View view2131297138;

  private View view2131297135;

  private View view2131297139;

  private View view2131297142;

  private View view2131297143;

  private View view2131297137;

  @UiThread
  public HomeDriverMyFragment_ViewBinding(HomeDriverMyFragment target, View source) {
    this.target = target;

    // Reused for each lookup; every view is stored in its own field before the variable moves on.
    View view;
    // Fails when the id is absent or the view has a different type; the quoted text names the
    // field in the error message.
    target.home_my_photo = Utils.findRequiredViewAsType(source, R.id.home_my_photo, "field 'home_my_photo'", CircleImageView.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    // The switch icon is both a bound field and a click target, so it is found once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.my_switch_idintity, "field 'my_switch_idintity' and method 'onViewClicked'");
    target.my_switch_idintity = Utils.castView(view, R.id.my_switch_idintity, "field 'my_switch_idintity'", ImageView.class);
    view2131296811 = view;
    // The debouncing listener ignores further taps until the main thread has handled the accepted
    // one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are click targets only; their ids reach onViewClicked through p0, and
    // the switch there picks the action.
    view = Utils.findRequiredView(source, R.id.wode_ll_xiaoxi, "method 'onViewClicked'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_dingdan, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_qianbao, "method 'onViewClicked'");
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_cheliang, "method 'onViewClicked'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_seting, "method 'onViewClicked'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_text_renzheng, "method 'onViewClicked'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_text_tuijian, "method 'onViewClicked'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_fankui, "method 'onViewClicked'");
    view2131297137 = view;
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
    HomeDriverMyFragment target = this.target;
    // A null target means unbind has already run, so the clearing below cannot repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to the destroyed view hierarchy.
    target.home_my_photo = null;
    target.my_name = null;
    target.my_phone = null;
    target.my_switch_idintity = null;

    // Each listener is removed before its reference is dropped, so detached views no longer call
    // into the fragment.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
