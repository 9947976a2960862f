/*
 * Wires the address screen's views. The address box and the city label are stored in the
 * activity's fields and also route clicks to onViewClicked; the city search box is only stored,
 * and the back button only routes clicks. Each lookup fails with an exception if the id is missing
 * or has the wrong view type. unbind nulls the fields and detaches the listeners.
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

public class SelectDiZhiActivity_ViewBinding implements Unbinder {
  private SelectDiZhiActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View selectSearchView;
  private View selectChengshiView;
  private View selectBackView;

  @UiThread
  public SelectDiZhiActivity_ViewBinding(SelectDiZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiZhiActivity_ViewBinding(final SelectDiZhiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_search, "field 'selectSearch' and method 'onViewClicked'");
    target.selectSearch = Utils.castView(view, R.id.select_search, "field 'selectSearch'", EditText.class);
    selectSearchView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.select_search1 = Utils.findRequiredViewAsType(source, R.id.select_search1, "field 'select_search1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_select_chengshi, "field 'select_select_chengshi' and method 'onViewClicked'");
    target.select_select_chengshi = Utils.castView(view, R.id.select_select_chengshi, "field 'select_select_chengshi'", TextView.class);
    selectChengshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets no field, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.select_back, "method 'onViewClicked'");
    selectBackView = view;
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
    SelectDiZhiActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSearch = null;
    target.select_search1 = null;
    target.select_select_chengshi = null;

    selectSearchView.setOnClickListener(null);
    selectSearchView = null;
    selectChengshiView.setOnClickListener(null);
    selectChengshiView = null;
    selectBackView.setOnClickListener(null);
    selectBackView = null;
  }
}
