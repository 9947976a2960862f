/*
 * Connects the HomeTYZFragment's layout to its fields and click handling. The constructor looks up
 * each required view under the given root and stores a typed reference in the matching
 * package-visible field of the fragment. It also attaches debouncing click listeners that all
 * forward to the fragment's single onViewClicked(View). The seventeen clickable views are also
 * kept here so unbind() can detach their listeners later. The constructor must run on the UI
 * thread after the layout exists, and unbind() may follow only once: it clears the fragment's 28
 * view fields and every listener this object attached.
 */
package com.welretro.android.view.fragment;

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
 * Implements Unbinder so the owner can release these bindings through one call. Each instance is
 * one-shot, because target becomes null after the first unbind().
 */
public class HomeTYZFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is non-null from construction until unbind(), and unbind() uses
     * its null state to detect a second call.
     */
    private HomeTYZFragment target;

    /**
     * Holds each view that received a click listener, kept only so unbind() can reset that
     * listener and drop the view. Views bound purely as fields are not kept here, because unbind()
     * nulls the fragment's own fields instead.
     */
    private View titleBarTvBckView;
    private View xiadanTyzStartSonghuoView;
    private View xiadanTyzStartShangmenView;
    private View fragXiadanTyzNextView;
    private View xiadanTyzXianfuView;
    private View xiadanTyzDaofuView;
    private View dialogXiadanJinqianView;
    /**
     * These ten views have no matching fragment field. They exist here only as click sources,
     * which is why their lookup descriptions name just the method.
     */
    private View xiadanTyzLeixingView;
    private View huoyunLlZhengView;
    private View huoyunLlLingView;
    private View titleBarRightViewView;
    private View xiadanRlFaView;
    private View xiadanRlShouView;
    private View huoyunLlShijianView;
    private View xiadanTyzShangmenLlView;
    private View xiadanTyzSonghuoLlView;
    private View xiadanTyzHuizhiLlView;

    /**
     * Runs on the UI thread because it reads the view hierarchy and sets listeners. Every lookup
     * is required: if an id is absent from source, ButterKnife's Utils throws
     * IllegalStateException with the quoted description in the message. A layout change that
     * removes or renames one of these ids therefore fails here, not later as a null field.
     */
    @UiThread
    public HomeTYZFragment_ViewBinding(final HomeTYZFragment target, View source) {
        this.target = target;

        // Display-only views are fetched and cast in one step. A view of the wrong class makes the
        // cast fail, with the same description in the error.
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        // Scratch reference reused for every clickable view. Each one is looked up once, cast into
        // the fragment field if one exists, remembered in a private field for unbind(), and then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck' and method 'onViewClicked'");
        target.title_bar_tv_bck = Utils.castView(view, R.id.title_bar_tv_bck, "field 'title_bar_tv_bck'", TextView.class);
        titleBarTvBckView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick. All
        // 17 listeners call the same fragment method with the clicked view, so the fragment must
        // tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same pattern repeats for the other clickable views that also have a fragment field.
        // The lookups are independent of one another, so their order does not matter.
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_start_songhuo, "field 'xiadan_tyz_start_songhuo' and method 'onViewClicked'");
        target.xiadan_tyz_start_songhuo = Utils.castView(view, R.id.xiadan_tyz_start_songhuo, "field 'xiadan_tyz_start_songhuo'", TextView.class);
        xiadanTyzStartSonghuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_start_shangmen, "field 'xiadan_tyz_start_shangmen' and method 'onViewClicked'");
        target.xiadan_tyz_start_shangmen = Utils.castView(view, R.id.xiadan_tyz_start_shangmen, "field 'xiadan_tyz_start_shangmen'", TextView.class);
        xiadanTyzStartShangmenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_xiadan_tyz_next, "field 'frag_xiadan_tyz_next' and method 'onViewClicked'");
        target.frag_xiadan_tyz_next = Utils.castView(view, R.id.frag_xiadan_tyz_next, "field 'frag_xiadan_tyz_next'", TextView.class);
        fragXiadanTyzNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only populate fragment fields; none get a listener. They are nulled in
        // unbind() but are not tracked in the private fields.
        target.huoyun_txt_daoda = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda, "field 'huoyun_txt_daoda'", TextView.class);
        target.huoyun_txt_chufa = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa, "field 'huoyun_txt_chufa'", TextView.class);
        target.huoyun_txt_chufa_right = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_chufa_right, "field 'huoyun_txt_chufa_right'", TextView.class);
        target.frag_xiadan_tyz_leixing_txt = Utils.findRequiredViewAsType(source, R.id.frag_xiadan_tyz_leixing_txt, "field 'frag_xiadan_tyz_leixing_txt'", TextView.class);
        target.huoyun_txt_daoda_right = Utils.findRequiredViewAsType(source, R.id.huoyun_txt_daoda_right, "field 'huoyun_txt_daoda_right'", TextView.class);
        // These three are EditText, unlike the TextViews around them. Changing their layout
        // element to another class would make this cast throw.
        target.xiadanTyzZhongliang = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_zhongliang, "field 'xiadanTyzZhongliang'", EditText.class);
        target.xiadanTyzTiji = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_tiji, "field 'xiadanTyzTiji'", EditText.class);
        target.xiadanTyzJianshu = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_jianshu, "field 'xiadanTyzJianshu'", EditText.class);
        target.xiadan_ic_fa = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_fa, "field 'xiadan_ic_fa'", ImageView.class);
        target.xiadan_ic_shou = Utils.findRequiredViewAsType(source, R.id.xiadan_ic_shou, "field 'xiadan_ic_shou'", ImageView.class);
        target.xiadan_text_fahuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_desc, "field 'xiadan_text_fahuo_desc'", TextView.class);
        target.xiadan_text_shouhuo_desc = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_desc, "field 'xiadan_text_shouhuo_desc'", TextView.class);
        target.xiadan_text_shouhuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_name, "field 'xiadan_text_shouhuo_name'", TextView.class);
        target.xiadan_text_shouhuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_shouhuo_phone, "field 'xiadan_text_shouhuo_phone'", TextView.class);
        target.xiadan_text_fahuo_name = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_name, "field 'xiadan_text_fahuo_name'", TextView.class);
        target.xiadan_text_fahuo_phone = Utils.findRequiredViewAsType(source, R.id.xiadan_text_fahuo_phone, "field 'xiadan_text_fahuo_phone'", TextView.class);
        target.huoyun_ll_shijian_right = Utils.findRequiredViewAsType(source, R.id.huoyun_ll_shijian_right, "field 'huoyun_ll_shijian_right'", TextView.class);
        target.xiadan_tyz_songhuo = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_songhuo, "field 'xiadan_tyz_songhuo'", TextView.class);
        target.xiadan_tyz_shangmen = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_shangmen, "field 'xiadan_tyz_shangmen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_xianfu, "field 'xiadan_tyz_xianfu' and method 'onViewClicked'");
        target.xiadan_tyz_xianfu = Utils.castView(view, R.id.xiadan_tyz_xianfu, "field 'xiadan_tyz_xianfu'", TextView.class);
        xiadanTyzXianfuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_daofu, "field 'xiadan_tyz_daofu' and method 'onViewClicked'");
        target.xiadan_tyz_daofu = Utils.castView(view, R.id.xiadan_tyz_daofu, "field 'xiadan_tyz_daofu'", TextView.class);
        xiadanTyzDaofuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // xiadan_tyz_huizhi is bound only as a field. Clicks for it are taken from the separate
        // xiadan_tyz_huizhi_ll, registered at the end.
        target.xiadan_tyz_huizhi = Utils.findRequiredViewAsType(source, R.id.xiadan_tyz_huizhi, "field 'xiadan_tyz_huizhi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_xiadan_jinqian, "field 'dialog_xiadan_jinqian' and method 'onViewClicked'");
        target.dialog_xiadan_jinqian = Utils.castView(view, R.id.dialog_xiadan_jinqian, "field 'dialog_xiadan_jinqian'", TextView.class);
        dialogXiadanJinqianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are bound only for clicks: the fragment has no field for them, and
        // the private reference is the only one this class keeps.
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_leixing, "method 'onViewClicked'");
        xiadanTyzLeixingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_ll_zheng, "method 'onViewClicked'");
        huoyunLlZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.huoyun_ll_ling, "method 'onViewClicked'");
        huoyunLlLingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_right_view, "method 'onViewClicked'");
        titleBarRightViewView = view;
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
        view = Utils.findRequiredView(source, R.id.huoyun_ll_shijian, "method 'onViewClicked'");
        huoyunLlShijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_shangmen_ll, "method 'onViewClicked'");
        xiadanTyzShangmenLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_songhuo_ll, "method 'onViewClicked'");
        xiadanTyzSonghuoLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiadan_tyz_huizhi_ll, "method 'onViewClicked'");
        xiadanTyzHuizhiLlView = view;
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
        HomeTYZFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 28 fragment fields set in the constructor, so the fragment no longer refers to
        // views from this hierarchy. Fragment code that touches these fields after unbind() will
        // hit a NullPointerException.
        target.titleBarTitle = null;
        target.title_bar_tv_bck = null;
        target.xiadan_tyz_start_songhuo = null;
        target.xiadan_tyz_start_shangmen = null;
        target.frag_xiadan_tyz_next = null;
        target.huoyun_txt_daoda = null;
        target.huoyun_txt_chufa = null;
        target.huoyun_txt_chufa_right = null;
        target.frag_xiadan_tyz_leixing_txt = null;
        target.huoyun_txt_daoda_right = null;
        target.xiadanTyzZhongliang = null;
        target.xiadanTyzTiji = null;
        target.xiadanTyzJianshu = null;
        target.xiadan_ic_fa = null;
        target.xiadan_ic_shou = null;
        target.xiadan_text_fahuo_desc = null;
        target.xiadan_text_shouhuo_desc = null;
        target.xiadan_text_shouhuo_name = null;
        target.xiadan_text_shouhuo_phone = null;
        target.xiadan_text_fahuo_name = null;
        target.xiadan_text_fahuo_phone = null;
        target.huoyun_ll_shijian_right = null;
        target.xiadan_tyz_songhuo = null;
        target.xiadan_tyz_shangmen = null;
        target.xiadan_tyz_xianfu = null;
        target.xiadan_tyz_daofu = null;
        target.xiadan_tyz_huizhi = null;
        target.dialog_xiadan_jinqian = null;

        // Each anonymous listener captured target. Clearing the listeners and then dropping the
        // view references leaves no path from these views back to the fragment through this
        // object. No null checks are needed, because the constructor sets all 17 fields before it
        // can return.
        titleBarTvBckView.setOnClickListener(null);
        titleBarTvBckView = null;
        xiadanTyzStartSonghuoView.setOnClickListener(null);
        xiadanTyzStartSonghuoView = null;
        xiadanTyzStartShangmenView.setOnClickListener(null);
        xiadanTyzStartShangmenView = null;
        fragXiadanTyzNextView.setOnClickListener(null);
        fragXiadanTyzNextView = null;
        xiadanTyzXianfuView.setOnClickListener(null);
        xiadanTyzXianfuView = null;
        xiadanTyzDaofuView.setOnClickListener(null);
        xiadanTyzDaofuView = null;
        dialogXiadanJinqianView.setOnClickListener(null);
        dialogXiadanJinqianView = null;
        xiadanTyzLeixingView.setOnClickListener(null);
        xiadanTyzLeixingView = null;
        huoyunLlZhengView.setOnClickListener(null);
        huoyunLlZhengView = null;
        huoyunLlLingView.setOnClickListener(null);
        huoyunLlLingView = null;
        titleBarRightViewView.setOnClickListener(null);
        titleBarRightViewView = null;
        xiadanRlFaView.setOnClickListener(null);
        xiadanRlFaView = null;
        xiadanRlShouView.setOnClickListener(null);
        xiadanRlShouView = null;
        huoyunLlShijianView.setOnClickListener(null);
        huoyunLlShijianView = null;
        xiadanTyzShangmenLlView.setOnClickListener(null);
        xiadanTyzShangmenLlView = null;
        xiadanTyzSonghuoLlView.setOnClickListener(null);
        xiadanTyzSonghuoLlView = null;
        xiadanTyzHuizhiLlView.setOnClickListener(null);
        xiadanTyzHuizhiLlView = null;
    }
}
