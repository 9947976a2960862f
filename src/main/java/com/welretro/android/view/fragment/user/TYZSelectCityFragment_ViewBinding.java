package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;
import com.welretro.android.weight.SideIndexBar2;

/**
 * Binds the fragment's views and the back click to the inflated layout. Each find throws if its id
 * is missing from the layout or has the wrong type.
 */
public class TYZSelectCityFragment_ViewBinding implements Unbinder {
  private TYZSelectCityFragment target;

  private View viewBack;

  @UiThread
  public TYZSelectCityFragment_ViewBinding(final TYZSelectCityFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_cp_city_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.city_cp_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.city_cp_side_index_bar, "field 'mIndexBar'", SideIndexBar2.class);
    target.select_search1 = Utils.findRequiredViewAsType(source, R.id.city_select_search1, "field 'select_search1'", EditText.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.select_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind() may run only once. A second call throws because target is already null.
    TYZSelectCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment holds no views after its layout is torn down.
    target.mRecyclerView = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
    target.select_search1 = null;
    target.main_multiview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
