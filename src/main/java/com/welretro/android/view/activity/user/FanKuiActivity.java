/*
 * Lets the user pick an order to give feedback on. The "isDrver" extra decides whether a driver or
 * an owner order list is loaded as the root fragment.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.driver.DrverDingDanRecyFragment;
import com.welretro.android.view.fragment.user.FanKuiRecyFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:反馈(选择订单)
 * </p>
 */
public class FanKuiActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        // Drivers pick from their own orders (siji_order_list), owners from order_list.
        if (getIntent().getBooleanExtra("isDrver", false)) {
            // Only the chosen branch's fragment class is checked, so a list restored with the
            // activity is reused.
            if (findFragment(DrverDingDanRecyFragment.class) == null) {
                // This passes true, whereas the plain driver order screen passes false to the same
                // factory.
                loadRootFragment(R.id.fl_container, DrverDingDanRecyFragment.newInstance(true));
            }
        } else {
            if (findFragment(FanKuiRecyFragment.class) == null) {
                // Type 0 asks for orders of every status.
                loadRootFragment(R.id.fl_container, FanKuiRecyFragment.newInstance(0));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
