/*
 * Shows a paged list of orders, filtered by an integer type passed in the fragment arguments. On
 * lazy init it builds the RecyclerView and requests page 0 through the presenter, sending the user
 * id and token read from SPUtils. Results come back through setDataTYZ, which appends them to the
 * list the adapter shares. It turns on load-more the first time a nonzero next page is reported
 * and ends load-more when next page is 0. Pull-to-refresh clears the list and restarts at page 0,
 * load-more moves pager_num forward, and the error and empty-data paths step it back.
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
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IDingDanRecyControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.TYZRrcyBean;
import com.welretro.android.presenter.user.fragment.DingDanRecyPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.SpacesItemDecoration;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.view.adapter.user.TYZDingDanRecyAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TYZDingDanRecyFragment extends BasePresenterFragment<DingDanRecyPresenter> implements IDingDanRecyControler.IDingDanRecyView {


    @BindView(R.id.dingdan_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.dingdan_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;
    private TYZDingDanRecyAdapter adapter;
    private List<TYZRrcyBean.DataBean.ResultBean> arrayList;


    @BindView(R.id.title_bar_title)
    TextView title_bar_title;


    /**
     * The type is stored under "type", which onLazyInitView reads back. A fragment created any
     * other way has no arguments, and getArguments() then returns null.
     */
    public static TYZDingDanRecyFragment newInstance(int type) {
        Bundle args = new Bundle();
        TYZDingDanRecyFragment fragment = new TYZDingDanRecyFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        title_bar_title.setText("我的订单");
    }

    private LoadingDialog loadingDialog;
    private int type = 0;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Must be read before initHttp, because the request sends it as order_status.
        type = getArguments().getInt("type");

        // initRecy must run before the first request, since setDataTYZ writes into the list and
        // adapter it creates.
        initRecy();
        initHttp();

        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old items are cleared before pager_num resets, so page-0 results replace the
                // list rather than append to stale rows.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                pager_num = 0;
                initHttp();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fankui_recy;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Zero-based page index sent as page_num. Load-more increments it before requesting, and the
     * failure paths decrement it so the same page is requested again.
     */
    private int pager_num = 0;

    /**
     * Each call shows a new loading dialog, which showLoadingPage or showErrorPage close when the
     * presenter answers. Stored preferences that are absent are sent as empty strings.
     */
    private void initHttp() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id",""));
        // The int becomes a string parameter: for example, type 2 is sent as "2".
        map.put("order_status", type + "");
        map.put("page_num", pager_num + "");
        mPresenter.getTYZList(SPUtils.newInstance().getString("token",""), map);

    }


    /**
     * The adapter is built over arrayList itself, so appending to that list and calling
     * notifyDataSetChanged is enough to show new rows. The decoration adds 8dp, converted to
     * pixels, between items.
     */
    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        arrayList = new ArrayList<>();
        adapter = new TYZDingDanRecyAdapter(arrayList);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(AppUtil.dip2px(8)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no loaded items, a tap reloads from page 0 instead of opening a detail
                // page.
                if (arrayList.size() == 0) {
                    arrayList.clear();
                    pager_num = 0;
                    initHttp();
                } else {
                    TYZDingDanDeailFrag frag=new TYZDingDanDeailFrag();
                    Bundle bundle=new Bundle();
                    // The detail fragment receives the item's id as a string under "order_id".
                    bundle.putString("order_id",arrayList.get(position).getId()+"");
                    frag.setArguments(bundle);
                    start(frag);
                }


            }
        });

        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Guards initLoadMore so the listener is registered only once. Nothing in this class sets it
     * back to false.
     */
    private boolean isLoadMore;

    private void initLoadMore() {
        // Set before the listener is attached, so a repeated setDataTYZ cannot register it twice.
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


    @OnClick(R.id.title_bar_tv_bck)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
        }
    }

    /**
     * Example: the first page reports next_page 3 while isLoadMore is false, so load-more is
     * enabled. A later page reporting next_page 0 calls loadMoreEnd. A null bean or null data
     * shows a toast and the empty view, and decrements pager_num.
     */
    @Override
    public void setDataTYZ(TYZRrcyBean bean) {


        if (bean != null && bean.getData() != null) {

            if (bean.getData().getNext_page() != 0 && !isLoadMore) {
                initLoadMore();
            }

            if (bean.getData().getNext_page() == 0 && isLoadMore) {
                adapter.loadMoreEnd();
            }
            arrayList.addAll(bean.getData().getResult());
            // The empty view is set only if the list is still empty after appending, such as when
            // page 0 returns no results.
            if (arrayList.size() < 1) {
                adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            }
            adapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastSafe("没有数据了");
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            pager_num--;

        }

    }

    /**
     * Called when a response finishes. It stops both progress indicators and closes the loading
     * dialog; it does not show anything itself.
     */
    @Override
    public void showLoadingPage() {
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * Example: if page 2 fails, pager_num drops to 1, so the next load-more requests page 2 again.
     * A failure on page 0 leaves pager_num at 0.
     */
    @Override
    public void showErrorPage(Throwable errorMsg) {
        if (pager_num > 0) {
            pager_num--;
        }
        UIUtils.showToastSafe("没有数据了");
        adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before the fragment is torn down, so it does not outlive
        // the screen.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Stops the pull-to-refresh spinner and marks the current load-more as finished, so the
     * adapter can request the next page.
     */
    private void cleanRew() {
        driver_jiedan_swipe_ly.setRefreshing(false);
        adapter.loadMoreComplete();
    }


    @Override
    public void setData(DingdanRecyBean bean) {

    }

    @Override
    public void finshActivity() {

    }
}
