/*
 * Connects XiaDanActivity to its layout. The constructor finds fourteen required views by id,
 * checks their types and assigns them to the activity's fields: the map, the panel and icon, the
 * start and end titles, sender and receiver name, phone and description text views, two icons and
 * the state view. It then attaches debounced click listeners to four views, and all four call the
 * same onViewClicked with the clicked view. unbind clears every field and detaches the four
 * listeners in the same order, and it can run only once.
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

public class XiaDanActivity_ViewBinding implements Unbinder {
  private XiaDanActivity target;

  /**
   * Each of the four view fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131297188;

  private View view2131297158;

  private View view2131297159;

  private View view2131297187;

  @UiThread
  public XiaDanActivity_ViewBinding(XiaDanActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaDanActivity_ViewBinding(final XiaDanActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or an unexpected view type stops binding here with
    // the field named in the error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
    target.xiadan_rl_show = Utils.findRequiredViewAsType(source, R.id.xiadan_rl_show, "field 'xiadan_rl_show'", RelativeLayout.class);
    target.xiandan_ic_dizhi = Utils.findRequiredViewAsType(source, R.id.xiandan_ic_dizhi, "field 'xiandan_ic_dizhi'", ImageView.class);
    target.huoyun_text_zhongdian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_zhongdian, "field 'huoyun_text_zhongdian'", TextView.class);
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
    // The local view is reused for each of the four click targets before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.xiandan_text_dizhi, "method 'onViewClicked'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sender and receiver rows share the handler with the address toggle, so onViewClicked
    // receives the view and has to tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.xiadan_rl_fa, "method 'onViewClicked'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiadan_rl_shou, "method 'onViewClicked'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fourth target, xiandan_ic_dizhi_ll, is bound for clicks only and is not stored in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.xiandan_ic_dizhi_ll, "method 'onViewClicked'");
    view2131297187 = view;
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
    XiaDanActivity target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.xiadan_rl_show = null;
    target.xiandan_ic_dizhi = null;
    target.huoyun_text_zhongdian = null;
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

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
  }
}
