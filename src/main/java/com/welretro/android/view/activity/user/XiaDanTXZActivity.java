/*
 * Swipe-back screen that loads XiaDanTYZFragment as the root of the shared container, handing it
 * the launching Intent's "parmBean" extra under the new key "xiaDanBean", with horizontal fragment
 * animations.
 */
package com.welretro.android.view.activity.user;

import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.XiaDanTYZFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class XiaDanTXZActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {

        // The bundle is built only when no such fragment exists yet, so a restored fragment keeps
        // the arguments it was first given.
        if (findFragment(XiaDanTYZFragment.class) == null) {
            XiaDanTYZFragment fragment = new XiaDanTYZFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("xiaDanBean", getIntent().getSerializableExtra("parmBean"));
            fragment.setArguments(bundle);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
