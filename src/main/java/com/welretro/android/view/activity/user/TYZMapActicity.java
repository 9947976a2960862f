/*
 * Map screen that forwards the intent's Bundle extra named bundle, unchanged, as the arguments of
 * a new map fragment. The fragment is loaded into the shared container only when no map fragment
 * is attached yet.
 */
package com.welretro.android.view.activity.user;

import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.user.TYZMapFragmeng;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p className="detail">
 * 功能:地图详情Activity
 * </p>
 */
public class TYZMapActicity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        SupportFragment tyzMapFrag = findFragment(TYZMapFragmeng.class);
        if (tyzMapFrag == null) {
            TYZMapFragmeng tyzMapFragmeng = new TYZMapFragmeng();
            // If the extra is absent, the fragment gets null arguments.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            tyzMapFragmeng.setArguments(bundle);
            loadRootFragment(R.id.fl_container, tyzMapFragmeng);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
