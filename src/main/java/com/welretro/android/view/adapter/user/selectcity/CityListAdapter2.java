package com.welretro.android.view.adapter.user.selectcity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.selectcity.HotCity;

import java.util.List;

/**
 * City list (one row per city) over the caller's list, which it watches by reference. The hot
 * cities and locate state of the CityPicker layout are accepted, but this list shows no such rows.
 */
public class CityListAdapter2 extends RecyclerView.Adapter<CityListAdapter2.CityViewHolder> {

    private final Context mContext;
    private final List<TYZCityBean.DataBean> mData;
    private LinearLayoutManager mLayoutManager;
    private InnerListener2 mInnerListener;

    public CityListAdapter2(Context context, List<TYZCityBean.DataBean> data, List<HotCity> hotData, int locateState) {
        this.mContext = context;
        this.mData = data;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.mLayoutManager = manager;
    }

    public void setInnerListener(InnerListener2 listener) {
        this.mInnerListener = listener;
    }

    /**
     * Re-binds a location row after scrolling; the list has none, so nothing changes.
     */
    public void refreshLocationItem() {
    }

    /**
     * Scrolls the first city of the given index letter to the top.
     */
    public void scrollToSection(String section) {
        if (mData == null || mLayoutManager == null || section == null) return;
        for (int i = 0; i < mData.size(); i++) {
            if (section.equals(mData.get(i).getSection())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_w_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        final TYZCityBean.DataBean data = mData.get(position);
        holder.name.setText(data.getCity_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mInnerListener != null && pos != RecyclerView.NO_POSITION) {
                    mInnerListener.dismiss(pos, mData.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CityViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_w_city_name);
        }
    }
}
