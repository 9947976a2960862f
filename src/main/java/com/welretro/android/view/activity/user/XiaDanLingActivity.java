/*
 * Hosts a single LingDanMapFragmeng in the shared fragment container layout, passing on the
 * launching Intent's Serializable "date" extra under the key "dateIntent" and using horizontal
 * slide animations between fragments.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.fragment.user.LingDanMapFragmeng;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class XiaDanLingActivity extends BaseActivity {
    @Override
    public void initData() {
        Intent intent = getIntent();


        // Without an Intent nothing is loaded, and the user only sees the toast.
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        Bundle bundle = new Bundle();
        // The extra is copied even when it is absent, in which case the fragment receives a null
        // "dateIntent".
        bundle.putSerializable("dateIntent", intent.getSerializableExtra("date"));
        // Creation is skipped when the fragment is already attached, for example after the
        // activity is recreated, so the root is not added twice.
        if (findFragment(LingDanMapFragmeng.class) == null) {
            LingDanMapFragmeng fragment = new LingDanMapFragmeng();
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
