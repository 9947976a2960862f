/*
 * Hosts the real-name verification form. The "isDrver" flag, false by default, goes into a
 * RenZhengFrag that is loaded as root unless one was restored with the activity, and transitions
 * slide horizontally.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.user.RenZhengFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:实名认证
 * </p>
 */
public class RenZhengActivity extends BaseActivity {
    @Override
    public void initData() {
        if (findFragment(RenZhengFrag.class) == null) {
            // isDrver is set only by the driver "my" page.
            loadRootFragment(R.id.fl_container,
                    RenZhengFrag.newInstance(getIntent().getBooleanExtra("isDrver", false)));
        }
    }

    /**
     * This uses the single-container layout that holds fl_container, the same one the other
     * hosting activities use.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
