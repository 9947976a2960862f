/*
 * Works the same way as the RealmCityBean picker, but each row is a JSONObject labelled by its
 * "name" key. optString yields an empty string when the key is absent.
 */
package com.welretro.android.view.adapter.dialog;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;

import java.util.List;

import org.json.JSONObject;

public class CityRecyAdapter2 extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Position of the last clicked row, or -1 for none.
     */
    private int postion = -1;

    public CityRecyAdapter2(List<JSONObject> data) {
        super(R.layout.item_recy_dialog_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ((TextView) helper.getView(R.id.item_recy_dialog_city_tltle)).setText(item.optString("name"));
        // Both branches set visibility so that recycled holders drop a stale line.
        if (helper.getPosition() == postion) {
            helper.getView(R.id.item_recy_dialog_city_hengxian).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_recy_dialog_city_hengxian).setVisibility(View.GONE);

        }
    }

    @Override
    public void setOnItemClick(View v, int postion) {
        super.setOnItemClick(v, postion);
        // The position is set after the superclass call, so listeners run while the old value is
        // still stored.
        this.postion = postion;
    }

    public void clearView() {
        postion = -1;
    }

}
