/*
 * Binds the map-based order screen's views from an inflated layout into the fields of a
 * LingDanMapFragmeng instance and wires four clickable views to its single onViewClicked handler.
 * The constructor does all lookups at once. Each lookup is required, so the layout must contain
 * every listed id with a matching view type. The four clickable views are kept in fields here so
 * that unbind can detach their listeners. unbind then nulls every field it filled, and it can run
 * only once per binding instance.
 */
package com.welretro.android.view.fragment.user;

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

public class LingDanMapFragmeng_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it to detect a second call.
   */
  private LingDanMapFragmeng target;

  /**
   * These four fields hold the click sources only so unbind can remove their listeners; the
   * fragment itself gets no field for them.
   */
  private View xiandanTextDizhiView;

  private View xiadanRlFaView;

  private View xiadanRlShouView;

  private View titleBarTvBckView;

  @UiThread
  public LingDanMapFragmeng_ViewBinding(final LingDanMapFragmeng target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here at bind
    // time rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
    target.xiadan_rl_show = Utils.findRequiredViewAsType(source, R.id.xiadan_rl_show, "field 'xiadan_rl_show'", RelativeLayout.class);
    target.xiandan_ic_dizhi = Utils.findRequiredViewAsType(source, R.id.xiandan_ic_dizhi, "field 'xiandan_ic_dizhi'", ImageView.class);
    target.huoyun_text_zhongdian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_zhongdian, "field 'huoyun_text_zhongdian'", TextView.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.huoyun_text_qidian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_qidian, "field 'huoyun_text_qidian'", TextView.class);
    target.xiadan_text_fahuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_name, "field 'xiadan_text_fahuo_name'", TextView.class);
    target.xiadan_text_fahuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_phone, "field 'xiadan_text_fahuo_phone'", TextView.class);
    target.xiadan_text_fahuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_desc, "field 'xiadan_text_fahuo_desc'", TextView.class);
    target.xiadan_text_shouhuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_desc, "field 'xiadan_text_shouhuo_desc'", TextView.class);
    target.xiadan_text_shouhuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_name, "field 'xiadan_text_shouhuo_name'", TextView.class);
    target.xiadan_text_shouhuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_phone, "field 'xiadan_text_shouhuo_phone'", TextView.class);
    target.xiadan_ic_fa = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_fa, "field 'xiadan_ic_fa'", ImageView.class);
    target.xiadan_ic_shou = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_shou, "field 'xiadan_ic_shou'", ImageView.class);
    target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
    // The view is looked up without a type because it is used only as a click source, not stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.xiandan_text_dizhi, "method 'onViewClicked'");
    xiandanTextDizhiView = view;
    // DebouncingOnClickListener suppresses further clicks that arrive before its reset runs on the
    // main thread, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiadan_rl_fa, "method 'onViewClicked'");
    xiadanRlFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiadan_rl_shou, "method 'onViewClicked'");
    xiadanRlShouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four listeners call the same onViewClicked with the clicked view, so the fragment must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
    titleBarTvBckView = view;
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
    // The target is read into a local and the field cleared first, so a second unbind sees null
    // and throws instead of clearing twice.
    LingDanMapFragmeng target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views once its view hierarchy is gone; after
    // this the fragment must not touch them.
    target.mapView = null;
    target.xiadan_rl_show = null;
    target.xiandan_ic_dizhi = null;
    target.huoyun_text_zhongdian = null;
    target.title_bar_title = null;
    target.huoyun_text_qidian = null;
    target.xiadan_text_fahuo_name = null;
    target.xiadan_text_fahuo_phone = null;
    target.xiadan_text_fahuo_desc = null;
    target.xiadan_text_shouhuo_desc = null;
    target.xiadan_text_shouhuo_name = null;
    target.xiadan_text_shouhuo_phone = null;
    target.xiadan_ic_fa = null;
    target.xiadan_ic_shou = null;
    target.main_multiview = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, from the view
    // before the reference is discarded.
    xiandanTextDizhiView.setOnClickListener(null);
    xiandanTextDizhiView = null;
    xiadanRlFaView.setOnClickListener(null);
    xiadanRlFaView = null;
    xiadanRlShouView.setOnClickListener(null);
    xiadanRlShouView = null;
    titleBarTvBckView.setOnClickListener(null);
    titleBarTvBckView = null;
  }
}
