/*
 * Binds the views of a layout to fields of a RenZhengCheLiangFrag and routes clicks on eleven of
 * those views to its onViewClicked method, then undoes all of it in unbind. The constructor
 * searches the given root for each required view. It stores seven of them in the fragment's fields
 * as two ImageViews, three TextViews and two EditTexts. It keeps the eleven clickable views in its
 * own private fields and gives each a debouncing click listener. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.welretro.android.view.fragment.driver;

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

public class RenZhengCheLiangFrag_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is what marks the bindings as
     * already cleared.
     */
    private RenZhengCheLiangFrag target;
    /**
     * Each view field keeps one clickable view, named by number as it stands, only so that unbind
     * can detach its click listener later.
     */
    private View view2131296643;
    private View view2131296639;
    private View view2131297010;
    private View view2131296638;
    private View view2131296899;
    private View view2131296895;
    private View view2131296893;
    private View view2131296903;
    private View view2131296900;
    private View view2131296869;
    private View view2131296897;

    @UiThread
    public RenZhengCheLiangFrag_ViewBinding(final RenZhengCheLiangFrag target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_renzheng_xingshizheng, "field 'img_renzheng_xingshizheng' and method 'onViewClicked'");
        // The same view is both a fragment field and a click source, so it is found once and then
        // cast to ImageView; a view of another type makes castView throw.
        target.img_renzheng_xingshizheng = Utils.castView(view, R.id.img_renzheng_xingshizheng, "field 'img_renzheng_xingshizheng'", ImageView.class);
        view2131296643 = view;
        // DebouncingOnClickListener drops a click that arrives before the listener has re-enabled
        // itself after a previous click, so rapid repeated taps produce one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // All eleven listeners call the same method with the clicked view, so
                // onViewClicked must tell the views apart itself, for example by their ids.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_renzheng_chetou, "field 'img_renzheng_chetou' and method 'onViewClicked'");
        target.img_renzheng_chetou = Utils.castView(view, R.id.img_renzheng_chetou, "field 'img_renzheng_chetou'", ImageView.class);
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept here,
        // because unbind only has to null the fragment's field for them.
        target.renzheng_ll_chexing_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chexing_text, "field 'renzheng_ll_chexing_text'", TextView.class);
        target.renzheng_ll_chechang_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chechang_text, "field 'renzheng_ll_chechang_text'", TextView.class);
        target.renzheng_ll_chepai_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chepai_text, "field 'renzheng_ll_chepai_text'", TextView.class);
        // tiji and zaizhong are bound as EditText, unlike the three TextViews above, so the layout
        // must declare editable views for these two ids.
        target.renzheng_ll_tiji_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_tiji_text, "field 'renzheng_ll_tiji_text'", EditText.class);
        target.renzheng_ll_zaizhong_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_zaizhong_text, "field 'renzheng_ll_zaizhong_text'", EditText.class);
        // The back view only gets a click listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_renzheng_call, "method 'onViewClicked'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_dizhi, "method 'onViewClicked'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chepai, "method 'onViewClicked'");
        view2131296895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chechang, "method 'onViewClicked'");
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_zaizhong, "method 'onViewClicked'");
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_kongjian, "method 'onViewClicked'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qianbao_tixian, "method 'onViewClicked'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chexing, "method 'onViewClicked'");
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this version, or listeners
     * and fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before any other clearing, so a
        // second call hits the null check and throws IllegalStateException instead of clearing
        // twice.
        RenZhengCheLiangFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_renzheng_xingshizheng = null;
        target.img_renzheng_chetou = null;
        target.renzheng_ll_chexing_text = null;
        target.renzheng_ll_chechang_text = null;
        target.renzheng_ll_chepai_text = null;
        target.renzheng_ll_tiji_text = null;
        target.renzheng_ll_zaizhong_text = null;

        // Each listener is removed before its field is dropped, because the anonymous listener
        // holds the fragment and would keep it reachable through the view.
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296895.setOnClickListener(null);
        view2131296895 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
