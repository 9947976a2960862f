/*
 * Connects HomeMyFragment's fields and click handler to views inside the inflated layout passed in
 * as source, and undoes that in unbind. The constructor looks up each view by resource id. It
 * writes six of them into fields on target and routes ten clickable views through debouncing
 * listeners to the single target.onViewClicked. Each clickable view is also kept in a private
 * field so unbind can detach its listener later. unbind works once; a second call throws because
 * target has already been cleared.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.CircleImageView;

public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  private HomeMyFragment target;

  /**
   * Holds the clicked view itself rather than relying on the field on target, so unbind can still
   * remove the listener after it has nulled the target fields.
   */
  private View wodeLlQianbaoView;

  private View wodeLlCheliangView;

  private View mySwitchIdintityView;

  private View wodeLlXiaoxiView;

  private View wodeLlDingdanView;

  private View wodeLlSetingView;

  private View wodeTextRenzhengView;

  private View wodeTextTuijianView;

  private View wodeLlFankuiView;

  private View wodeLlYouhuiquanView;

  @UiThread
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a view of the wrong type fails here, and the description string
    // appears in the error message.
    target.home_my_photo = Utils.findRequiredViewAsType(source, R.id.home_my_photo, "field 'home_my_photo'", CircleImageView.class);
    // The description names both the field and the method, so a failed lookup tells which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.wode_ll_qianbao, "field 'wode_ll_qianbao' and method 'onViewClicked'");
    target.wode_ll_qianbao = Utils.castView(view, R.id.wode_ll_qianbao, "field 'wode_ll_qianbao'", LinearLayout.class);
    wodeLlQianbaoView = view;
    // The listener captures the final constructor parameter target, not this.target. That is why
    // unbind must remove each listener instead of relying on clearing this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_cheliang, "field 'wode_ll_cheliang' and method 'onViewClicked'");
    target.wode_ll_cheliang = Utils.castView(view, R.id.wode_ll_cheliang, "field 'wode_ll_cheliang'", LinearLayout.class);
    wodeLlCheliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_switch_idintity, "field 'my_switch_idintity' and method 'onViewClicked'");
    target.my_switch_idintity = Utils.castView(view, R.id.my_switch_idintity, "field 'my_switch_idintity'", TextView.class);
    mySwitchIdintityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks. They get no field on target, and the
    // private field is the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.wode_ll_xiaoxi, "method 'onViewClicked'");
    wodeLlXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_dingdan, "method 'onViewClicked'");
    wodeLlDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_seting, "method 'onViewClicked'");
    wodeLlSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_text_renzheng, "method 'onViewClicked'");
    wodeTextRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_text_tuijian, "method 'onViewClicked'");
    wodeTextTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_fankui, "method 'onViewClicked'");
    wodeLlFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_ll_youhuiquan, "method 'onViewClicked'");
    wodeLlYouhuiquanView = view;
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
    HomeMyFragment target = this.target;
    // Copies the target to a local, then clears the field, so a repeated call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields the constructor assigned are cleared; the fragment's other fields are
    // left alone.
    target.home_my_photo = null;
    target.wode_ll_qianbao = null;
    target.wode_ll_cheliang = null;
    target.my_name = null;
    target.my_phone = null;
    target.my_switch_idintity = null;

    // Removing each listener drops the anonymous listener that holds the fragment, and nulling the
    // view field means this binding no longer holds the view.
    wodeLlQianbaoView.setOnClickListener(null);
    wodeLlQianbaoView = null;
    wodeLlCheliangView.setOnClickListener(null);
    wodeLlCheliangView = null;
    mySwitchIdintityView.setOnClickListener(null);
    mySwitchIdintityView = null;
    wodeLlXiaoxiView.setOnClickListener(null);
    wodeLlXiaoxiView = null;
    wodeLlDingdanView.setOnClickListener(null);
    wodeLlDingdanView = null;
    wodeLlSetingView.setOnClickListener(null);
    wodeLlSetingView = null;
    wodeTextRenzhengView.setOnClickListener(null);
    wodeTextRenzhengView = null;
    wodeTextTuijianView.setOnClickListener(null);
    wodeTextTuijianView = null;
    wodeLlFankuiView.setOnClickListener(null);
    wodeLlFankuiView = null;
    wodeLlYouhuiquanView.setOnClickListener(null);
    wodeLlYouhuiquanView = null;
  }
}
