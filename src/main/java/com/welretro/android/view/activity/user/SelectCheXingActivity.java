/*
 * Shows the vehicle types from a config reply passed in as JSON and returns the tapped row's index
 * to the caller. initData sets up the title bar by hand, parses the extra with Gson, copies its
 * trucks into the list the adapter holds and sets the row listener.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.view.adapter.user.SelectCheLiangRecyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p className="detail">
 * 功能:选择车型
 * </p>
 * Lists data.trucks of the "cacheData" extra (the cached get_config reply). A tap returns result
 * code 101 with "postion", the index into trucks.
 */
public class SelectCheXingActivity extends BaseSwipeBackActivity {
    @BindView(R.id.home_service_recycler)
    RecyclerView mRecyclerView;

    /**
     * The adapter is given this same list, which is filled before the adapter is created.
     */
    private List<MainInitBean.DataBean.TrucksBean> trucks = new ArrayList<>();
    private SelectCheLiangRecyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.o_activity_select_chexing;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_bar_title)).setText("选择车型");
        // Back finishes without a result, so the caller sees a cancelled result instead of 101.
        findViewById(R.id.title_bar_tv_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // XiaDanActivity opens this screen only with the cached config.
        MainInitBean bean = new Gson().fromJson(getIntent().getStringExtra("cacheData"), MainInitBean.class);
        // getData and getTrucks are used without null checks, so the extra must hold a reply that
        // has data and a trucks list.
        trucks.addAll(bean.getData().getTrucks());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCheLiangRecyAdapter(trucks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The key is spelled "postion", as XiaDanActivity reads it.
                intent.putExtra("postion", position);
                // setResult comes before finish so code 101 and the index reach the caller.
                setResult(101, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
