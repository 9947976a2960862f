/*
 * Binds HomeHuoYunFragment's two title tabs and its pager from the source view, and sends clicks
 * on both tabs through DebouncingOnClickListener to onViewClicked. unbind clears the three fields
 * and both listeners. It throws IllegalStateException if called again after the bindings have been
 * cleared.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.NoScrollViewPager;

public class HomeHuoYunFragment_ViewBinding implements Unbinder {
  private HomeHuoYunFragment target;

  /**
   * Kept only so unbind can remove the first tab's click listener; the field below does the same
   * for the second tab.
   */
  private View view2131297014;

  private View view2131297015;

  @UiThread
  public HomeHuoYunFragment_ViewBinding(HomeHuoYunFragment target, View source) {
    this.target = target;

    View view;
    // The tab is found once as a required view and then cast to TextView, because it is both a
    // bound field and a click target.
    view = Utils.findRequiredView(source, R.id.title_tab_lingdan, "field 'title_tab_lingdan' and method 'onViewClicked'");
    target.title_tab_lingdan = Utils.castView(view, R.id.title_tab_lingdan, "field 'title_tab_lingdan'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tab_zhengche, "field 'title_tab_zhengche' and method 'onViewClicked'");
    target.title_tab_zhengche = Utils.castView(view, R.id.title_tab_zhengche, "field 'title_tab_zhengche'", TextView.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener, so unbind only has to null its field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHuoYunFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tab_lingdan = null;
    target.title_tab_zhengche = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the tabs no longer call into the
    // fragment.
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
