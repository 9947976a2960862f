/*
 * Settings screen that places the settings fragment in the shared container layout, only when none
 * is attached yet, and gives fragment transitions a horizontal animation. It extends the plain
 * base activity rather than the swipe-back one.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.driver.SheZhiFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:设置
 * </p>
 */
public class SheZhiActivity extends BaseActivity {
    @Override
    public void initData() {
        if (findFragment(SheZhiFrag.class) == null) {
            loadRootFragment(R.id.fl_container, new SheZhiFrag());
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
