/*
 * Wires the views of a DriverJieDanDetailFrag layout into the fragment's fields and click
 * handling, in the ButterKnife style. The constructor looks up each view by id in source, casts it
 * to the field's type and assigns it. Seven clickable views also get a DebouncingOnClickListener
 * that calls target.onViewClicked with the tapped view, and each of those views is kept in a field
 * of this class. unbind undoes all of this and may run only once per binding, after which the
 * fragment's view fields are null again.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

/**
 * Binds the driver's order detail screen. The action button, vehicle picker, contact rows, menu,
 * back and navigation views route to onViewClicked.
 */
public class DriverJieDanDetailFrag_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private DriverJieDanDetailFrag target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener; four of them (the
     * two address rows, the title bar's right view and its back view) have no matching field on
     * the fragment.
     */
    private View view_driver_jiedan_button_next;
    private View view_driver_jiedan_select_chexing_text;
    private View view_driver_jiedan_check_map;
    private View view_driver_jiedan_fahuo_rl;
    private View view_driver_jiedan_shouhuo_rl;
    private View view_title_bar_right_view;
    private View view_title_bar_tv_bck;

    /**
     * Runs on the main thread, as the annotation marks, with source being the inflated root that
     * holds every id looked up below.
     */
    @UiThread
    public DriverJieDanDetailFrag_ViewBinding(final DriverJieDanDetailFrag target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so one lookup serves both.
        View view;
        // findRequiredViewAsType throws an IllegalStateException, naming the field from the
        // description text, if the id is missing from source or the view has a different type.
        target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.driverJiedanFahuoDizhi = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_fahuo_dizhi, "field 'driverJiedanFahuoDizhi'", TextView.class);
        target.driverJiedanFahuoName = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_fahuo_name, "field 'driverJiedanFahuoName'", TextView.class);
        target.driverJiedanShouhuoDizhi = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_shouhuo_dizhi, "field 'driverJiedanShouhuoDizhi'", TextView.class);
        target.driverJiedanShouhuoName = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_shouhuo_name, "field 'driverJiedanShouhuoName'", TextView.class);
        // Looked up untyped first because the same View is cast into the field and also given a
        // listener; the description names both, so a missing id reports the field and the method.
        view = Utils.findRequiredView(source, R.id.driver_jiedan_button_next, "field 'driver_jiedan_button_next' and method 'onViewClicked'");
        target.driver_jiedan_button_next = Utils.castView(view, R.id.driver_jiedan_button_next, "field 'driver_jiedan_button_next'", TextView.class);
        // Keeping this reference lets unbind detach the listener after the fragment's field has
        // been cleared.
        view_driver_jiedan_button_next = view;
        // The debouncing listener drops a tap that arrives before the previous click's handling is
        // re-enabled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself, so onViewClicked receives the actual source among
                // the seven.
                target.onViewClicked(v);
            }
        });
        target.driverJiedanZhuanghuoshijian = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_zhuanghuoshijian, "field 'driverJiedanZhuanghuoshijian'", TextView.class);
        target.driverJiedanMingcheng = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_mingcheng, "field 'driverJiedanMingcheng'", TextView.class);
        target.driverJiedanChexing = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_chexing, "field 'driverJiedanChexing'", TextView.class);
        target.driverJiedanTiji = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_tiji, "field 'driverJiedanTiji'", TextView.class);
        target.driverJiedanZhongliang = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_zhongliang, "field 'driverJiedanZhongliang'", TextView.class);
        target.driverJiedanPrive = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_prive, "field 'driverJiedanPrive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.driver_jiedan_select_chexing_text, "field 'driver_jiedan_select_chexing_text' and method 'onViewClicked'");
        target.driver_jiedan_select_chexing_text = Utils.castView(view, R.id.driver_jiedan_select_chexing_text, "field 'driver_jiedan_select_chexing_text'", TextView.class);
        view_driver_jiedan_select_chexing_text = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The LinearLayout is only bound and gets no listener; taps are handled on
        // driver_jiedan_select_chexing_text.
        target.driver_jiedan_select_chexing = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_select_chexing, "field 'driver_jiedan_select_chexing'", LinearLayout.class);
        // The two phone icons are bound as plain fields with no listener here.
        target.driver_jiedan_fahuo_phone_img = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_fahuo_phone_img, "field 'driver_jiedan_fahuo_phone_img'", ImageView.class);
        target.driver_jiedan_shouhuo_phone_img = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_shouhuo_phone_img, "field 'driver_jiedan_shouhuo_phone_img'", ImageView.class);
        target.driver_jiedan_jianshu = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_jianshu, "field 'driver_jiedan_jianshu'", TextView.class);
        target.driver_jiedan_jianshu_txt = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_jianshu_txt, "field 'driver_jiedan_jianshu_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map' and method 'onViewClicked'");
        target.driver_jiedan_check_map = Utils.castView(view, R.id.driver_jiedan_check_map, "field 'driver_jiedan_check_map'", TextView.class);
        view_driver_jiedan_check_map = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.driver_jiedan_prive_new = Utils.findRequiredViewAsType(source, R.id.driver_jiedan_prive_new, "field 'driver_jiedan_prive_new'", TextView.class);
        // A listener-only binding: no fragment field is set, and the description mentions only the
        // method.
        view = Utils.findRequiredView(source, R.id.driver_jiedan_fahuo_rl, "method 'onViewClicked'");
        view_driver_jiedan_fahuo_rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_jiedan_shouhuo_rl, "method 'onViewClicked'");
        view_driver_jiedan_shouhuo_rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_view, "method 'onViewClicked'");
        view_title_bar_right_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
        view_title_bar_tv_bck = view;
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
        DriverJieDanDetailFrag target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on fields already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field set in the constructor so the fragment stops holding its
        // views.
        target.main_multiview = null;
        target.titleBarTitle = null;
        target.driverJiedanFahuoDizhi = null;
        target.driverJiedanFahuoName = null;
        target.driverJiedanShouhuoDizhi = null;
        target.driverJiedanShouhuoName = null;
        target.driver_jiedan_button_next = null;
        target.driverJiedanZhuanghuoshijian = null;
        target.driverJiedanMingcheng = null;
        target.driverJiedanChexing = null;
        target.driverJiedanTiji = null;
        target.driverJiedanZhongliang = null;
        target.driverJiedanPrive = null;
        target.driver_jiedan_select_chexing_text = null;
        target.driver_jiedan_select_chexing = null;
        target.driver_jiedan_fahuo_phone_img = null;
        target.driver_jiedan_shouhuo_phone_img = null;
        target.driver_jiedan_jianshu = null;
        target.driver_jiedan_jianshu_txt = null;
        target.driver_jiedan_check_map = null;
        target.driver_jiedan_prive_new = null;

        // Each listener captures target, so detaching it stops the views from holding the
        // fragment; the stored reference is then dropped.
        view_driver_jiedan_button_next.setOnClickListener(null);
        view_driver_jiedan_button_next = null;
        view_driver_jiedan_select_chexing_text.setOnClickListener(null);
        view_driver_jiedan_select_chexing_text = null;
        view_driver_jiedan_check_map.setOnClickListener(null);
        view_driver_jiedan_check_map = null;
        view_driver_jiedan_fahuo_rl.setOnClickListener(null);
        view_driver_jiedan_fahuo_rl = null;
        view_driver_jiedan_shouhuo_rl.setOnClickListener(null);
        view_driver_jiedan_shouhuo_rl = null;
        view_title_bar_right_view.setOnClickListener(null);
        view_title_bar_right_view = null;
        view_title_bar_tv_bck.setOnClickListener(null);
        view_title_bar_tv_bck = null;
    }
}
