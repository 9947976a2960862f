/*
 * Connects HuoYunFragment's form views after inflation and releases them in unbind. The
 * constructor fills 21 fragment fields with text views, edit boxes and icons. It gives nine views
 * debounced click listeners that all forward to onViewClicked, where the view id picks the action.
 * Only huoyun_button_next_pinche is both a field and a click target; the other eight clickable
 * views are kept here only so unbind can detach them. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time with the matching description string.
 */
package com.welretro.android.view.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

/**
 * Binds the freight order form. The two order buttons, the pickers and the contact rows all route to
 * onViewClicked, which switches on the view id.
 */
public class HuoYunFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; null marks the bindings as released.
     */
    private HuoYunFragment target;

    /**
     * One field per clickable view so unbind can clear each listener; of these, the fragment holds
     * only the pinche button, as frag_xiadan_tyz_next.
     */
    private View view_huoyun_button_next_pinche;
    private View view_huoyun_ll_leixing;
    private View view_huoyun_ll_shijian;
    private View view_huoyun_button_next_baoche;
    private View view_huoyun_ll_zheng;
    private View view_huoyun_rl_dingdan;
    private View view_huoyun_ll_ling;
    private View view_xiadan_rl_fa;
    private View view_xiadan_rl_shou;

    @UiThread
    public HuoYunFragment_ViewBinding(final HuoYunFragment target, View source) {
        this.target = target;

        View view;
        // Found once for both roles; the description names the field and the method, so a failed
        // lookup reports both.
        view = Utils.findRequiredView(source, R.id.huoyun_button_next_pinche, "field 'frag_xiadan_tyz_next' and method 'onViewClicked'");
        // The pinche button is stored under the field name frag_xiadan_tyz_next after castView
        // checks that it is a TextView.
        target.frag_xiadan_tyz_next = Utils.castView(view, R.id.huoyun_button_next_pinche, "field 'frag_xiadan_tyz_next'", TextView.class);
        view_huoyun_button_next_pinche = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fields from here to the icon rows are view-only; none of them gets a click listener
        // in this class.
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.huoyun_text_leixing_txt = Utils.findRequiredViewAsType(source, R.id.huoyun_text_leixing_txt, "field 'huoyun_text_leixing_txt'", TextView.class);
        target.dialog_xiadan_jinqian = Utils.findRequiredViewAsType(source, R.id.dialog_xiadan_jinqian, "field 'dialog_xiadan_jinqian'", TextView.class);
        // title_bar_tv_bck is bound as a TextView field here, but no listener is attached to it.
        target.title_bar_tv_bck = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck'", TextView.class);
        target.huoyun_et_zhongliang = Utils.findRequiredViewAsType(source, R.id.huoyun_et_zhongliang, "field 'huoyun_et_zhongliang'", EditText.class);
        target.huoyun_et_tiji = Utils.findRequiredViewAsType(source, R.id.huoyun_et_tiji, "field 'huoyun_et_tiji'", EditText.class);
        target.huoyun_et_jianshu = Utils.findRequiredViewAsType(source, R.id.huoyun_et_jianshu, "field 'huoyun_et_jianshu'", EditText.class);
        // Each place row has a main text and a _right companion view, both bound, so the fragment
        // can change either one.
        target.huoyunTxtChufa = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa, "field 'huoyunTxtChufa'", TextView.class);
        target.huoyunTxtChufaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa_right, "field 'huoyunTxtChufaRight'", TextView.class);
        target.huoyunTxtDaoda = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda, "field 'huoyunTxtDaoda'", TextView.class);
        target.huoyunTxtDaodaRight = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda_right, "field 'huoyunTxtDaodaRight'", TextView.class);
        target.huoyun_ll_shijian_right = Utils.findRequiredViewAsType(source, R.id.huoyun_ll_shijian_right, "field 'huoyun_ll_shijian_right'", TextView.class);
        // Icons and three text views each for the fa and shou rows; their click targets,
        // xiadan_rl_fa and xiadan_rl_shou, are bound further down.
        target.xiadan_ic_fa = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_fa, "field 'xiadan_ic_fa'", ImageView.class);
        target.xiadan_ic_shou = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_shou, "field 'xiadan_ic_shou'", ImageView.class);
        target.xiadan_text_fahuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_desc, "field 'xiadan_text_fahuo_desc'", TextView.class);
        target.xiadan_text_fahuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_name, "field 'xiadan_text_fahuo_name'", TextView.class);
        target.xiadan_text_fahuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_phone, "field 'xiadan_text_fahuo_phone'", TextView.class);
        target.xiadan_text_shouhuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_desc, "field 'xiadan_text_shouhuo_desc'", TextView.class);
        target.xiadan_text_shouhuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_name, "field 'xiadan_text_shouhuo_name'", TextView.class);
        target.xiadan_text_shouhuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_phone, "field 'xiadan_text_shouhuo_phone'", TextView.class);
        // From here on each view is click-only, so the description string names only the method.
        view = Utils.findRequiredView(source, R.id.huoyun_ll_leixing, "method 'onViewClicked'");
        view_huoyun_ll_leixing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_ll_shijian, "method 'onViewClicked'");
        view_huoyun_ll_shijian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The baoche button, unlike the pinche button, has no fragment field.
        view = Utils.findRequiredView(source, R.id.huoyun_button_next_baoche, "method 'onViewClicked'");
        view_huoyun_button_next_baoche = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_ll_zheng, "method 'onViewClicked'");
        view_huoyun_ll_zheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_rl_dingdan, "method 'onViewClicked'");
        view_huoyun_rl_dingdan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_ll_ling, "method 'onViewClicked'");
        view_huoyun_ll_ling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // xiadan_rl_fa and xiadan_rl_shou are the click targets for the rows whose icons and texts
        // were bound above.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        HuoYunFragment target = this.target;
        // Throws on a second call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound, so the fragment holds no views after
        // unbind.
        target.frag_xiadan_tyz_next = null;
        target.titleBarTitle = null;
        target.huoyun_text_leixing_txt = null;
        target.dialog_xiadan_jinqian = null;
        target.title_bar_tv_bck = null;
        target.huoyun_et_zhongliang = null;
        target.huoyun_et_tiji = null;
        target.huoyun_et_jianshu = null;
        target.huoyunTxtChufa = null;
        target.huoyunTxtChufaRight = null;
        target.huoyunTxtDaoda = null;
        target.huoyunTxtDaodaRight = null;
        target.huoyun_ll_shijian_right = null;
        target.xiadan_ic_fa = null;
        target.xiadan_ic_shou = null;
        target.xiadan_text_fahuo_desc = null;
        target.xiadan_text_fahuo_name = null;
        target.xiadan_text_fahuo_phone = null;
        target.xiadan_text_shouhuo_desc = null;
        target.xiadan_text_shouhuo_name = null;
        target.xiadan_text_shouhuo_phone = null;

        // Each of the nine listeners is removed before its reference is dropped, so the views no
        // longer point back at the fragment.
        view_huoyun_button_next_pinche.setOnClickListener(null);
        view_huoyun_button_next_pinche = null;
        view_huoyun_ll_leixing.setOnClickListener(null);
        view_huoyun_ll_leixing = null;
        view_huoyun_ll_shijian.setOnClickListener(null);
        view_huoyun_ll_shijian = null;
        view_huoyun_button_next_baoche.setOnClickListener(null);
        view_huoyun_button_next_baoche = null;
        view_huoyun_ll_zheng.setOnClickListener(null);
        view_huoyun_ll_zheng = null;
        view_huoyun_rl_dingdan.setOnClickListener(null);
        view_huoyun_rl_dingdan = null;
        view_huoyun_ll_ling.setOnClickListener(null);
        view_huoyun_ll_ling = null;
        view_xiadan_rl_fa.setOnClickListener(null);
        view_xiadan_rl_fa = null;
        view_xiadan_rl_shou.setOnClickListener(null);
        view_xiadan_rl_shou = null;
    }
}
