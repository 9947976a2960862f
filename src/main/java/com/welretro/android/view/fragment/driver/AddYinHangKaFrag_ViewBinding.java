/*
 * Binds AddYinHangKaFrag's four input and display fields to views under the given root. Clicks on
 * four buttons go to its onViewClicked, which switches on the view id. unbind clears the fields
 * and detaches every listener, and throws if it runs a second time.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class AddYinHangKaFrag_ViewBinding implements Unbinder {
  private AddYinHangKaFrag target;

  /**
   * These four view fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view2131297010;

  private View view2131296322;

  private View view2131296320;

  private View view2131297019;

  @UiThread
  public AddYinHangKaFrag_ViewBinding(final AddYinHangKaFrag target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing, naming the field in the message.
    target.add_yinghangka_kahao = Utils.findRequiredViewAsType(source, R.id.add_yinghangka_kahao, "field 'add_yinghangka_kahao'", EditText.class);
    target.add_yinhangka_phone = Utils.findRequiredViewAsType(source, R.id.add_yinhangka_phone, "field 'add_yinhangka_phone'", EditText.class);
    target.add_yinhangka_name = Utils.findRequiredViewAsType(source, R.id.add_yinhangka_name, "field 'add_yinhangka_name'", TextView.class);
    target.add_yinhangka_id = Utils.findRequiredViewAsType(source, R.id.add_yinhangka_id, "field 'add_yinhangka_id'", TextView.class);
    // The back, xieyi, bangka and call views are bound only for clicks and are not stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    view2131297010 = view;
    // Debouncing drops a click that comes immediately after another, which limits duplicate bangka
    // requests from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_yinghangka_xieyi, "method 'onViewClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_yinghangka_bangka, "method 'onViewClicked'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_call_hone, "method 'onViewClicked'");
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddYinHangKaFrag target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_yinghangka_kahao = null;
    target.add_yinhangka_phone = null;
    target.add_yinhangka_name = null;
    target.add_yinhangka_id = null;

    // Removing the listeners drops their references to the fragment.
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
