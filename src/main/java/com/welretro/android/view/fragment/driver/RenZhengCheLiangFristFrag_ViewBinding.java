/*
 * Connects RenZhengCheLiangFristFrag to its form layout. The constructor stores three text views,
 * two edit texts and two image views in the fragment's fields. It gives eleven views, the two
 * image views among them, a debouncing click listener that calls the fragment's onViewClicked with
 * the tapped view. Each clicked view is also kept in one of the numbered fields, so unbind can
 * detach every listener after nulling the fragment's fields. unbind may run once.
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

/**
 * Binds the first vehicle verification form (same layout as RenZhengCheLiangFrag).
 */
public class RenZhengCheLiangFristFrag_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; its being null is what makes a
     * second unbind throw.
     */
    private RenZhengCheLiangFristFrag target;

    /**
     * Each numbered field keeps one clicked view, in the order the constructor binds them, so
     * unbind can reach it again; the fragment itself has fields for only the first two.
     */
    private View view2131296643;
    private View view2131296639;
    private View view2131296638;
    private View view2131296893;
    private View view2131296895;
    private View view2131296897;
    private View view2131296899;
    private View view2131297010;
    private View view2131296869;
    private View view2131296900;
    private View view2131296903;

    @UiThread
    public RenZhengCheLiangFristFrag_ViewBinding(final RenZhengCheLiangFristFrag target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of another type fails at once with
        // an exception that names the field.
        target.renzheng_ll_chepai_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chepai_text, "field 'renzheng_ll_chepai_text'", TextView.class);
        target.renzheng_ll_chexing_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chexing_text, "field 'renzheng_ll_chexing_text'", TextView.class);
        target.renzheng_ll_chechang_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_chechang_text, "field 'renzheng_ll_chechang_text'", TextView.class);
        // renzheng_ll_zaizhong_text and renzheng_ll_tiji_text are bound as EditText, while the
        // three before them are TextView.
        target.renzheng_ll_zaizhong_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_zaizhong_text, "field 'renzheng_ll_zaizhong_text'", EditText.class);
        target.renzheng_ll_tiji_text = Utils.findRequiredViewAsType(source, R.id.renzheng_ll_tiji_text, "field 'renzheng_ll_tiji_text'", EditText.class);
        // The image view is found once and used both as the fragment's field and as a click
        // target, which is why the description names both.
        view = Utils.findRequiredView(source, R.id.img_renzheng_xingshizheng, "field 'img_renzheng_xingshizheng' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView before it is stored.
        target.img_renzheng_xingshizheng = Utils.castView(view, R.id.img_renzheng_xingshizheng, "field 'img_renzheng_xingshizheng'", ImageView.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener lets a quick double tap reach onViewClicked only once.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_renzheng_chetou, "field 'img_renzheng_chetou' and method 'onViewClicked'");
        target.img_renzheng_chetou = Utils.castView(view, R.id.img_renzheng_chetou, "field 'img_renzheng_chetou'", ImageView.class);
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are click targets only; the fragment keeps no field for them, so
        // these numbered fields are their only reference.
        view = Utils.findRequiredView(source, R.id.img_renzheng_call, "method 'onViewClicked'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // renzheng_ll_chechang is clickable as a row of its own, apart from its text field bound
        // above; the same holds for chepai, chexing and zaizhong.
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chechang, "method 'onViewClicked'");
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chepai, "method 'onViewClicked'");
        view2131296895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_chexing, "method 'onViewClicked'");
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_dizhi, "method 'onViewClicked'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_tv_bck, "method 'onViewClicked'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qianbao_tixian, "method 'onViewClicked'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_kongjian, "method 'onViewClicked'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.renzheng_ll_zaizhong, "method 'onViewClicked'");
        view2131296903 = view;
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
        RenZhengCheLiangFristFrag target = this.target;
        // Throws on a second call, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled first so it holds no views of the destroyed layout.
        target.renzheng_ll_chepai_text = null;
        target.renzheng_ll_chexing_text = null;
        target.renzheng_ll_chechang_text = null;
        target.renzheng_ll_zaizhong_text = null;
        target.renzheng_ll_tiji_text = null;
        target.img_renzheng_xingshizheng = null;
        target.img_renzheng_chetou = null;

        // Each listener is removed and its view dropped, in the same order the constructor set
        // them.
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296895.setOnClickListener(null);
        view2131296895 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
    }
}
