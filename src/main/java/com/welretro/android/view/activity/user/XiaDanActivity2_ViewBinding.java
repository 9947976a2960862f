/*
 * Connects XiaDanActivity2 to its layout. The constructor finds each required view by id, checks
 * its type and stores it in the activity's fields, then routes clicks on xiandan_text_dizhi to
 * onViewClicked. unbind reverses this: it clears those fields and detaches the click listener.
 */
package com.welretro.android.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

public class XiaDanActivity2_ViewBinding implements Unbinder {
  private XiaDanActivity2 target;

  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view2131297188;

  @UiThread
  public XiaDanActivity2_ViewBinding(XiaDanActivity2 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaDanActivity2_ViewBinding(final XiaDanActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails at bind time, naming the field in the
    // error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
    target.xiadan_rl_show = Utils.findRequiredViewAsType(source, R.id.xiadan_rl_show, "field 'xiadan_rl_show'", RelativeLayout.class);
    target.xiandan_ic_dizhi = Utils.findRequiredViewAsType(source, R.id.xiandan_ic_dizhi, "field 'xiandan_ic_dizhi'", ImageView.class);
    target.huoyun_text_zhongdian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_zhongdian, "field 'huoyun_text_zhongdian'", TextView.class);
    target.huoyun_text_qidian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_qidian, "field 'huoyun_text_qidian'", TextView.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.xiandan_text_dizhi, "method 'onViewClicked'");
    view2131297188 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling onViewClicked.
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
    XiaDanActivity2 target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.xiadan_rl_show = null;
    target.xiandan_ic_dizhi = null;
    target.huoyun_text_zhongdian = null;
    target.huoyun_text_qidian = null;
    target.main_multiview = null;

    view2131297188.setOnClickListener(null);
    view2131297188 = null;
  }
}
