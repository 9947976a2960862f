/*
 * Butter Knife binding for testActivity. The one-argument constructor binds against the window's
 * decor view; the other finds the button, edit text and text view by id, casts them into the
 * activity's fields and sends button clicks through a debouncing listener to onViewClicked. unbind
 * clears those fields and the listener, and throws if bindings were already cleared.
 */
package com.welretro.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class testActivity_ViewBinding implements Unbinder {
  private testActivity target;

  private View testButtonView;

  @UiThread
  public testActivity_ViewBinding(testActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public testActivity_ViewBinding(final testActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_button, "field 'test_button' and method 'onViewClicked'");
    target.test_button = Utils.castView(view, R.id.test_button, "field 'test_button'", Button.class);
    // The button is kept so unbind can detach its click listener.
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.test_edit = Utils.findRequiredViewAsType(source, R.id.test_edit, "field 'test_edit'", EditText.class);
    target.test_con = Utils.findRequiredViewAsType(source, R.id.test_con, "field 'test_con'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    testActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_button = null;
    target.test_edit = null;
    target.test_con = null;

    testButtonView.setOnClickListener(null);
    testButtonView = null;
  }
}
