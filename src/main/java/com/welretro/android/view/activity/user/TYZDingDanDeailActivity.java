/*
 * Opens either the payment view or the detail view of one order. The pay extra chooses which
 * fragment to load, and the order_id extra is passed to it as an argument. A fragment already
 * restored by the system is not added again, and transitions use a horizontal animation.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.fragment.user.TYZDingDanDeailFrag;
import com.welretro.android.view.fragment.user.TYZDingDanPayFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:订单详情或支付
 * </p>
 */
public class TYZDingDanDeailActivity extends BaseActivity {
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, only a toast is shown and the container stays empty.
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        Bundle bundle = new Bundle();
        // Both fragments read this same bundle; a missing order_id extra is stored as null.
        bundle.putString("order_id", intent.getStringExtra("order_id"));
        // pay defaults to false, so callers that omit it get the detail fragment. For example,
        // pay=true with an order_id loads the payment fragment with that id.
        if (intent.getBooleanExtra("pay", false)) {
            if (findFragment(TYZDingDanPayFrag.class) == null) {
                TYZDingDanPayFrag tyzDingDanPayFrag = new TYZDingDanPayFrag();
                tyzDingDanPayFrag.setArguments(bundle);
                loadRootFragment(R.id.fl_container, tyzDingDanPayFrag);
            }
        } else {
            if (findFragment(TYZDingDanDeailFrag.class) == null) {
                TYZDingDanDeailFrag tyzDingDanDeailFrag = new TYZDingDanDeailFrag();
                tyzDingDanDeailFrag.setArguments(bundle);
                loadRootFragment(R.id.fl_container, tyzDingDanDeailFrag);
            }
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
