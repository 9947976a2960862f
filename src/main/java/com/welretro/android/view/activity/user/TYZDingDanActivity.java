/*
 * Order list screen. On first creation it loads the order list fragment, built with argument 0,
 * into the shared container; it skips this when a restored instance already exists. Fragment
 * transitions use a horizontal animation.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.TYZDingDanRecyFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:订单列表界面
 * </p>
 */
public class TYZDingDanActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        if (findFragment(TYZDingDanRecyFragment.class) == null) {
            loadRootFragment(R.id.fl_container, TYZDingDanRecyFragment.newInstance(0));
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
