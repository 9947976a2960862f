/*
 * Shows a paged list of messages of one type, with the title and msg_type taken from the
 * arguments. initRecy sets up the list, pull-to-refresh and load-more, then sends the first
 * request. Every request goes through initHttp to the presenter, which answers in setData.
 * page_num and list are shared by these paths: refresh empties the list and returns to page 0,
 * load-more asks for the next page, and setData appends each page and tells the list whether more
 * pages exist.
 */
package com.welretro.android.view.fragment.doubl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterFragment;
import com.welretro.android.controler.IXiaoXiDetailsControler;
import com.welretro.android.model.bean.XiaoXiDetailsBean;
import com.welretro.android.presenter.user.fragment.XiaoXiDetailsPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.adapter.user.XiaoXiDetailsAdapter;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe:消息详情
 */
public class XiaoXiDetailsFrag extends BasePresenterFragment<XiaoXiDetailsPresenter> implements IXiaoXiDetailsControler.IXiaoXiDetailsView {
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.xiaoxi_recycler)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.xiaoxi_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;

    /**
     * Zero-based page sent with each request. After a refresh, two load-mores ask for pages 1 and
     * 2.
     */
    private int page_num = 0;
    private int msg_type;
    /**
     * All rows received so far, shared with the adapter, with pages appended in arrival order.
     */
    private List<XiaoXiDetailsBean.DataBean.ResultBean> list;
    private XiaoXiDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiaoxi;
    }

    @Override
    public void initData() {
        title_bar_title.setText(getArguments().getString("title"));
        msg_type = getArguments().getInt("msg_type");
        initRecy();
    }

    @OnClick(R.id.title_bar_tv_bck)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_bar_tv_bck)
            _mActivity.finish();
    }

    @Override
    public void finshActivity() {

    }

    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(10)));
        adapter = new XiaoXiDetailsAdapter(list);
        mRecyclerView.useDefaultLoadMore();
        SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page_num++;
                initHttp();
            }
        };
        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are dropped before the new first page arrives, so they are never shown
                // alongside it.
                list.clear();
                adapter.notifyDataSetChanged();
                page_num = 0;
                initHttp();
            }
        });
        mRecyclerView.setLoadMoreListener(loadMoreListener);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        initHttp();
    }

    private void initHttp() {
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        // user_id and the token are read from stored preferences on every request rather than kept
        // in fields.
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        // Numbers are sent as strings, so page 2 goes out as "2".
        map.put("page_num", page_num + "");
        map.put("msg_type", msg_type + "");
        mPresenter.getDetails(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void setData(XiaoXiDetailsBean response) {
        // The refresh spinner stops on every reply, even an empty one.
        driver_jiedan_swipe_ly.setRefreshing(false);
        // A missing response, data or result list ends load-more with no further pages and leaves
        // the rows already shown.
        if (response == null || response.getData() == null || response.getData().getResult() == null) {
            mRecyclerView.loadMoreFinish(true, false);
            return;
        }
        // A next_page of 0 marks the last page and stops load-more, and any other value keeps it
        // active.
        if (response.getData().getNext_page() == 0) {
            mRecyclerView.loadMoreFinish(false, false);
        } else {
            mRecyclerView.loadMoreFinish(false, true);
        }

        list.addAll(response.getData().getResult());
        // The empty-state layout is set only when the list is still empty after appending, that
        // is, when the first page had no rows.
        if (list.size() < 1)
            adapter.setEmptyView(R.layout.view_kong_xiaoxi, mRecyclerView);
        adapter.notifyDataSetChanged();
    }
}
