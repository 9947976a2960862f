/*
 * Swipe-back screen that shows either a message detail fragment or the message list in the shared
 * container. The boolean extra "intentType" chooses between them, and false or absent selects the
 * list. The detail fragment gets the "title" and "msg_type" extras copied into its arguments.
 */
package com.welretro.android.view.activity.user;

import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.fragment.doubl.XiaoXiDetailsFrag;
import com.welretro.android.view.fragment.doubl.XiaoXiFrag;

public class XiaoXiActivity extends BaseSwipeBackActivity {
    @Override
    public void initData() {
        //加载详情页
        if (getIntent().getBooleanExtra("intentType", false)) {
            // A restored detail fragment is kept. A missing "msg_type" is passed on as 0.
            if (findFragment(XiaoXiDetailsFrag.class) != null) {
                return;
            }
            XiaoXiDetailsFrag fragment = new XiaoXiDetailsFrag();
            Bundle bundle = new Bundle();
            // A missing title is passed on as null.
            bundle.putString("title", getIntent().getStringExtra("title"));
            bundle.putInt("msg_type", getIntent().getIntExtra("msg_type", 0));
            fragment.setArguments(bundle);
            loadRootFragment(R.id.fl_container, fragment);
        }
        //加载列表
        else if (findFragment(XiaoXiFrag.class) == null) {
            // List mode adds the fragment only when none is present, so recreation does not stack
            // a second list.
            loadRootFragment(R.id.fl_container, new XiaoXiFrag());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
