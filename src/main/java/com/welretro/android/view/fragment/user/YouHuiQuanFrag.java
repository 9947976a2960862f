/*
 * Lists the user's coupons page by page through the presenter's getList with the get_coupon_list
 * action, appending each page in setData. initData only reads the arguments and sets the title,
 * while the list, adapter, refresh listener and first request wait for onLazyInitView. Load more
 * is turned on only once, by the first response that reports a next page. pager_num is shared by
 * refresh, load-more and the failure paths, which lower it again when a page yields nothing. Both
 * the pick and the "no coupon" actions return through setFragmentResult with code 101 and then
 * pop.
 */
package com.welretro.android.view.fragment.user;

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
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IBaseRecyControler;
import com.welretro.android.model.bean.YouHuiQuanBean;
import com.welretro.android.presenter.user.fragment.YouHuiQuanRecyPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.SpacesItemDecoration;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.adapter.user.YouHuiQuanRecyAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优惠券: the user's coupons. Opened without arguments it only lists them; with select=true (and
 * money, the order amount) a tap hands the coupon back as a fragment result
 * {coupon_id, coupon_type, amount, type} and "不使用优惠券" hands back type -1.
 */
public class YouHuiQuanFrag extends BasePresenterFragment<YouHuiQuanRecyPresenter> implements IBaseRecyControler.IBaseRecyRecyView {

    @BindView(R.id.youhuiquan_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.youhuiquan_swipe_ly)
    SwipeRefreshLayout youhuiquan_swipe_ly;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.youhuiquan_text_buyong)
    TextView youhuiquan_text_buyong;

    private YouHuiQuanRecyAdapter adapter;
    /**
     * Backs the adapter; refresh clears it and every page is appended to it.
     */
    private List<YouHuiQuanBean.DataBean.ResultBean> arrayList;
    private LoadingDialog loadingDialog;
    /**
     * Pick mode (from the pay screen) and the order amount the coupon applies to.
     */
    private boolean select;
    private double money;
    /**
     * Zero-based page index sent as page_num. It is raised before a load-more request and lowered
     * when a page is empty or fails.
     */
    private int pager_num = 0;
    /**
     * Whether the load-more listener is installed; it prevents a second install and gates
     * loadMoreEnd.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_youhuiquan;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            select = bundle.getBoolean("select", false);
            // money defaults to 0 when absent, so in pick mode any non-dazhe coupon with a
            // positive threshold is refused.
            money = bundle.getDouble("money", 0);
        }
        if (select) {
            title_bar_title.setText("选择优惠券");
            youhuiquan_text_buyong.setVisibility(View.VISIBLE);
        } else {
            title_bar_title.setText("优惠券");
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecy();
        initHttp();
        youhuiquan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before resetting the page, so page 0 is appended to an empty list.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                pager_num = 0;
                initHttp();
            }
        });
    }

    private void initHttp() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.setInterceptBack(false);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("page_num", pager_num + "");
        mPresenter.getList("get_coupon_list", SPUtils.newInstance().getString("token", ""), map);
    }

    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        arrayList = new ArrayList<>();
        // money is handed to the adapter here, so initData must have read it from the arguments
        // before this runs.
        adapter = new YouHuiQuanRecyAdapter(arrayList, money);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(AppUtil.dip2px(8)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside pick mode, tapping a coupon does nothing.
                if (!select) {
                    return;
                }
                selectCoupon(arrayList.get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A money-off coupon needs the order to reach its threshold; a discount ("dazhe") always applies.
     */
    private void selectCoupon(YouHuiQuanBean.DataBean.ResultBean bean) {
        // Example: with money 80, a non-dazhe coupon with total_amount 100 shows the toast and
        // returns, while money 120 passes. A dazhe coupon skips the amount check.
        if (!"dazhe".equals(bean.getCoupon_type()) && money < bean.getTotal_amount()) {
            UIUtils.showToastSafe("订单金额未满" + AppUtil.doubleTrans(bean.getTotal_amount()) + "元,不能使用");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("coupon_id", bean.getId());
        bundle.putString("coupon_type", bean.getCoupon_type());
        // The decrese_amount value is returned as amount, and type 0 marks a chosen coupon,
        // against -1 for none.
        bundle.putDouble("amount", bean.getDecrese_amount());
        bundle.putInt("type", 0);
        // The caller matches its request code; the result code is not read.
        setFragmentResult(101, bundle);
        pop();
    }

    /**
     * Runs at most once per fragment because setData checks isLoadMore; the listener raises
     * pager_num before each request.
     */
    private void initLoadMore() {
        isLoadMore = true;
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pager_num++;
                initHttp();
            }
        }, mRecyclerView);
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.youhuiquan_text_buyong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                // As the root of YouHuiQuanActivity there is nothing to pop back to.
                if (select) {
                    pop();
                } else {
                    _mActivity.finish();
                }
                break;
            case R.id.youhuiquan_text_buyong:
                // This result carries only type -1, with no coupon_id or amount keys.
                Bundle bundle = new Bundle();
                bundle.putInt("type", -1);
                setFragmentResult(101, bundle);
                pop();
                break;
        }
    }

    @Override
    public void setData(JSONObject object) {
        // Gson maps the whole response; a missing data or result object is treated as an empty
        // page.
        YouHuiQuanBean bean = new Gson().fromJson(object.toString(), YouHuiQuanBean.class);
        if (bean.getData() != null && bean.getData().getResult() != null) {
            // The first response that has a next page installs load more, and later pages do not
            // install it again.
            if (bean.getData().getNext_page() != 0 && !isLoadMore) {
                initLoadMore();
            }
            // next_page 0 ends load more only once it has been installed; a single-page list never
            // enables it.
            if (bean.getData().getNext_page() == 0 && isLoadMore) {
                adapter.loadMoreEnd();
            }
            arrayList.addAll(bean.getData().getResult());
            // The empty view is set only when no coupons have arrived on any page.
            if (arrayList.size() < 1) {
                adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            }
            adapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastSafe("没有数据了");
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            // Undoes the raise made for the load-more that produced this empty page. Example: page
            // 1 returns nothing, pager_num goes back to 0, and the next load-more asks for page 1
            // again.
            if (pager_num > 0) {
                pager_num--;
            }
        }
    }

    @Override
    public void finshActivity() {
        _mActivity.finish();
    }

    @Override
    public void showLoadingPage() {
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable errorMsg) {
        UIUtils.showToastSafe("没有数据了");
        adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        // Rolls back a failed load-more the same way as an empty page; page 0 stays at 0.
        if (pager_num > 0) {
            pager_num--;
        }
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            // Closes a dialog still showing when the fragment is destroyed before a response
            // arrives.
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Stops the refresh spinner and ends the current load-more so another request can start.
     */
    private void cleanRew() {
        youhuiquan_swipe_ly.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
