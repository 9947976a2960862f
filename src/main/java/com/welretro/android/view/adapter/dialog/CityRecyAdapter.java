/*
 * Lists place rows for a picker and labels each row according to its level. The most recently
 * clicked row is marked by showing a line view, and clearView drops the mark.
 */
package com.welretro.android.view.adapter.dialog;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.RealmCityBean;

import java.util.List;

public class CityRecyAdapter extends BaseQuickAdapter<RealmCityBean, BaseViewHolder> {
    /**
     * Adapter position of the last clicked row. The value -1 matches no row, so no line is shown.
     */
    private int postion = -1;

    public CityRecyAdapter(List<RealmCityBean> data) {
        super(R.layout.item_recy_dialog_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealmCityBean item) {
        // Level 3 shows the region name and level 2 the city name; any other level, such as 1,
        // shows the province name.
        if (item.getLevel() == 3) {
            ((TextView) helper.getView(R.id.item_recy_dialog_city_tltle)).setText(item.getRegion_name());
        } else if (item.getLevel() == 2) {
            ((TextView) helper.getView(R.id.item_recy_dialog_city_tltle)).setText(item.getCity_name());
        } else {
            ((TextView) helper.getView(R.id.item_recy_dialog_city_tltle)).setText(item.getProvince_name());
        }
        // Visibility is set in both branches because a recycled holder may still carry the line
        // from another position.
        if (helper.getPosition() == postion) {
            helper.getView(R.id.item_recy_dialog_city_hengxian).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_recy_dialog_city_hengxian).setVisibility(View.GONE);

        }
    }

    @Override
    public void setOnItemClick(View v, int postion) {
        super.setOnItemClick(v, postion);
        // The position is stored after the superclass has dispatched the click, so a listener
        // running inside that call still sees the previous position.
        this.postion = postion;
    }

    /**
     * This only resets the field; rows already drawn keep their line until they are bound again.
     */
    public void clearView() {
        postion = -1;
    }

}
