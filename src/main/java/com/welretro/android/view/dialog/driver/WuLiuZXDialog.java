/*
 * A bottom popup listing map marker results. Tapping a row opens WuLiuZXDetailFrag through the
 * host fragment, with the row's id under "markId", and then closes the popup. Tapping the title
 * only closes it. The host fragment supplies both the context, through getActivity, and the
 * navigation, so it must be attached when the popup is built and when a row is tapped.
 */
package com.welretro.android.view.dialog.driver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.bean.selectcity.CitySelect;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.view.adapter.driver.DriverWuLiuZXRecyAdapter;
import com.welretro.android.view.fragment.user.WuLiuZXDetailFrag;
import com.welretro.android.weight.date.BottomPopup;
import com.welretro.android.weight.recyclerview.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class WuLiuZXDialog extends BottomPopup<View> {
    private DriverWuLiuZXRecyAdapter driverWuLiuZXRecyAdapter;
    SupportFragment activity;
    private List<MapMarkBean.DataBean.ResultBean> list = new ArrayList<>();

    /**
     * The given entries are copied into the popup's own list, so later additions or removals in
     * the caller's list do not change the rows. A null list fails here.
     */
    public WuLiuZXDialog(SupportFragment activity, List<MapMarkBean.DataBean.ResultBean> list) {
        super(activity.getActivity());
        this.list.addAll(list);
        this.activity = activity;
    }

    @Override
    protected View makeContentView() {
        View view = LayoutInflater.from(activity.getActivity()).inflate(R.layout.dialog_wuliuzhongxin, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_wuliuzhongxin_recy);
        view.findViewById(R.id.dialog_wuliuzhongxin_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WuLiuZXDialog.this.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getActivity()));
        // Draws a 1 dp divider between rows, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new CustomItemDecoration().dividerHeight(AppUtil.dip2px(1)));
        driverWuLiuZXRecyAdapter = new DriverWuLiuZXRecyAdapter(list);
        recyclerView.setAdapter(driverWuLiuZXRecyAdapter);

        driverWuLiuZXRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the popup's own list at the tapped position, and the adapter
                // was built on this same list.
                WuLiuZXDetailFrag f = new WuLiuZXDetailFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("markId", list.get(position).getId());
                f.setArguments(bundle);
                // Navigation goes through the host fragment, not the popup, so the popup can be
                // dismissed right after.
                activity.start(f);
                dismiss();
            }
        });
        return view;
    }





    public interface OnCityPickListener {
        void onCityPicked(CitySelect select);
    }




}
