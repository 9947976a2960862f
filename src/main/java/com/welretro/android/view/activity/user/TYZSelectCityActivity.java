/*
 * City selection screen that loads the city fragment into the shared container layout on first
 * creation. When the activity is recreated, it reuses the restored fragment instead.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.TYZSelectCityFragment;

/**
 * <p className="detail">
 * 功能:选择城市Activity
 * </p>
 */
public class TYZSelectCityActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        if (findFragment(TYZSelectCityFragment.class) == null) {
            loadRootFragment(R.id.fl_container, new TYZSelectCityFragment());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
