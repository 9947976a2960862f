/*
 * Swipe-back screen whose only content is YouHuiQuanFrag, loaded as the root of the shared
 * container unless it is already there.
 */
package com.welretro.android.view.activity.user;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.YouHuiQuanFrag;

public class YouHuiQuanActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {

        if (findFragment(YouHuiQuanFrag.class) == null) {
            loadRootFragment(R.id.fl_container, new YouHuiQuanFrag());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
