/*
 * Wires TYZMapFragmeng's views to the inflated layout. Fifteen fields are looked up by id and
 * typed, and four views get debounced click listeners that all call the same onViewClicked with
 * the tapped view. The constructor must finish before the fragment touches these fields. Unbind
 * then clears every field and listener so the views can be released, and a second unbind throws.
 * Only references are set here; the MapView's own lifecycle calls are left to the fragment.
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

/**
 * Binds the map order screen of the consignment-station flow. Every clickable view routes to
 * onViewClicked, which switches on the view id.
 */
public class TYZMapFragmeng_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private TYZMapFragmeng target;

    /**
     * The four clickable views, held only so unbind can detach their listeners.
     */
    private View view_title_bar_tv_bck;
    private View view_xiadan_rl_fa;
    private View view_xiadan_rl_shou;
    private View view_xiandan_text_dizhi;

    @UiThread
    public TYZMapFragmeng_ViewBinding(final TYZMapFragmeng target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; right after each lookup its value is also stored
        // in the matching view_ field.
        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout change fails here rather than as a later null.
        target.huoyun_text_qidian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_qidian, "field 'huoyun_text_qidian'", TextView.class);
        target.huoyun_text_zhongdian = Utils.findRequiredViewAsType(source, R.id.huoyun_text_zhongdian, "field 'huoyun_text_zhongdian'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.xiadan_map, "field 'mapView'", MapView.class);
        target.xiadan_text_fahuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_phone, "field 'xiadan_text_fahuo_phone'", TextView.class);
        target.xiadan_text_fahuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_name, "field 'xiadan_text_fahuo_name'", TextView.class);
        target.xiadan_text_fahuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_desc, "field 'xiadan_text_fahuo_desc'", TextView.class);
        target.xiadan_ic_fa = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_fa, "field 'xiadan_ic_fa'", ImageView.class);
        target.xiadan_text_shouhuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_phone, "field 'xiadan_text_shouhuo_phone'", TextView.class);
        target.xiadan_text_shouhuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_name, "field 'xiadan_text_shouhuo_name'", TextView.class);
        target.xiadan_ic_shou = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_shou, "field 'xiadan_ic_shou'", ImageView.class);
        target.xiadan_rl_show = Utils.findRequiredViewAsType(source, R.id.xiadan_rl_show, "field 'xiadan_rl_show'", RelativeLayout.class);
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
        target.xiandan_ic_dizhi = Utils.findRequiredViewAsType(source, R.id.xiandan_ic_dizhi, "field 'xiandan_ic_dizhi'", ImageView.class);
        target.xiadan_text_shouhuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_desc, "field 'xiadan_text_shouhuo_desc'", TextView.class);
        target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
        // These four listeners differ only in the view they are set on, so onViewClicked must tell
        // the taps apart by the view's id.
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
        view_title_bar_tv_bck = view;
        // The debouncing base class ignores a tap that comes before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_rl_fa, "method 'onViewClicked'");
        view_xiadan_rl_fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_rl_shou, "method 'onViewClicked'");
        view_xiadan_rl_shou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiandan_text_dizhi, "method 'onViewClicked'");
        view_xiandan_text_dizhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TYZMapFragmeng target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding on to a released view hierarchy; any
        // use of them after this point gets null.
        target.huoyun_text_qidian = null;
        target.huoyun_text_zhongdian = null;
        target.mapView = null;
        target.xiadan_text_fahuo_phone = null;
        target.xiadan_text_fahuo_name = null;
        target.xiadan_text_fahuo_desc = null;
        target.xiadan_ic_fa = null;
        target.xiadan_text_shouhuo_phone = null;
        target.xiadan_text_shouhuo_name = null;
        target.xiadan_ic_shou = null;
        target.xiadan_rl_show = null;
        target.title_bar_title = null;
        target.xiandan_ic_dizhi = null;
        target.xiadan_text_shouhuo_desc = null;
        target.main_multiview = null;

        // Listeners are detached before the references are dropped, since afterwards nothing could
        // reach these views to detach them.
        view_title_bar_tv_bck.setOnClickListener(null);
        view_title_bar_tv_bck = null;
        view_xiadan_rl_fa.setOnClickListener(null);
        view_xiadan_rl_fa = null;
        view_xiadan_rl_shou.setOnClickListener(null);
        view_xiadan_rl_shou = null;
        view_xiandan_text_dizhi.setOnClickListener(null);
        view_xiandan_text_dizhi = null;
    }
}
