/*
 * Binds MainDriverFragment's layout. The content frame goes into the fragment's field, and the
 * three tab views get debouncing click listeners that all call onViewClicked(View), which switches
 * on the view id. The tab views are remembered so unbind() can remove those listeners. unbind()
 * may run only once; a second call throws IllegalStateException.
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

public class MainDriverFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run, and that null is how a repeated unbind is detected.
     */
    private MainDriverFragment target;

    private View rbHome1View;
    private View rbHome2View;
    private View rbHome3View;

    /**
     * Every lookup is required, so a layout without fl_main_content or any of rb_home_1 to
     * rb_home_3 throws IllegalStateException here, with the quoted description in the message.
     */
    @UiThread
    public MainDriverFragment_ViewBinding(final MainDriverFragment target, View source) {
        this.target = target;

        target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
        View view;
        // The tab views have no fragment field. These private references are the only ones this
        // class keeps, and they exist for cleanup in unbind().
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MainDriverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMainContent = null;

        // Removing the listeners releases the anonymous instances that captured target, before the
        // view references themselves are cleared.
        rbHome1View.setOnClickListener(null);
        rbHome1View = null;
        rbHome2View.setOnClickListener(null);
        rbHome2View = null;
        rbHome3View.setOnClickListener(null);
        rbHome3View = null;
    }
}
