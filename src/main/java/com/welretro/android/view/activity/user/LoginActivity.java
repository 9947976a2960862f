package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.user.LoginFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:登录
 * </p>
 * Hosts LoginFrag; LoginCodeFrag finishes this activity once MainActivity is started.
 */
public class LoginActivity extends BaseActivity {
    @Override
    public void initData() {
        // A restored LoginFrag is reused instead of adding a second one.
        if (findFragment(LoginFrag.class) == null) {
            loadRootFragment(R.id.fl_container, new LoginFrag());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions inside this activity slide horizontally.
        return new DefaultHorizontalAnimator();
    }
}
