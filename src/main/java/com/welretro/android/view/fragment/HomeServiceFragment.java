/*
 * Lists the o_service_list string array in a vertical RecyclerView and passes itself to the
 * adapter as its ServiceAdapterControler, so the adapter can open the details screen by calling
 * STARTACTIVITY.
 */
package com.welretro.android.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseFragment;
import com.welretro.android.controler.ServiceAdapterControler;
import com.welretro.android.view.activity.user.ServiceDetailsActivity;
import com.welretro.android.view.adapter.user.HomeServiceRecyAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务: lists the services; each row's "more" opens ServiceDetailsActivity.
 */
public class HomeServiceFragment extends BaseFragment implements ServiceAdapterControler {
    @BindView(R.id.home_service_recycler)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.o_frag_home_service;
    }

    @Override
    public void initData() {
        // Copied out of the fixed-size Arrays.asList view so that the adapter holds an ordinary
        // ArrayList.
        List<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.o_service_list)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(new HomeServiceRecyAdapter(list, this));
    }

    @Override
    public void STARTACTIVITY() {
        // Uses the host activity _mActivity as the Intent's context.
        startActivity(new Intent(_mActivity, ServiceDetailsActivity.class));
    }
}
