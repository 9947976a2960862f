package com.welretro.android.view.activity;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.fragment.SplashFrag;
import com.welretro.android.view.fragment.StartFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Launcher: the guide pages (StartFrag) on the first start, afterwards the permission gate
 * (SplashFrag), which goes on to login or the main screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initData() {
        if (findFragment(StartFrag.class) != null || findFragment(SplashFrag.class) != null) {
            return;
        }
        if (SPUtils.newInstance().getBoolean("is_first", true)) {
            loadRootFragment(R.id.fl_container, new StartFrag());
        } else {
            loadRootFragment(R.id.fl_container, new SplashFrag());
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
