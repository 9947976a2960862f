/*
 * Looks up the map view, two address text views and the recycler view in the inflated layout and
 * stores them on the fragment's fields. It also wires the confirm button, through a debouncing
 * listener, to the fragment's onViewClicked. unbind reverses this once: it clears those fields,
 * detaches the listener and drops both references, so any second call throws.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.welretro.android.R;

/**
 * Binds the map, the address texts and the POI list of UserCityMapSelectFrag and routes the
 * confirm button to onViewClicked.
 */
public class UserCityMapSelectFrag_ViewBinding implements Unbinder {
  private UserCityMapSelectFrag target;

  /**
   * Kept only so unbind can detach the click listener from the confirm button.
   */
  private View viewQueding;

  @UiThread
  public UserCityMapSelectFrag_ViewBinding(final UserCityMapSelectFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // MapView, so a layout mismatch fails at bind time rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.user_map_mapview, "field 'mapView'", MapView.class);
    target.user_map_text_title = Utils.findRequiredViewAsType(source, R.id.user_map_text_title, "field 'user_map_text_title'", TextView.class);
    target.user_map_text_address = Utils.findRequiredViewAsType(source, R.id.user_map_text_address, "field 'user_map_text_address'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_map_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_map_button_queding, "method 'onViewClicked'");
    viewQueding = view;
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
    UserCityMapSelectFrag target = this.target;
    // target is nulled right after this check, so this guard is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.user_map_text_title = null;
    target.user_map_text_address = null;
    target.mRecyclerView = null;

    viewQueding.setOnClickListener(null);
    viewQueding = null;
  }
}
