/*
 * Opens a web page inside a WebViewFrag. initData copies the "url" extra into the fragment's
 * arguments and loads the fragment as root into fl_container, with horizontal slide transitions.
 */
package com.welretro.android.view.activity.driver;

import android.os.Bundle;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseActivity;
import com.welretro.android.view.fragment.doubl.WebViewFrag;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * <p className="detail">
 * 功能:网页
 * </p>
 */
public class WebActivity extends BaseActivity {
    @Override
    public void initData() {
        // The page fragment is added only when it was not restored with the activity.
        if (findFragment(WebViewFrag.class) == null) {
            WebViewFrag fragment = new WebViewFrag();
            Bundle bundle = new Bundle();
            // The extra is passed on unchanged, so if it is absent the fragment receives null
            // under "url".
            bundle.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(bundle);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
