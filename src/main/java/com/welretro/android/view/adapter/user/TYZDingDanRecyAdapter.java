/*
 * Turns TYZRrcyBean result rows into order cards in item_recy_dingdan. convert first picks a
 * payment label and a status label from pay_way, is_pay, order_status and is_need_quhuo. A final
 * check on order_status then overrides the status text and colour for finished orders. The
 * shipping origin and type labels are fixed strings; the destination and time come from the item.
 */
package com.welretro.android.view.adapter.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.TYZRrcyBean;

import java.util.List;

public class TYZDingDanRecyAdapter extends BaseQuickAdapter<TYZRrcyBean.DataBean.ResultBean,BaseViewHolder>{

    public TYZDingDanRecyAdapter(List<TYZRrcyBean.DataBean.ResultBean> data) {
        super(R.layout.item_recy_dingdan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TYZRrcyBean.DataBean.ResultBean item) {
        ((TextView)helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText("台州");
        // When pay_way is 0, the row gets the "到付" label and an unpaid state is never shown. Any
        // other pay_way value gets "现付".
        if (item.getPay_way()==0){
            ((TextView)helper.getView(R.id.item_recy_dingdan_bianhao)).setText("到付");
            ((TextView)helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.zhuti_driver));
            // For statuses 0 to 2, the pickup flag "1" chooses door pickup, and any other value
            // means waiting to be taken to the station. Statuses 3 and up fall to the in-transit
            // text.
            if (item.getOrder_status()<3){
                if ("1".equals(item.getIs_need_quhuo())){
                    ((TextView)helper.getView(R.id.item_recy_title_right)).setText("上门提货中");
                }else {
                    ((TextView)helper.getView(R.id.item_recy_title_right)).setText("待送往托运站");
                }

            }else {
                ((TextView)helper.getView(R.id.item_recy_title_right)).setText("运输中");
            }
        }else {
            ((TextView)helper.getView(R.id.item_recy_dingdan_bianhao)).setText("现付");
            ((TextView)helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.zhuti_driver));
            // Only the pay-now branch checks payment. If is_pay is "0", the unpaid text is shown
            // and order_status is ignored here.
            if ("0".equals(item.getIs_pay())){
                ((TextView)helper.getView(R.id.item_recy_title_right)).setText("未付款");
            }else {
                if (item.getOrder_status()<3){
                    if ("1".equals(item.getIs_need_quhuo())){
                        ((TextView)helper.getView(R.id.item_recy_title_right)).setText("上门提货中");
                    }else {
                        ((TextView)helper.getView(R.id.item_recy_title_right)).setText("待送往托运站");
                    }
                }else {
                    ((TextView)helper.getView(R.id.item_recy_title_right)).setText("运输中");
                }
            }
        }
        // This runs after both branches and overrides them. For example, pay_way 1, is_pay "0" and
        // status 5 still ends grey with "已完成". Statuses 3 and 4 keep the in-transit text.
        if (item.getOrder_status()>4){
            ((TextView)helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_zhuti_hui));
            ((TextView)helper.getView(R.id.item_recy_title_right)).setText("已完成");
        }
        ((TextView)helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getCity_name());
        ((TextView)helper.getView(R.id.item_recy_dingdan_time)).setText(item.getAdd_time());
        ((TextView)helper.getView(R.id.item_recy_dingdan_type)).setText("托运站");
    }
}
