/*
 * Shows the orders of one station, chosen by the int argument markId, as a paged list requested
 * through the presenter's initTuoYunDetail with token, user_id, station_id and page_num. initData
 * builds the list, adapter and listeners and asks for page 0, and every other method relies on
 * that having run. Each page arrives in setList and is appended to the list that backs the
 * adapter. Load-more raises page_num before a request and showErrorPage lowers it again, while
 * pull-to-refresh and a tap on an empty list restart from page 0. showLoadingPage and
 * showErrorPage both stop the spinners and close the dialog.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackPresenterFragment;
import com.welretro.android.controler.IWuLiuControler;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.presenter.driver.WuLiuMapPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.activity.driver.DrverDingDanDeailActivity;
import com.welretro.android.view.adapter.driver.DriverJieDanRecyAdapter;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One logistics centre's orders (get_station_order), page by page. A row opens the order detail.
 */
public class WuLiuZXDetailFrag extends BaseSwipeBackPresenterFragment<WuLiuMapPresenter> implements IWuLiuControler.IWuLiuView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.wuliu_detail_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.wuliu_detail_swipe_ly)
    SwipeRefreshLayout wuliu_detail_swipe_ly;
    /**
     * Backs the adapter by reference, so every change must be followed by a notify call before the
     * rows redraw.
     */
    private List<JieDanListBean.DataBean.ResultBean> list;
    private DriverJieDanRecyAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Station id from the arguments, sent as station_id on every request.
     */
    private int markId;
    /**
     * Zero-based index of the last requested page. It is raised before a load-more request and
     * lowered on error, so a retry asks for the same page.
     */
    private int page_num = 0;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_wuliu_detail;
    }

    @Override
    public void initData() {
        title_bar_title.setText("物流中心");
        // Requires arguments to be set; a missing markId key reads as 0.
        markId = getArguments().getInt("markId");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(10)));
        list = new ArrayList<>();
        adapter = new DriverJieDanRecyAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards list.get against an empty list; in that case the tap starts a reload
                // instead.
                if (list.size() == 0) {
                    reload();
                    return;
                }
                Intent intent = new Intent(_mActivity, DrverDingDanDeailActivity.class);
                // The order id travels as a String extra, built by appending an empty string.
                intent.putExtra("order_id", list.get(position).getId() + "");
                startActivity(intent);
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raising the page first makes the request below ask for the next page;
                // showErrorPage undoes it if that request fails.
                page_num++;
                initHttp();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        wuliu_detail_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        initHttp();
    }

    /**
     * Clears and redraws before resetting page_num, so page 0 is appended to an empty list.
     * Re-enabling load-more undoes an earlier loadMoreEnd.
     */
    private void reload() {
        list.clear();
        adapter.notifyDataSetChanged();
        page_num = 0;
        adapter.setEnableLoadMore(true);
        initHttp();
    }

    private void initHttp() {
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("station_id", markId + "");
        map.put("page_num", page_num + "");
        // Missing user_id or token values are sent as empty strings.
        mPresenter.initTuoYunDetail(SPUtils.newInstance().getString("token", ""), map);
    }

    @OnClick({R.id.title_bar_tv_bck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
        }
    }

    @Override
    public void setList(JieDanListBean bean) {
        // Appends rather than replaces, which is what builds the paged list; reload empties it
        // before page 0.
        list.addAll(bean.getData().getResult());
        // A next_page of 0 marks the last page, and loadMoreEnd stops further load-more calls
        // until reload enables them again.
        if (bean.getData().getNext_page() == 0) {
            adapter.loadMoreEnd();
        }
        // The empty view is set only when no rows have arrived on any page.
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMark(MapMarkBean bean) {

    }

    @Override
    public void onNext(String result) {

    }

    @Override
    public void showLoadingPage() {
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        // Rolls back the raise made for a failed load-more; page 0 stays at 0. Example: pages 0
        // and 1 loaded, page 2 fails, page_num returns to 1, and the next load-more asks for 2
        // again.
        if (page_num > 0) {
            page_num--;
        }
        cleanRew();
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        }
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * Stops the pull-to-refresh spinner and ends the adapter's current load-more so it can request
     * again.
     */
    private void cleanRew() {
        wuliu_detail_swipe_ly.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing when the fragment is destroyed before a response arrives.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }
}
