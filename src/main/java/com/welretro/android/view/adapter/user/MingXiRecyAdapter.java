/*
 * Binds wallet detail entries, one per row, showing each entry's title, time, change amount and
 * current balance.
 */
package com.welretro.android.view.adapter.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.QianBaoMinfXIBean;
import com.welretro.android.utils.AppUtil;

import java.util.List;

public class MingXiRecyAdapter extends BaseQuickAdapter<QianBaoMinfXIBean.DataBean.ResultBean, BaseViewHolder> {
    public MingXiRecyAdapter(List<QianBaoMinfXIBean.DataBean.ResultBean> data) {
        super(R.layout.item_recy_qianbao_mingxi, data);
    }

    /**
     * All four text fields are set on every bind. Only the balance is converted, through
     * AppUtil.doubleTrans; the title, time and amount are shown exactly as the bean returns them.
     */
    @Override
    protected void convert(BaseViewHolder helper, QianBaoMinfXIBean.DataBean.ResultBean item) {
        ((TextView) helper.getView(R.id.item_qianbao_mingxi_statename)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.item_qianbao_mingxi_time)).setText(item.getAdd_time());
        ((TextView) helper.getView(R.id.item_qianbao_mingxi_state_amount)).setText(item.getAmount());
        ((TextView) helper.getView(R.id.item_qianbao_mingxi_money)).setText(AppUtil.doubleTrans(item.getCur_amount()));
    }

}
