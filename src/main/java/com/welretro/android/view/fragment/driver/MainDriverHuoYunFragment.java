/*
 * Shows the driver's running orders in a pull-to-refresh list and opens the order hall. The list
 * object is created once in initData and shared with DrverDingDanRecyAdapter. initHttp asks
 * DriverMainHuoYunPresenter for the orders; the presenter answers through setData, which refills
 * that same list, or through showLoadingPage and showErrorPage, which stop the refresh spinner.
 * Reloads come from the first lazy load, a swipe, resuming, or the fragment being shown again, and
 * isLoaded keeps the later triggers off until the first load has run.
 */
package com.welretro.android.view.fragment.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IDrverMainHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.presenter.driver.DriverMainHuoYunPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.SpacesItemDecoration;
import com.welretro.android.view.activity.driver.DrverDingDanDeailActivity;
import com.welretro.android.view.activity.driver.JieDanActivity;
import com.welretro.android.view.adapter.driver.DrverDingDanRecyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机端首页: the way into the order hall and the driver's orders in progress. The presenter's
 * location subscription stops the main location updates on the first fix.
 */
public class MainDriverHuoYunFragment extends BasePresenterFragment<DriverMainHuoYunPresenter> implements IDrverMainHuoYunControler.IDrverMainHuoYunView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.driver_huoyun_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.driver_huoyun_swipe_ly)
    SwipeRefreshLayout driver_huoyun_swipe_ly;
    /**
     * Shared with the adapter, so it must be changed in place; the adapter keeps this same
     * instance.
     */
    private List<DingdanRecyBean.ResultBean> list;
    private DrverDingDanRecyAdapter adapter;
    /**
     * Guards the reload paths in onResume and onHiddenChanged.
     */
    private boolean isLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_main_driver_huoyun;
    }

    @Override
    public void initData() {
        title_bar_title.setText("货运");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new DrverDingDanRecyAdapter(list);
        // Row spacing of 8 dp, turned into pixels by AppUtil.dip2px.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(AppUtil.dip2px(8)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With an empty list there is no row to open, so the tap reloads instead.
                if (list.size() == 0) {
                    initHttp();
                    return;
                }
                Intent intent = new Intent(_mActivity, DrverDingDanDeailActivity.class);
                intent.putExtra("order_id", list.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        driver_huoyun_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttp();
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initHttp();
        // Until this first load has run, isLoaded stays false, so onResume and onHiddenChanged
        // send no request of their own.
        isLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from an order or the order hall the running orders may have changed.
        if (isLoaded && !isHidden()) {
            initHttp();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Read before super, which may run the first (lazy) load itself.
        boolean wasLoaded = isLoaded;
        super.onHiddenChanged(hidden);
        // On the first show wasLoaded is still false, so only the lazy load's request goes out.
        if (!hidden && wasLoaded) {
            initHttp();
        }
    }

    /**
     * 获取正在运营中的订单: page 0 of the driver's orders with status 1.
     */
    private void initHttp() {
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        // Example body: user_id from SPUtils (empty if absent), order_status 1 and page_num 0; the
        // token goes to the presenter as its own argument.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("order_status", "1");
        map.put("page_num", "0");
        mPresenter.getDrverList(SPUtils.newInstance().getString("token", ""), map);
    }

    @OnClick({R.id.driver_huoyun_jiedan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_huoyun_jiedan://接单大厅
                startActivity(new Intent(_mActivity, JieDanActivity.class));
                break;
        }
    }

    @Override
    public void setData(DingdanRecyBean bean) {
        // Cleared first, so a reply replaces the list rather than adding to it.
        list.clear();
        // A null bean means the driver has no running order.
        if (bean != null) {
            list.addAll(bean.getResult());
        }
        if (list.size() < 1) {
            // Shown whenever the reply leaves no orders, a null bean included.
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingPage() {
        // Only stops the swipe refresh spinner.
        driver_huoyun_swipe_ly.setRefreshing(false);
    }

    @Override
    public void showErrorPage(Throwable e) {
        driver_huoyun_swipe_ly.setRefreshing(false);
        // A failed reload keeps any orders already shown; the empty view appears only if none are
        // there.
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
    }
}
