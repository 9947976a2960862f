/*
 * Connects DiZhiDetailActivity to its layout. The constructor resolves the title and the three
 * inputs into the activity's fields and hooks the back and confirm views to onViewClicked, and
 * unbind reverses all of this. The one-argument form roots the lookup at the window's decor view.
 * The two click views are kept in fields only so unbind can detach their listeners.
 */
package com.welretro.android.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the title and the three inputs of DiZhiDetailActivity and routes the back and confirm
 * clicks to onViewClicked.
 */
public class DiZhiDetailActivity_ViewBinding implements Unbinder {
  private DiZhiDetailActivity target;

  private View backView;
  private View quedingView;

  @UiThread
  public DiZhiDetailActivity_ViewBinding(DiZhiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiZhiDetailActivity_ViewBinding(final DiZhiDetailActivity target, View source) {
    // target is stored first, and unbind relies on it being non-null to tell a first call from a
    // repeated one.
    this.target = target;

    View view;
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.dizhi_detail_et_name = Utils.findRequiredViewAsType(source, R.id.dizhi_detail_et_name, "field 'dizhi_detail_et_name'", EditText.class);
    target.dizhi_detail_et_phone = Utils.findRequiredViewAsType(source, R.id.dizhi_detail_et_phone, "field 'dizhi_detail_et_phone'", EditText.class);
    target.dizhi_detail_et_desc = Utils.findRequiredViewAsType(source, R.id.dizhi_detail_et_desc, "field 'dizhi_detail_et_desc'", EditText.class);
    // A missing view throws with the method name in the message, so the layout must contain both
    // click ids.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so a fast double tap on confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dizhi_detail_button_queding, "method 'onViewClicked'");
    quedingView = view;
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
    DiZhiDetailActivity target = this.target;
    // A second call to unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_title = null;
    target.dizhi_detail_et_name = null;
    target.dizhi_detail_et_phone = null;
    target.dizhi_detail_et_desc = null;

    // Detaching the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
