/*
 * Hosts the driver-side bottom navigation. Three child fragments are created once and loaded
 * together into the content frame with the first one shown, and tab clicks swap visibility between
 * them. The visible index is tracked so each switch hides the right fragment, and an RxBus event
 * is posted whenever the selected tab changes.
 */
package com.welretro.android.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.model.bean.event.SwitchFragmentBean;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.fragment.doubl.XiaoXiFrag;
import com.welretro.android.view.fragment.driver.MainDriverHuoYunFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 司机端
 */
public class MainDriverFragment extends BaseFragment {

    /**
     * Slot indices into mFragments. The click handler below uses the literals 0 to 2 rather than
     * these constants.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;

    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * postion is the index of the visible fragment. lastPostion starts at -1, so the very first
     * tab click always posts an event, even one that reselects tab 0.
     */
    int postion = 0;
    int lastPostion = -1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_main_drver;
    }

    @Override
    public void initData() {
        mFragments[FIRST] = new MainDriverHuoYunFragment();
        mFragments[SECOND] = new XiaoXiFrag();
        mFragments[THIRD] = new HomeDriverMyFragment();
        // All three fragments are added at once with slot FIRST visible, so later clicks only
        // toggle visibility and never add fragments.
        loadMultipleRootFragment(R.id.fl_main_content, FIRST,
                mFragments[FIRST],
                mFragments[SECOND],
                mFragments[THIRD]
        );
        initView();
    }


    @OnClick({R.id.rb_home_1, R.id.rb_home_2, R.id.rb_home_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home_1:
                showHideFragment(mFragments[0], mFragments[postion]);
                postion = 0;
                break;
            case R.id.rb_home_2:
                showHideFragment(mFragments[1], mFragments[postion]);
                postion = 1;
                break;
            case R.id.rb_home_3:
                showHideFragment(mFragments[2], mFragments[postion]);
                postion = 2;
                break;
        }
        // Events carry postion+4, so driver tabs post 4, 5 and 6, while MainFragment posts 0 to 3.
        // Example: from tab 0, clicking rb_home_3 shows slot 2, hides slot 0, sets postion to 2
        // and posts 6.
        if (lastPostion != postion) {
            RxBus.newInstance().post(new SwitchFragmentBean(postion+4));
        }

        lastPostion = postion;
    }

    private void initView() {


    }
}
