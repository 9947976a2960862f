/*
 * Fragment that inflates test_fragment through getLayoutId and does nothing in initData.
 */
package com.welretro.android.test;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;

public class testFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.test_fragment;
    }

    @Override
    public void initData() {


    }




}
