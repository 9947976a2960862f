/*
 * Binds the goods-type entries from MainInitBean to the shared single-text item layout, one row
 * per entry showing its goods name. No click or selection state is kept in the adapter.
 */
package com.welretro.android.view.adapter.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;

import java.util.List;

public class HuoWuLeiXingAdapter extends BaseQuickAdapter<MainInitBean.DataBean.GoodsTypeBean, BaseViewHolder> {
    public HuoWuLeiXingAdapter(List<MainInitBean.DataBean.GoodsTypeBean> data) {
        super(R.layout.item_recy_huowu_leiing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainInitBean.DataBean.GoodsTypeBean item) {
        ((TextView) helper.getView(R.id.item_recy_huowu_leixing_text)).setText(item.getGoods_name());
    }
}
