/*
 * Chooses between the order payment screen and the order detail screen from the intent. The order
 * id goes into the arguments of whichever fragment is loaded into fl_container.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.fragment.user.DingDanDeailFrag;
import com.welretro.android.view.fragment.user.DingDanPayFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:订单详情或支付
 * </p>
 * Extras: order_id (String), pay (boolean). pay=true opens DingDanPayFrag as root (isBack absent,
 * so a successful payment goes to MainActivity), otherwise DingDanDeailFrag.
 */
public class DingDanDeailActivity extends BaseActivity {
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent neither fragment is loaded, and the screen stays empty after the
        // toast.
        if (intent == null) {
            UIUtils.showToastSafe("数据读取失败,请重试!");
            return;
        }
        // The same bundle feeds both branches, and a missing order_id extra is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", intent.getStringExtra("order_id"));
        // pay defaults to false, so callers that do not set it get the detail screen.
        if (intent.getBooleanExtra("pay", false)) {
            // Each branch checks only its own fragment class, so a fragment restored with the
            // activity is reused instead of added again.
            if (findFragment(DingDanPayFrag.class) == null) {
                DingDanPayFrag dingDanPayFrag = new DingDanPayFrag();
                dingDanPayFrag.setArguments(bundle);
                loadRootFragment(R.id.fl_container, dingDanPayFrag);
            }
        } else {
            if (findFragment(DingDanDeailFrag.class) == null) {
                DingDanDeailFrag dingDanDeailFrag = new DingDanDeailFrag();
                dingDanDeailFrag.setArguments(bundle);
                loadRootFragment(R.id.fl_container, dingDanDeailFrag);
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
