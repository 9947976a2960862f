/*
 * Binds the truck entries from MainInitBean to the shared single-text item layout, one row per
 * entry showing its truck name. No click or selection state is kept in the adapter.
 */
package com.welretro.android.view.adapter.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;

import java.util.List;

public class CheLeiXingAdapter extends BaseQuickAdapter<MainInitBean.DataBean.TrucksBean, BaseViewHolder> {
    public CheLeiXingAdapter(List<MainInitBean.DataBean.TrucksBean> data) {
        super(R.layout.item_recy_huowu_leiing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainInitBean.DataBean.TrucksBean item) {
        ((TextView) helper.getView(R.id.item_recy_huowu_leixing_text)).setText(item.getTruck_name());
    }
}
