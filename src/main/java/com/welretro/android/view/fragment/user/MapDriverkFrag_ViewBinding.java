/*
 * Binds MapDriverkFrag's map view and back icon from the given root view into its fields and fails
 * if either id is missing. unbind clears both fields. A second unbind throws, because the nulled
 * target marks the bindings as already cleared.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.welretro.android.R;

public class MapDriverkFrag_ViewBinding implements Unbinder {
  private MapDriverkFrag target;

  @UiThread
  public MapDriverkFrag_ViewBinding(MapDriverkFrag target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
    target.map_daohang_back = Utils.findRequiredViewAsType(source, R.id.map_daohang_back, "field 'map_daohang_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDriverkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.map_daohang_back = null;
  }
}
