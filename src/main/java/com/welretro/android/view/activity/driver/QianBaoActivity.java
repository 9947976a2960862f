/*
 * Hosts QianBaoFrag in fl_container of the shared fragment layout and passes on the caller's
 * isUser flag, which defaults to false. The fragment is loaded as root only when none exists, and
 * fragment transitions use horizontal animations.
 */
package com.welretro.android.view.activity.driver;

import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.driver.QianBaoFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class QianBaoActivity extends BaseActivity {

    @Override
    public void initData() {
        // The check stops a second root fragment from being loaded when an instance is already
        // present, as after the activity is recreated.
        if(findFragment(QianBaoFrag.class) == null){
            QianBaoFrag fragment = new QianBaoFrag();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUser",getIntent().getBooleanExtra("isUser",false));
            fragment.setArguments(bundle);
            loadRootFragment(R.id.fl_container,fragment);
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
