/*
 * Hosts the driver's order list in a swipe-back activity. On start it loads a
 * DrverDingDanRecyFragment into the shared fragment container unless one is already there, and
 * fragment transitions slide horizontally.
 */
package com.welretro.android.view.activity.driver;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.driver.DrverDingDanRecyFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:司机订单列表界面
 * </p>
 */
public class DrverDingDanActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        // This check stops a fragment restored with the activity from being joined by a second
        // copy.
        if (findFragment(DrverDingDanRecyFragment.class) == null) {
            // false: the plain order list, a row opens the order detail.
            loadRootFragment(R.id.fl_container, DrverDingDanRecyFragment.newInstance(false));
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
