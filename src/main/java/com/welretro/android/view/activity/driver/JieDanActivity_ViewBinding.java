/*
 * Wires a JieDanActivity to its layout: the constructor looks up each view by id under the source
 * view, stores nine of them in the activity's fields and attaches a debounced click listener to
 * seven, all forwarding to the activity's single onViewClicked handler. The views with listeners
 * are also kept in this object's own fields so unbind can detach them later. unbind clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.welretro.android.view.activity.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class JieDanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private JieDanActivity target;

  /**
   * Each view that gets a click listener is held here so unbind can remove the listener;
   * driver_back and driver_ic_search have no activity field, so only these fields reach them.
   */
  private View driverEtSearchView;

  private View driverJiedanFangshiView;

  private View driverJiedanChechangView;

  private View driverJiedanChufadiView;

  private View driverJiedanMudidiView;

  private View driverBackView;

  private View driverIcSearchView;

  @UiThread
  public JieDanActivity_ViewBinding(JieDanActivity target) {
    // Using the window's decor view as the root lets the lookup find any view in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieDanActivity_ViewBinding(final JieDanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent, and castView fails in the same way if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.driver_et_search, "field 'driver_et_search' and method 'onViewClicked'");
    target.driver_et_search = Utils.castView(view, R.id.driver_et_search, "field 'driver_et_search'", EditText.class);
    driverEtSearchView = view;
    // The debouncing listener ignores clicks that follow too closely, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the seven views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener, so nothing here needs undoing beyond clearing
    // the field.
    target.driver_jiedan_fangshi_text = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_fangshi_text, "field 'driver_jiedan_fangshi_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driver_jiedan_fangshi, "field 'driver_jiedan_fangshi' and method 'onViewClicked'");
    target.driver_jiedan_fangshi = Utils.castView(view, R.id.driver_jiedan_fangshi, "field 'driver_jiedan_fangshi'", LinearLayout.class);
    driverJiedanFangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_jiedan_chechang, "field 'driver_jiedan_chechang' and method 'onViewClicked'");
    target.driver_jiedan_chechang = Utils.castView(view, R.id.driver_jiedan_chechang, "field 'driver_jiedan_chechang'", TextView.class);
    driverJiedanChechangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_jiedan_chufadi, "field 'driver_jiedan_chufadi' and method 'onViewClicked'");
    target.driver_jiedan_chufadi = Utils.castView(view, R.id.driver_jiedan_chufadi, "field 'driver_jiedan_chufadi'", TextView.class);
    driverJiedanChufadiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_jiedan_mudidi, "field 'driver_jiedan_mudidi' and method 'onViewClicked'");
    target.driver_jiedan_mudidi = Utils.castView(view, R.id.driver_jiedan_mudidi, "field 'driver_jiedan_mudidi'", TextView.class);
    driverJiedanMudidiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driver_jiedan_fangshi_img = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_fangshi_img, "field 'driver_jiedan_fangshi_img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.driver_jiedan_swipe_ly = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_swipe_ly, "field 'driver_jiedan_swipe_ly'", SwipeRefreshLayout.class);
    // This view is required only for its click handler and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.driver_back, "method 'onViewClicked'");
    driverBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_ic_search, "method 'onViewClicked'");
    driverIcSearchView = view;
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
    JieDanActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call sees null and throws.
    this.target = null;

    target.driver_et_search = null;
    target.driver_jiedan_fangshi_text = null;
    target.driver_jiedan_fangshi = null;
    target.driver_jiedan_chechang = null;
    target.driver_jiedan_chufadi = null;
    target.driver_jiedan_mudidi = null;
    target.driver_jiedan_fangshi_img = null;
    target.mRecyclerView = null;
    target.driver_jiedan_swipe_ly = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable.
    driverEtSearchView.setOnClickListener(null);
    driverEtSearchView = null;
    driverJiedanFangshiView.setOnClickListener(null);
    driverJiedanFangshiView = null;
    driverJiedanChechangView.setOnClickListener(null);
    driverJiedanChechangView = null;
    driverJiedanChufadiView.setOnClickListener(null);
    driverJiedanChufadiView = null;
    driverJiedanMudidiView.setOnClickListener(null);
    driverJiedanMudidiView = null;
    driverBackView.setOnClickListener(null);
    driverBackView = null;
    driverIcSearchView.setOnClickListener(null);
    driverIcSearchView = null;
  }
}
