/*
 * Hosts SecrhDiZhiFragment as the root of fl_container, loading a new one only when findFragment
 * finds none, so a fragment that is already present is not added twice.
 */
package com.welretro.android.view.activity.driver;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.driver.SecrhDiZhiFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SecrhDiZhiActivity extends BaseSwipeBackActivity {

    @Override
    public void initData() {
        SupportFragment fragment = findFragment(SecrhDiZhiFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, new SecrhDiZhiFragment());
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
