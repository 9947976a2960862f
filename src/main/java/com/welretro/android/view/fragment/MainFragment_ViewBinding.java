/*
 * Binds MainFragment's layout. The content frame is stored in the fragment's field, and the four
 * tab views get debouncing click listeners that all call onViewClicked(View), which tells the tabs
 * apart by id. The tab views are kept here only so unbind() can clear their listeners. A second
 * unbind() throws IllegalStateException, because the first call nulls target.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(); that null is the guard against a
     * repeated unbind.
     */
    private MainFragment target;

    private View rbHome1View;
    private View rbHome2View;
    private View rbHome3View;
    private View rbHome4View;

    /**
     * Must run on the UI thread. A layout missing fl_main_content or any of rb_home_1 to rb_home_4
     * throws IllegalStateException with the quoted description, before any partial state is
     * returned.
     */
    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
        View view;
        // The tabs are registered only for clicks, with no fragment field. Debouncing suppresses
        // rapid repeat taps before they reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.rb_home_1, "method 'onViewClicked'");
        rbHome1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_home_2, "method 'onViewClicked'");
        rbHome2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_home_3, "method 'onViewClicked'");
        rbHome3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_home_4, "method 'onViewClicked'");
        rbHome4View = view;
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
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMainContent = null;

        rbHome1View.setOnClickListener(null);
        rbHome1View = null;
        rbHome2View.setOnClickListener(null);
        rbHome2View = null;
        rbHome3View.setOnClickListener(null);
        rbHome3View = null;
        rbHome4View.setOnClickListener(null);
        rbHome4View = null;
    }
}
