/*
 * Renders a driver's own orders, one row per result. Each row shows the start and end titles, the
 * creation time text, the type name, and a status label whose text and color both come from the
 * numeric order status. Status texts are string resources, and the 1xx, 2xx and 3xx families share
 * most of them.
 */
package com.welretro.android.view.adapter.driver;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.utils.Logger;

import java.util.List;

public class DrverDingDanRecyAdapter extends BaseQuickAdapter<DingdanRecyBean.ResultBean, BaseViewHolder> {
    public DrverDingDanRecyAdapter(List<DingdanRecyBean.ResultBean> data) {
        super(R.layout.item_driver_recy_jiedan1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DingdanRecyBean.ResultBean item) {

        // Statuses 999, 105 and 205 are drawn in txt_zhuti_hui and every other status in txt_hong.
        // Status 305 shares the order_state_105 text but is not drawn in that color.
        if (item.getOrder_status() == 999 || item.getOrder_status() == 105 || item.getOrder_status() == 205) {
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_zhuti_hui));
            // The Logger calls only record which color branch ran.
            Logger.e("txt_zhuti_hui");
        } else {
            Logger.e("txt_hong");
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_hong));
        }
        // The type label is selected for the same "整车" and "包车" names used in the job list. It is
        // cleared in the else branch because holders are recycled.
        if ("整车".equals(item.getOrder_type_name()) || "包车".equals(item.getOrder_type_name()))
            helper.getView(R.id.item_recy_dingdan_type).setSelected(true);
        else helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
        ((TextView) helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText(item.getStart_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getEnd_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_time)).setText(item.getAdd_time_str());
        // Statuses map to labels by their last digit across the hundreds; for example, 102, 202
        // and 302 all show order_state_102. Status 304 has its own label, while 204 reuses
        // order_state_104.
        switch (item.getOrder_status()) {
            case 101:
            case 201:
            case 301:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_101);
                break;
            case 102:
            case 202:
            case 302:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_102);
                break;
            case 103:
            case 203:
            case 303:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_103);
                break;
            case 104:
            case 204:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_104);
                break;
            case 304:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_304);
                break;
            case 105:
            case 205:
            case 305:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_105);
                break;
            // A status that matches no case, such as 106, leaves the label text as the recycled
            // holder last showed it.
            case 999:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_cacle);
                break;
        }
        ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText(item.getOrder_type_name());
    }
}
