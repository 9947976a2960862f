package com.welretro.android.view.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.adapter.user.FragmentAdapter;
import com.welretro.android.view.fragment.user.DingDanRecyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p className="detail">
 * 功能:我的订单
 * </p>
 * One DingDanRecyFragment per tab; the tab value is the order_status filter of order_list
 * (0 all, 1 in progress, 2 completed, 3 cancelled). Each page loads when first shown.
 */
public class DingDanActivity extends BaseSwipeBackActivity {
    private static final String[] TITLES = {"全部", "进行中", "已完成", "已取消"};
    private static final int[] TYPES = {0, 1, 2, 3};

    private TabAdapter adapter;

    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.dingdan_tab)
    TabLayout dingdan_tab;
    @BindView(R.id.dingdan_viewpager)
    ViewPager dingdan_viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.o_activity_dingdan;
    }

    @Override
    public void initData() {
        title_bar_title.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (int type : TYPES) {
            fragments.add(DingDanRecyFragment.newInstance(type));
        }
        dingdan_viewpager.setOffscreenPageLimit(TYPES.length);
        adapter = new TabAdapter(getSupportFragmentManager(), fragments);
        dingdan_viewpager.setAdapter(adapter);
        dingdan_tab.setupWithViewPager(dingdan_viewpager);
        for (int i = 0; i < TITLES.length; i++) {
            dingdan_tab.getTabAt(i).setText(TITLES[i]);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        adapter.flush();
    }

    /**
     * Shows a page (which makes it load, onLazyInitView) only once it is resumed:
     * DingDanRecyFragment also reloads in onResume after its first load, so a page made visible
     * before its onResume would request its first page twice and list every order twice.
     */
    static class TabAdapter extends FragmentAdapter {
        private ViewGroup pendingContainer;
        private int pendingPosition;
        private Object pendingObject;

        TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (((Fragment) object).isResumed()) {
                pendingObject = null;
                super.setPrimaryItem(container, position, object);
            } else {
                pendingContainer = container;
                pendingPosition = position;
                pendingObject = object;
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            flush();
        }

        void flush() {
            if (pendingObject != null && ((Fragment) pendingObject).isResumed()) {
                Object object = pendingObject;
                pendingObject = null;
                super.setPrimaryItem(pendingContainer, pendingPosition, object);
            }
        }
    }

    @OnClick(R.id.title_bar_tv_bck)
    public void onViewClicked(View view) {
        finish();
    }
}
