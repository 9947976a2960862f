/*
 * Binds one order summary per row of the driver-side list. The status text colour depends on a
 * numeric status range, and the type tag's selected state depends on the type name. The addresses,
 * time, order number, status name and type name are copied straight from the bean.
 * BaseQuickAdapter calls convert for each row it shows, so every branch sets both the colour and
 * the selection to stop reused rows from keeping old values.
 */
package com.welretro.android.view.adapter.driver;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.utils.Logger;

import java.util.List;

public class DrverFanKuiDingDanRecyAdapter extends BaseQuickAdapter<DingdanRecyBean.ResultBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DingdanRecyBean.ResultBean item) {
        // Only statuses 1 through 4 get the red colour. For example, status 4 is red, while 0, 5
        // or any negative value go to the grey branch.
        if (item.getOrder_status() > 0 && item.getOrder_status()<5){
            Logger.e("txt_hong");
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_hong));
        }else {
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_zhuti_hui));
            Logger.e("txt_zhuti_hui");
        }

        // Calling equals on the literal keeps this null-safe: a null type name falls into the else
        // branch and clears the selection.
        if ("整车".equals(item.getOrder_type_name())||"包车".equals(item.getOrder_type_name())){
            helper.getView(R.id.item_recy_dingdan_type).setSelected(true);
        }else {
            helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
        }
        ((TextView) helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText(item.getStart_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getEnd_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_time)).setText(item.getAdd_time());
        ((TextView) helper.getView(R.id.item_recy_dingdan_bianhao)).setText("订单编号:" + item.getOrder_no());
        ((TextView) helper.getView(R.id.item_recy_title_right)).setText(item.getOrder_status_name());
        ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText(item.getOrder_type_name());
    }

    public DrverFanKuiDingDanRecyAdapter(List<DingdanRecyBean.ResultBean> data) {
        super(R.layout.item_driver_recy_jiedan1, data);
    }


}
