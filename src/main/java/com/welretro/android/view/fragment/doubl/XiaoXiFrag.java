/*
 * Shows a refreshable vertical list of message groups. The list fills from the presenter's getList
 * response in setData, and tapping a row records its unread count in SPUtils and opens
 * XiaoXiActivity for that msg_type. Each reload clears the list, notifies the adapter and then
 * calls initHttp; setData appends to the list afterwards. Loads start from the swipe gesture, from
 * refreshData, or from a click while the list is empty, because initData only sets up the views.
 * When the isUser argument is true, entries with msg_type 4 are left out.
 */
package com.welretro.android.view.fragment.doubl;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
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
import com.welretro.android.controler.IXiaoXiRecyControler;
import com.welretro.android.model.bean.XiaoXiBean;
import com.welretro.android.presenter.user.fragment.XiaoXiRecyPresenter;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.view.activity.user.XiaoXiActivity;
import com.welretro.android.view.adapter.user.XiaoXiRecyAdapter;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoXiFrag extends BasePresenterFragment<XiaoXiRecyPresenter> implements IXiaoXiRecyControler.IXiaoXiRecyView {

    //------------------------消息列表-------------------
    private XiaoXiRecyAdapter adapter;
    @BindView(R.id.xiaoxi_swipe_ly)
    SwipeRefreshLayout driver_jiedan_swipe_ly;
    @BindView(R.id.xiaoxi_recycler)
    RecyclerView mRecyclerView;
    /**
     * Passed to the adapter when it is built, and every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<XiaoXiBean.DataBean.ResultBean> list;
    /**
     * Read once from the fragment arguments; when true, setData skips entries whose msg_type is 4.
     */
    private boolean isUser;

    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.title_bar_tv_bck)
    TextView title_bar_tv_bck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiaoxi;
    }

    @Override
    public void initData() {
        title_bar_title.setText("消息");
        title_bar_tv_bck.setVisibility(View.GONE);
        // getArguments() must return a bundle here or this line throws; a missing key gives false.
        isUser = getArguments().getBoolean("isUser", false);
        initRecy();
    }

    @OnClick(R.id.title_bar_tv_bck)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.title_bar_tv_bck) {
            ActivityCompat.finishAfterTransition(_mActivity);
        }
    }

    //--------------------------消息列表-------------------------------
    private void initRecy() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new XiaoXiRecyAdapter(list);
        mRecyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(1)));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // A click while the list is empty acts as a retry: it sends a fresh request
                // instead of opening a row.
                if (list.size() == 0) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    initHttp();
                    return;
                }
                // Positions at or beyond the current list size are ignored.
                if (position < list.size()) {
                    // Stores the row's unread_count under its msg_type turned into a string key,
                    // e.g. msg_type 3 with 5 unread writes "3" -> 5.
                    SPUtils.newInstance().putInt(list.get(position).getMsg_type() + "", list.get(position).getUnread_count());
                    Intent intent = new Intent(_mActivity, XiaoXiActivity.class);
                    intent.putExtra("title", list.get(position).getMsg_title());
                    intent.putExtra("msg_type", list.get(position).getMsg_type());
                    intent.putExtra("intentType", true);
                    startActivity(intent);
                    adapter1.notifyDataSetChanged();
                }
            }
        });
        // Pull-to-refresh drops the current rows before requesting, so the response is not
        // appended to old entries.
        driver_jiedan_swipe_ly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                initHttp();
            }
        });
    }

    private void initHttp() {
        Logger.e("initHttp");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SPUtils.newInstance().getString("user_id", ""));
        mPresenter.getList(SPUtils.newInstance().getString("token", ""), map);
    }

    @Override
    public void setData(XiaoXiBean bean) {
        // The spinner is stopped before the null checks, so it also ends when the response is null
        // or has no result.
        driver_jiedan_swipe_ly.setRefreshing(false);
        if (bean != null && bean.getData() != null && bean.getData().getResult() != null) {
            if (isUser){
                // Example: result types [1, 4, 2] with isUser true add rows for 1 and 2 only.
                for (XiaoXiBean.DataBean.ResultBean resultBean : bean.getData().getResult()) {
                    if (resultBean.getMsg_type() == 4)
                        continue;
                    else
                        list.add(resultBean);
                }
            }else
                list.addAll(bean.getData().getResult());
            // The empty view is set only when nothing is in the list; setData never clears the
            // list itself, so results pile up until a refresh clears them.
            if (list.size() < 1) {
                adapter.setEmptyView(R.layout.view_kong_xiaoxi, mRecyclerView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {
        // Same clear, notify and request order as the swipe listener.
        list.clear();
        adapter.notifyDataSetChanged();
        initHttp();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

}
