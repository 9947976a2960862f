/*
 * Loads the stored user_id's orders a page at a time through the presenter's getDrverList and
 * shows them in a list with pull-to-refresh and load-more. pager_num is the shared page cursor:
 * load-more raises it before a request, an empty or failed page lowers it back, and
 * pull-to-refresh resets it to 0 after clearing the rows. arrayList is handed to the adapter by
 * reference, so setData appends to it and then notifies the adapter. initRecy has to run before
 * reload, setData or the error and loading callbacks, because all of them use arrayList and
 * adapter.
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
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.welretro.android.view.activity.driver.DrverDingDanDeailActivity;
import com.welretro.android.view.adapter.driver.DrverDingDanRecyAdapter;
import com.welretro.android.view.adapter.driver.DrverFanKuiDingDanRecyAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's own orders (siji_order_list), page by page. As the order list a row opens the
 * order detail; with isFanKui a row opens the feedback form for that order.
 */
public class DrverDingDanRecyFragment extends BasePresenterFragment<DingDanRecyPresenter> implements IDingDanRecyControler.IDingDanRecyView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.dingdan_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.dingdan_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;
    private BaseQuickAdapter<DingdanRecyBean.ResultBean, BaseViewHolder> adapter;
    private List<DingdanRecyBean.ResultBean> arrayList;
    private LoadingDialog loadingDialog;
    /**
     * Read from the arguments in initData; it has to be set before initRecy picks the adapter.
     */
    private boolean isFanKui;
    /**
     * Zero-based page index sent as page_num.
     */
    private int pager_num = 0;

    public static DrverDingDanRecyFragment newInstance(boolean isFanKui) {
        Bundle bundle = new Bundle();
        DrverDingDanRecyFragment fragment = new DrverDingDanRecyFragment();
        // Stored under the same key that initData reads back.
        bundle.putBoolean("isFanKui", isFanKui);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fankui_recy;
    }

    @Override
    public void initData() {
        // Missing arguments count as false, which gives the plain order list.
        isFanKui = getArguments() != null && getArguments().getBoolean("isFanKui", false);
        title_bar_title.setText(isFanKui ? "反馈" : "我的订单");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecy();
        initHttp();
        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    private void reload() {
        // Rows are cleared and the adapter notified before the request, so stale orders never mix
        // with the new page 0.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        pager_num = 0;
        initHttp();
    }

    private void initHttp() {
        // A new dialog is created and shown for every request, each load-more page included.
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        // Read from SPUtils again on every request.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Status 0 asks for orders of every status.
        map.put("order_status", "0");
        // Sent as text, for example "2" for the third page.
        map.put("page_num", "" + pager_num);
        mPresenter.getDrverList(SPUtils.newInstance().getString("token", ""), map);
    }

    private void initRecy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        if (isFanKui) {
            adapter = new DrverFanKuiDingDanRecyAdapter(arrayList);
        } else {
            adapter = new DrverDingDanRecyAdapter(arrayList);
        }
        // Passes 8 dp, converted to pixels, to SpacesItemDecoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(AppUtil.dip2px(8)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an empty list reloads from page 0.
                if (arrayList.size() == 0) {
                    reload();
                    return;
                }
                // position indexes arrayList directly, which matches the adapter's rows because
                // both share the same list.
                DingdanRecyBean.ResultBean bean = arrayList.get(position);
                if (isFanKui) {
                    FanKuiFrag fankuiFrag = new FanKuiFrag();
                    Bundle bundle = new Bundle();
                    // The feedback screen receives the order's id, its status code and its display
                    // fields as arguments.
                    bundle.putString("order_id", bean.getId());
                    bundle.putInt("order_state", bean.getOrder_status());
                    bundle.putString("add_time", bean.getAdd_time());
                    bundle.putString("start_title", bean.getStart_title());
                    bundle.putString("end_title", bean.getEnd_title());
                    bundle.putString("order_name", bean.getOrder_status_name());
                    bundle.putString("type_name", bean.getOrder_type_name());
                    fankuiFrag.setArguments(bundle);
                    start(fankuiFrag);
                } else {
                    Intent intent = new Intent(_mActivity, DrverDingDanDeailActivity.class);
                    intent.putExtra("order_id", bean.getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; setData or showErrorPage lower it again if that page
                // brings nothing.
                pager_num++;
                initHttp();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.title_bar_tv_bck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                _mActivity.finish();
                break;
        }
    }

    @Override
    public void setData(DingdanRecyBean bean) {
        // A null bean counts as the end of the data: the empty view is set only when no rows
        // exist, and load-more is closed.
        if (bean == null) {
            UIUtils.showToastSafe("没有更多数据了");
            if (arrayList.size() < 1) {
                adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            }
            adapter.loadMoreEnd();
            // The page that gave nothing is asked again on the next load-more.
            if (pager_num > 0) {
                // Example: pages 0 and 1 are loaded, load-more asks for page 2, null comes back,
                // and pager_num returns to 1.
                pager_num--;
            }
        } else {
            // getResult is appended with no null check, so a non-null bean must carry a non-null
            // result list.
            arrayList.addAll(bean.getResult());
            if (arrayList.size() < 1) {
                adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
            }
            adapter.notifyDataSetChanged();
            // A next_page of 0 means no further page, so the load-more footer switches to its end
            // state.
            if (bean.getNext_page() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void setDataTYZ(TYZRrcyBean bean) {

    }

    @Override
    public void finshActivity() {

    }

    @Override
    public void showLoadingPage() {
        // Ends the refresh spinner and the load-more progress, then closes the dialog.
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void showErrorPage(Throwable e) {
        UIUtils.showToastSafe("没有数据了");
        // Sets the empty layout; BaseQuickAdapter shows it only while its data list is empty.
        adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        // Rolls the cursor back so the failed page is requested again next time.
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
        // Closes the dialog before the fragment is destroyed so the dialog does not outlive the
        // screen.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    private void cleanRew() {
        driver_jiedan_swipe_ly.setRefreshing(false);
        // Marks the current load-more as done so the adapter can ask for the next page.
        adapter.loadMoreComplete();
    }
}
