/*
 * Hosts the user-side bottom navigation, with four child fragments loaded together into one frame
 * and the first one visible. A tab click shows the chosen fragment and hides the one at postion.
 * It then saves the new index through SPUtils under "select_postion" and posts an RxBus
 * SwitchFragmentBean when the index changed.
 */
package com.welretro.android.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.model.bean.event.SwitchFragmentBean;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.view.fragment.doubl.XiaoXiFrag;
import com.welretro.android.view.fragment.user.HuoYunFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FORE = 3;


    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;

    private SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * Index of the visible fragment, starting at 0 to match the FIRST argument of
     * loadMultipleRootFragment. lastPostion starts at -1, so the first click always posts.
     */
    int postion = 0;
    int lastPostion = -1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_main;

    }

    @Override
    public void initData() {
        mFragments[FIRST] = new HomeTYZFragment();
        mFragments[SECOND] = new HuoYunFragment();
        // Only the message fragment gets arguments here (isUser=true). MainDriverFragment creates
        // XiaoXiFrag without any, so this flag is what distinguishes the two uses.
        XiaoXiFrag xiaoxiFragment = new XiaoXiFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUser", true);
        xiaoxiFragment.setArguments(bundle);
        mFragments[THIRD] = xiaoxiFragment;
        mFragments[FORE] = new HomeMyFragment();
        loadMultipleRootFragment(R.id.fl_main_content, FIRST,
                mFragments[FIRST],
                mFragments[SECOND],
                mFragments[THIRD],
                mFragments[FORE]);
        initView();
    }


    @OnClick({R.id.rb_home_1, R.id.rb_home_2, R.id.rb_home_3,R.id.rb_home_4})
    public void onViewClicked(View view) {
        // Tabs do not map to slots in order: rb_home_1 shows slot 1 and rb_home_2 shows slot 0,
        // while rb_home_3 and rb_home_4 match slots 2 and 3. Example: from the start, tapping
        // rb_home_1 shows slot 1, hides slot 0, sets postion to 1, saves 1 and posts
        // SwitchFragmentBean(1).
        switch (view.getId()) {
            case R.id.rb_home_1:
                showHideFragment(mFragments[1], mFragments[postion]);
                postion = 1;
                break;
            case R.id.rb_home_2:
                showHideFragment(mFragments[0], mFragments[postion]);
                postion = 0;
                break;
            case R.id.rb_home_3:
                showHideFragment(mFragments[2], mFragments[postion]);
                postion = 2;
                break;
            case R.id.rb_home_4:
                showHideFragment(mFragments[3], mFragments[postion]);
                postion = 3;
                break;
        }
        // Saved on every click, including a repeat tap on the current tab. The event below is
        // posted only when the index changed.
        SPUtils.newInstance().putInt("select_postion",postion);
        if(lastPostion != postion){
            RxBus.newInstance().post(new SwitchFragmentBean(postion));
        }
        lastPostion = postion;
    }

    private void initView() {


    }

}
