/*
 * Finds the fragment's map view and back arrow in the inflated layout by id and assigns them to
 * its fields. findRequiredViewAsType fails if a view is missing or has another type. unbind clears
 * both fields once and throws on a second call.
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

public class MapMarkFrag_ViewBinding implements Unbinder {
  private MapMarkFrag target;

  @UiThread
  public MapMarkFrag_ViewBinding(MapMarkFrag target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
    target.map_daohang_back = Utils.findRequiredViewAsType(source, R.id.map_daohang_back, "field 'map_daohang_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMarkFrag target = this.target;
    // Clearing target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.map_daohang_back = null;
  }
}
