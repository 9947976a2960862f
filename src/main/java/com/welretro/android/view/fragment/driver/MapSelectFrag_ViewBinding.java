/*
 * Connects MapSelectFrag to its layout. The constructor stores the required map view and address
 * label in the fragment and routes the back and confirm buttons through debouncing listeners to
 * onViewClicked. unbind, which may run once, nulls those fields and detaches both listeners.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.amap.api.maps2d.MapView;

/**
 * Binds the map and the address line; the back and confirm buttons call onViewClicked.
 */
public class MapSelectFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call throws instead of clearing twice.
   */
  private MapSelectFrag target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View titleBarTvBckView;

  private View mapSelectOkView;

  @UiThread
  public MapSelectFrag_ViewBinding(final MapSelectFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is absent or of
    // another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_select_map, "field 'mapView'", MapView.class);
    target.map_select_address = Utils.findRequiredViewAsType(source, R.id.map_select_address, "field 'map_select_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_select_ok, "method 'onViewClicked'");
    mapSelectOkView = view;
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
    MapSelectFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.map_select_address = null;

    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
    mapSelectOkView.setOnClickListener(null);
    mapSelectOkView = null;
  }
}
