/*
 * Binds coupon rows into item_recy_youhuiquan. Coupons of type "dazhe" show their amount scaled by
 * ten with the discount marker. Every other coupon type shows a money amount plus a minimum-spend
 * line built from total_amount. Formatting of both numbers is left to AppUtil.
 */
package com.welretro.android.view.adapter.user;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.YouHuiQuanBean;
import com.welretro.android.utils.AppUtil;

import java.util.List;

public class YouHuiQuanRecyAdapter extends BaseQuickAdapter<YouHuiQuanBean.DataBean.ResultBean,BaseViewHolder>{

    /**
     * Set once from the constructor argument.
     */
    private double money;
    public YouHuiQuanRecyAdapter(List<YouHuiQuanBean.DataBean.ResultBean> data,double money) {
        super(R.layout.item_recy_youhuiquan, data);
        this.money=money;
    }

    @Override
    protected void convert(BaseViewHolder helper, YouHuiQuanBean.DataBean.ResultBean item) {
        // The amount is multiplied by 10.0 before formatting, so 0.85 is passed to oneTrans as
        // 8.5.
        if ("dazhe".equals(item.getCoupon_type())){
            ((TextView)helper.getView(R.id.item_youhuiquan_money)).setText(AppUtil.oneTrans(item.getDecrese_amount()*10.0));
            helper.getView(R.id.item_youhuiquan_zhe).setVisibility(View.VISIBLE);
            // Both views are hidden for discount coupons, because the minimum-spend line applies
            // only to the other type.
            helper.getView(R.id.item_youhuiquan_jinqianfu).setVisibility(View.GONE);
            helper.getView(R.id.item_youhuiquan_tiaojian).setVisibility(View.GONE);
        }else {
            ((TextView)helper.getView(R.id.item_youhuiquan_money)).setText(AppUtil.doubleTrans(item.getDecrese_amount()));
            // The other branch sets all three visibilities explicitly, because a recycled row may
            // come from a discount coupon with those views hidden.
            helper.getView(R.id.item_youhuiquan_zhe).setVisibility(View.GONE);
            helper.getView(R.id.item_youhuiquan_jinqianfu).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_youhuiquan_tiaojian).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.item_youhuiquan_tiaojian)).setText("满"+AppUtil.doubleTrans(item.getTotal_amount())+"可用");
        }
        ((TextView)helper.getView(R.id.item_youhuiquan_title)).setText(item.getTitle());
        ((TextView)helper.getView(R.id.item_youhuiquan_desc)).setText(item.getDescription());
    }
}
