/*
 * Fills each order row on the user side. The route endpoints and formatted time come from the bean
 * first. Then a status code is mapped to a string resource for the right-hand title. Next, the
 * payment state may overwrite that title and sets its colour. Last, the order type chooses the tag
 * text, colour, background and selected state. Because the payment check runs after the switch,
 * its text wins over the status text whenever it applies. Each branch sets the title and the tag
 * fully, so reused rows never keep an earlier order's values.
 */
package com.welretro.android.view.adapter.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.DingdanRecyBean;

import java.util.List;

public class DingDanRecyAdapter extends BaseQuickAdapter<DingdanRecyBean.ResultBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DingdanRecyBean.ResultBean item) {
        ((TextView) helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText(item.getStart_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getEnd_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_time)).setText(item.getAdd_time_str());

        //根据状态进行展示和操作
        switch (item.getOrder_status()){
            case 999://订单取消
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_cacle);
                break;
            case 101:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_101);
                break;
            case 102:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_102);
                break;
            case 103:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_103);
                break;
            case 104:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_304);
                break;
            case 105:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_105);
                break;

            // Each 20x code uses exactly the resource its 10x counterpart uses, so 202 and 102
            // show the same title, as do 204 and 104.
            case 201:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_101);
                break;
            case 202:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_102);
                break;
            case 203:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_103);
                break;
            case 204:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_304);
                break;
            case 205:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_105);
                break;

            // Codes 301 and 302 each choose between two resources using is_need_quhuo. A value of
            // 0 picks the alternate resource, and any other value, such as 1, picks the plain one.
            case 301:
                if (item.getIs_need_quhuo()==0){
                    ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_3011);
                }else {
                    ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_301);
                }
                break;
            case 302:
                if (item.getIs_need_quhuo()==0){
                    ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_3022);
                }else {
                    ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_302);
                }
                break;
            case 303:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_303);
                break;
            case 304:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_304);
                break;
            case 305:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_305);
                break;
            case 306:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_306);
                break;
            case 307:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_307);
                break;
            // Unlisted codes, such as 0 or 400, set an empty title so a reused row does not show
            // the previous order's status text.
            default:
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText("");
                break;
        }

        // 未付清、未取消且需付款的订单以红色显示付款状态
        if (item.getPay_status()!=102 && item.getOrder_status()!=999 && item.getPay_type()!=101){
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_hong));
            // Inside the red branch the title is replaced. pay_status 101 shows its own pay-state
            // resource, and any other value, for example 100, shows order_state_100. Example:
            // status 302 with pay_status 101 and pay_type 102 passes all three checks and ends up
            // red with the pay-state text instead of the 302 text.
            if (item.getPay_status()==101){
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_pay_state_101);
            }else{
                ((TextView) helper.getView(R.id.item_recy_title_right)).setText(R.string.order_state_100);
            }
        }else {
            ((TextView) helper.getView(R.id.item_recy_title_right)).setTextColor(mContext.getResources().getColor(R.color.txt_zhuti_hui));
        }

        // Type 0 and types 1 or 2 use the same background drawable but differ in label, colour and
        // selected state. Any other type, such as 3, gets the driver-themed shape and shows the
        // server-supplied type name.
        if (item.getOrder_type()==0){
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText("包车");
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setTextColor(mContext.getResources().getColor(R.color.zhuti_org));
            helper.getView(R.id.item_recy_dingdan_type).setSelected(true);
            helper.getView(R.id.item_recy_dingdan_type).setBackgroundResource(R.drawable.select_zhiti_lv_kong);
        }else if (1==item.getOrder_type() || 2==item.getOrder_type()){
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText("拼车");
            helper.getView(R.id.item_recy_dingdan_type).setBackgroundResource(R.drawable.select_zhiti_lv_kong);
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setTextColor(mContext.getResources().getColor(R.color.zhuti_lv));
            helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
        }else {
            helper.getView(R.id.item_recy_dingdan_type).setBackgroundResource(R.drawable.shape_zhuti_driver_kongxin);
            helper.getView(R.id.item_recy_dingdan_type).setSelected(false);
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setTextColor(mContext.getResources().getColor(R.color.zhuti_driver));
            ((TextView) helper.getView(R.id.item_recy_dingdan_type)).setText(item.getOrder_type_name());
        }
    }

    public DingDanRecyAdapter(List<DingdanRecyBean.ResultBean> data) {
        // The row layout is the same one FanKuiDingDanRecyAdapter uses, so it must contain every
        // view ID that convert looks up.
        super(R.layout.item_recy_dingdan, data);

    }
}
