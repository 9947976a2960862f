/*
 * Hosts two child fragments in a NoScrollViewPager under two title tabs, with HuoYunLingFragment
 * at index 0 and HuoYunZhengFragment at index 1. Tapping a tab sets the pager's current item. The
 * page-change listener then disables the selected tab and enables the other, so the selected tab
 * is the one shown disabled.
 */
package com.welretro.android.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.view.adapter.user.FragmentAdapter;
import com.welretro.android.view.fragment.user.HuoYunLingFragment;
import com.welretro.android.view.fragment.user.HuoYunZhengFragment;
import com.welretro.android.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeHuoYunFragment extends BaseFragment {
    @BindView(R.id.title_tab_lingdan)
    TextView title_tab_lingdan;
    @BindView(R.id.title_tab_zhengche)
    TextView title_tab_zhengche;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * The order of this list fixes the page indices that onViewClicked and onPageSelected rely on.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homehuoyun;
    }


    @Override
    public void initData() {
        fragments.add(new HuoYunLingFragment());//零担
        fragments.add(new HuoYunZhengFragment());//整车
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // The listener fires only on a page change, so the starting tab states come from the
        // layout rather than from this code.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0, which with two pages means 1, marks the second tab as
                // selected.
                if (0 == position) {
                    title_tab_lingdan.setEnabled(false);
                    title_tab_zhengche.setEnabled(true);
                } else {
                    title_tab_lingdan.setEnabled(true);
                    title_tab_zhengche.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.title_tab_lingdan, R.id.title_tab_zhengche})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tab_lingdan:
                viewPager.setCurrentItem(0);
                break;
            case R.id.title_tab_zhengche:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


}
