/*
 * Opens the driver's order detail screen. It copies the order_id extra of the launching intent
 * into the arguments of a new DriverJieDanDetailFrag. It then loads that fragment as the root of
 * the container, with horizontal slide animations between fragments.
 */
package com.welretro.android.view.activity.driver;

import android.content.Intent;
import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.fragment.driver.DriverJieDanDetailFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:司机订单详情
 * </p>
 */
public class DrverDingDanDeailActivity extends BaseActivity {
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, only a toast is shown and no fragment is loaded.
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        // A fragment restored with the activity is kept, so recreation does not stack a second
        // detail page.
        if (findFragment(DriverJieDanDetailFrag.class) == null) {
            Bundle bundle = new Bundle();
            // The detail fragment reads the order id from its arguments.
            bundle.putString("order_id", intent.getStringExtra("order_id"));
            DriverJieDanDetailFrag fragment = new DriverJieDanDetailFrag();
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
