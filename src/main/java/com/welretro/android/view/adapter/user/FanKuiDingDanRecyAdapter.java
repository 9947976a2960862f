/*
 * Renders order rows for a feedback list using the same row layout as DingDanRecyAdapter. It takes
 * the status and type text straight from the server-supplied names instead of mapping numeric
 * codes. The status colour is chosen from a numeric range before the text fields are filled. The
 * type tag is reduced to one of two display labels when the name matches one of two known pairs.
 */
package com.welretro.android.view.adapter.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.utils.Logger;

import java.util.List;

public class FanKuiDingDanRecyAdapter extends BaseQuickAdapter<DingdanRecyBean.ResultBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DingdanRecyBean.ResultBean item) {
        // Statuses 1 to 4 are red and anything else is grey. Both branches log the chosen colour
        // through Logger.e.
        if (item.getOrder_status() > 0 && item.getOrder_status()<5){
            Logger.e("txt_hong");
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_hong));
        }else {
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_zhuti_hui));
            Logger.e("txt_zhuti_hui");
        }
        ((TextView) helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText(item.getStart_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getEnd_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_time)).setText(item.getAdd_time());
        ((TextView) helper.getView(R.id.item_recy_dingdan_bianhao)).setText("订单编号:" + item.getOrder_no());
        ((TextView) helper.getView(R.id.item_recy_title_right)).setText(item.getOrder_status_name());
        // Either of the first two names shows the single label in the literal and marks the tag
        // selected. Calling equals on the literals keeps a null name from throwing.
        if ("整车".equals(item.getOrder_type_name())||"包车".equals(item.getOrder_type_name())){
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText("包车");
            helper.getView(R.id.item_recy_dingdan_type).setSelected(true);
        }else {
            // The second pair of names collapses to the other label. Any other name, including
            // null, is shown as received with the tag unselected.
            if ("零担".equals(item.getOrder_type_name())||"拼车".equals(item.getOrder_type_name())){
                ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText("拼车");
                helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
            }else {
                ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText(item.getOrder_type_name());
                helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
            }
        }
    }

    public FanKuiDingDanRecyAdapter(List<DingdanRecyBean.ResultBean> data) {
        super(R.layout.item_recy_dingdan, data);
    }


}
