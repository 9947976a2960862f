package com.welretro.android.view.activity.driver;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.driver.RenZhengCheLiangFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:添加车辆
 * </p>
 */
public class DriverRenZhengCheLiangActivity extends BaseActivity {
    @Override
    public void initData() {
        // The vehicle form is added only when it was not restored with the activity.
        if (findFragment(RenZhengCheLiangFrag.class) == null) {
            loadRootFragment(R.id.fl_container, new RenZhengCheLiangFrag());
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
