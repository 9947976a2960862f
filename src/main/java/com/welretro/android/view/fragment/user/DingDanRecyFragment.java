/*
 * Shows a paged list of orders filtered by an order status given at creation, loading pages
 * through DingDanRecyPresenter and sending taps to one of two detail screens. onLazyInitView
 * builds the list and makes the first request. Pull-to-refresh, resume and a tap on an empty list
 * all reset to page 0 and request again, while load-more advances the page. The presenter replies
 * through setData or showErrorPage, and showLoadingPage and showErrorPage both stop the refresh
 * and load-more indicators and close the loading dialog. arrayList is the adapter's own list, so
 * it is changed in place and the adapter is notified.
 */
package com.welretro.android.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import com.welretro.android.view.activity.user.DingDanDeailActivity;
import com.welretro.android.view.activity.user.TYZDingDanDeailActivity;
import com.welretro.android.view.adapter.user.DingDanRecyAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DingDanRecyFragment extends BasePresenterFragment<DingDanRecyPresenter> implements IDingDanRecyControler.IDingDanRecyView {

    @BindView(R.id.dingdan_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.dingdan_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;
    /**
     * The same list instance is handed to the adapter in initRecy; clearing or adding here changes
     * what the adapter shows after notifyDataSetChanged.
     */
    private DingDanRecyAdapter adapter;
    private List<DingdanRecyBean.ResultBean> arrayList;
    private LoadingDialog loadingDialog;
    /**
     * Set by the first initHttp and never cleared in this class, so every onResume after that
     * point reloads from page 0.
     */
    private boolean isRefresh;
    /**
     * Order status filter from the arguments; it is sent as order_status and also picks the
     * empty-list layout.
     */
    private int type = 0;
    /**
     * Zero-based page index sent as page_num; incremented by load-more and rolled back when a load
     * fails.
     */
    private int pager_num = 0;//页码
    /**
     * Copied from the last successful response; 0 makes load-more end instead of requesting
     * another page.
     */
    private int next_page = 0;//是否有下页

    /**
     * Storing type in the arguments lets it survive fragment recreation; onLazyInitView reads it
     * back.
     */
    public static DingDanRecyFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        DingDanRecyFragment fragment = new DingDanRecyFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Must come first because initHttp sends type, and initRecy must run before the refresh
        // listener, which uses arrayList and adapter.
        type = getArguments().getInt("type");
        initRecy();
        initHttp();
        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before resetting to page 0 keeps the first page from being appended
                // after stale rows.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                pager_num = 0;
                initHttp();
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initHttp() {
        // Marks that a load has started, which arms the reload in onResume.
        isRefresh = true;
        loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.setInterceptBack(false);
        loadingDialog.show();
        Logger.e("initHttp");
        // User id and token come from SPUtils, defaulting to empty strings; numbers are sent as
        // strings, e.g. type 2 on page 1 sends order_status "2" and page_num "1".
        Map map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        map.put("order_status", "" + type);
        map.put("page_num", "" + pager_num);

        mPresenter.getList(SPUtils.newInstance().getString("token", ""), map);

    }


    private void initRecy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        adapter = new DingDanRecyAdapter(arrayList);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(AppUtil.dip2px(8)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no rows loaded, a tap acts as a retry that reloads from page 0 instead of
                // opening details.
                if (arrayList.size() == 0) {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    pager_num = 0;
                    initHttp();
                } else if (arrayList.get(position).getOrder_type() == 3) {
                    Intent intent = new Intent(_mActivity, TYZDingDanDeailActivity.class);
                    intent.putExtra("order_id", arrayList.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, DingDanDeailActivity.class);
                    intent.putExtra("order_id", arrayList.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the flag saved by setData; before any response arrives it is still 0, so
                // load-more ends at once.
                if (next_page == 0) {
                    adapter.loadMoreEnd();
                } else {
                    pager_num++;
                    initHttp();
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_dingdan_recy;
    }


    /**
     * isRefresh is false only before the first request, which also keeps this from touching
     * arrayList and adapter before onLazyInitView creates them. After that, returning from a
     * detail screen reloads the list from page 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            arrayList.clear();
            adapter.notifyDataSetChanged();
            pager_num = 0;
            initHttp();
        }
    }

    /**
     * A null bean only shows a toast and leaves pager_num and the indicators as they are.
     */
    @Override
    public void setData(DingdanRecyBean bean) {
        if (bean == null) {
            UIUtils.showToastSafe("没有更多数据了");

        } else {
            // Saved for the next load-more; 0 also ends load-more right away so the footer offers
            // no further pages.
            next_page = bean.getNext_page();
            if (bean.getNext_page() == 0) {
                adapter.loadMoreEnd();
            }
            arrayList.addAll(bean.getResult());
            // Only when no rows have loaded at all is the empty layout chosen by type: 1 and 2
            // each have their own, and any other value uses the third.
            if (arrayList.size() < 1) {
                switch (type) {
                    case 1:
                        adapter.setEmptyView(R.layout.view_kong_dingdan, mRecyclerView);
                        break;
                    case 2:
                        adapter.setEmptyView(R.layout.view_kong_dingdan1, mRecyclerView);
                        break;
                    default:
                        adapter.setEmptyView(R.layout.view_kong_dingdan2, mRecyclerView);
                        break;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setDataTYZ(TYZRrcyBean bean) {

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
        UIUtils.showToastSafe("没有数据了");
        adapter.setEmptyView(R.layout.view_kong, mRecyclerView);
        // Rolls back the page that load-more advanced, so the next attempt asks for the same page;
        // e.g. a failed load of page 2 leaves pager_num at 1, and at page 0 nothing is undone.
        if (pager_num > 0) {
            pager_num--;
        }
        cleanRew();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void finshActivity() {

    }

    @Override
    public void onDestroy() {
        // Closes whichever dialog is still open before the fragment goes away.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Stops both the pull-to-refresh spinner and the load-more footer; loadMoreComplete lets the
     * adapter request another page later.
     */
    private void cleanRew() {
        driver_jiedan_swipe_ly.setRefreshing(false);
        adapter.loadMoreComplete();

    }
}
