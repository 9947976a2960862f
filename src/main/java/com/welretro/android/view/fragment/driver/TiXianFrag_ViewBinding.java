/*
 * Binds a withdrawal screen's layout to the fields of TiXianFrag and sends taps on nine views to
 * its onViewClicked, which chooses by view id. Three views, tixian_yinhangka, yinhangka_rl_main
 * and tixian_call_hone, are both fields and click targets: each is looked up once, cast to its
 * field's type and also kept here for unbind. The other six clickable views are kept only here.
 * unbind reverses the constructor: it nulls every field it set on the fragment, removes all nine
 * listeners and forgets the views, and a second call throws.
 */
package com.welretro.android.view.fragment.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.MultiStateView;

/**
 * Binds the withdrawal screen and its success panel. Every clickable view routes to onViewClicked,
 * which switches on the view id.
 */
public class TiXianFrag_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind; that null state is what makes a repeated unbind
     * throw.
     */
    private TiXianFrag target;

    /**
     * One reference per clickable view, held only so unbind can detach its listener; six of these
     * have no matching field on the fragment.
     */
    private View view_tixian_yinhangka;
    private View view_yinhangka_rl_main;
    private View view_tixian_call_hone;
    private View view_title_bar_tv_bck;
    private View view_tixian_weixin;
    private View view_tixian_xhifubao;
    private View view_tixian_success_wancheng;
    private View view_tixian_tixian;
    private View view_tixian_quanbu;

    /**
     * Runs once for each inflated root; any required lookup that finds no view with its id throws
     * an IllegalStateException naming the field or method from the description string.
     */
    @UiThread
    public TiXianFrag_ViewBinding(final TiXianFrag target, View source) {
        this.target = target;

        View view;
        // Plain display fields are filled first; lookup order has no effect, because each one
        // searches the same source view.
        target.main_multiview = Utils.findRequiredViewAsType(source, R.id.main_multiview, "field 'main_multiview'", MultiStateView.class);
        target.tixian_money = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixian_money'", TextView.class);
        target.frag_tixian_success_yuhe = Utils.findRequiredViewAsType(source, R.id.frag_tixian_success_yuhe, "field 'frag_tixian_success_yuhe'", TextView.class);
        target.tixian_success = Utils.findRequiredViewAsType(source, R.id.tixian_success, "field 'tixian_success'", RelativeLayout.class);
        target.tixian_title = Utils.findRequiredViewAsType(source, R.id.tixian_title, "field 'tixian_title'", TextView.class);
        target.frag_tixian_success_fangshi = Utils.findRequiredViewAsType(source, R.id.frag_tixian_success_fangshi, "field 'frag_tixian_success_fangshi'", TextView.class);
        target.frag_tixian_success_time = Utils.findRequiredViewAsType(source, R.id.frag_tixian_success_time, "field 'frag_tixian_success_time'", TextView.class);
        target.tixian_xhifubao_img = Utils.findRequiredViewAsType(source, R.id.tixian_xhifubao_img, "field 'tixian_xhifubao_img'", ImageView.class);
        target.tixian_weixin_img = Utils.findRequiredViewAsType(source, R.id.tixian_weixin_img, "field 'tixian_weixin_img'", ImageView.class);
        target.tixian_yinhangka_img = Utils.findRequiredViewAsType(source, R.id.tixian_yinhangka_img, "field 'tixian_yinhangka_img'", ImageView.class);
        target.tixian_xhifubao_txt = Utils.findRequiredViewAsType(source, R.id.tixian_xhifubao_txt, "field 'tixian_xhifubao_txt'", TextView.class);
        target.tixian_weixin_txt = Utils.findRequiredViewAsType(source, R.id.tixian_weixin_txt, "field 'tixian_weixin_txt'", TextView.class);
        // The description names both roles, so a failed lookup reports that the view was needed as
        // a field and as a click target.
        view = Utils.findRequiredView(source, R.id.tixian_yinhangka, "field 'tixian_yinhangka' and method 'onViewClicked'");
        // castView checks the found view against TextView before storing it, so a layout that
        // changes the widget class fails here rather than with a ClassCastException later in the
        // fragment.
        target.tixian_yinhangka = Utils.castView(view, R.id.tixian_yinhangka, "field 'tixian_yinhangka'", TextView.class);
        view_tixian_yinhangka = view;
        // Debounced: after one click, further clicks are ignored until the next main-thread frame,
        // so a quick double tap on a withdrawal control reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yinhangka_bind_back_img = Utils.findRequiredViewAsType(source, R.id.yinhangka_bind_back_img, "field 'yinhangka_bind_back_img'", ImageView.class);
        target.yinhangka_bind_back_id = Utils.findRequiredViewAsType(source, R.id.yinhangka_bind_back_id, "field 'yinhangka_bind_back_id'", TextView.class);
        target.yinhangka_bind_back_name = Utils.findRequiredViewAsType(source, R.id.yinhangka_bind_back_name, "field 'yinhangka_bind_back_name'", TextView.class);
        target.tixian_edit = Utils.findRequiredViewAsType(source, R.id.tixian_edit, "field 'tixian_edit'", EditText.class);
        // Same dual-role pattern, here cast to RelativeLayout for the fragment's field.
        view = Utils.findRequiredView(source, R.id.yinhangka_rl_main, "field 'yinhangka_rl_main' and method 'onViewClicked'");
        target.yinhangka_rl_main = Utils.castView(view, R.id.yinhangka_rl_main, "field 'yinhangka_rl_main'", RelativeLayout.class);
        view_yinhangka_rl_main = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern with a TextView cast; the id spelling tixian_call_hone must match the
        // layout exactly for the lookup to succeed.
        view = Utils.findRequiredView(source, R.id.tixian_call_hone, "field 'tixian_call_hone' and method 'onViewClicked'");
        target.tixian_call_hone = Utils.castView(view, R.id.tixian_call_hone, "field 'tixian_call_hone'", TextView.class);
        view_tixian_call_hone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are looked up only as click targets, so no cast is done and each is
        // kept as a plain View.
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
        view_title_bar_tv_bck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tixian_weixin, "method 'onViewClicked'");
        view_tixian_weixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tixian_xhifubao, "method 'onViewClicked'");
        view_tixian_xhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Shares the same onViewClicked as the withdrawal controls, so the fragment must tell the
        // success panel's button apart by id.
        view = Utils.findRequiredView(source, R.id.tixian_success_wancheng, "method 'onViewClicked'");
        view_tixian_success_wancheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tixian_tixian, "method 'onViewClicked'");
        view_tixian_tixian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tixian_quanbu, "method 'onViewClicked'");
        view_tixian_quanbu = view;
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
        // The fragment is copied to a local before the field is cleared, so the rest of the method
        // can still reach it.
        TiXianFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any teardown, so a second call throws instead of running the teardown
        // again.
        this.target = null;

        // Nulling the fragment's fields drops its references to views of a layout being torn down;
        // fragment code that touches them after this sees null.
        target.main_multiview = null;
        target.tixian_money = null;
        target.frag_tixian_success_yuhe = null;
        target.tixian_success = null;
        target.tixian_title = null;
        target.frag_tixian_success_fangshi = null;
        target.frag_tixian_success_time = null;
        target.tixian_xhifubao_img = null;
        target.tixian_weixin_img = null;
        target.tixian_yinhangka_img = null;
        target.tixian_xhifubao_txt = null;
        target.tixian_weixin_txt = null;
        target.tixian_yinhangka = null;
        target.yinhangka_bind_back_img = null;
        target.yinhangka_bind_back_id = null;
        target.yinhangka_bind_back_name = null;
        target.tixian_edit = null;
        target.yinhangka_rl_main = null;
        target.tixian_call_hone = null;

        // Each listener is removed before its view reference is dropped; the anonymous listeners
        // capture target, so leaving them set would let these views keep the fragment reachable.
        view_tixian_yinhangka.setOnClickListener(null);
        view_tixian_yinhangka = null;
        view_yinhangka_rl_main.setOnClickListener(null);
        view_yinhangka_rl_main = null;
        view_tixian_call_hone.setOnClickListener(null);
        view_tixian_call_hone = null;
        view_title_bar_tv_bck.setOnClickListener(null);
        view_title_bar_tv_bck = null;
        view_tixian_weixin.setOnClickListener(null);
        view_tixian_weixin = null;
        view_tixian_xhifubao.setOnClickListener(null);
        view_tixian_xhifubao = null;
        view_tixian_success_wancheng.setOnClickListener(null);
        view_tixian_success_wancheng = null;
        view_tixian_tixian.setOnClickListener(null);
        view_tixian_tixian = null;
        view_tixian_quanbu.setOnClickListener(null);
        view_tixian_quanbu = null;
    }
}
