/*
 * Shows a vertical list of the service names from the o_service_list string array, the same array
 * HomeServiceFragment lists, under a title bar whose back view closes the screen.
 */
package com.welretro.android.view.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.view.adapter.user.ServiceRecyDetailsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p className="detail">
 * 功能:服务详情
 * </p>
 * Opened from the "more" button of HomeServiceFragment; lists the services.
 */
public class ServiceDetailsActivity extends BaseSwipeBackActivity {
    /**
     * initData dereferences this field, so ButterKnife must have bound it before initData runs.
     */
    @BindView(R.id.home_service_recycler)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.o_activity_service_details;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_bar_title)).setText("服务详情");
        findViewById(R.id.title_bar_tv_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Copied into an ArrayList because Arrays.asList gives a fixed-size view of the array, and
        // the adapter should get a list that can grow or shrink.
        List<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.o_service_list)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new ServiceRecyDetailsAdapter(list));
    }
}
