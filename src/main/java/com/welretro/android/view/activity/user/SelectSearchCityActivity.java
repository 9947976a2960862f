/*
 * Hosts the city search fragment in the shared fragment container layout. The fragment is added
 * only when none is attached, so a recreated activity keeps the restored one.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.SelectSearchCityFragment;

public class SelectSearchCityActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        if (findFragment(SelectSearchCityFragment.class) == null) {
            loadRootFragment(R.id.fl_container, new SelectSearchCityFragment());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
