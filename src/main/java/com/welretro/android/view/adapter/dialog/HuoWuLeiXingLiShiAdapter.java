/*
 * Shows goods-type history entries in the shared single-text row as the goods name and pack kind
 * joined by a slash.
 */
package com.welretro.android.view.adapter.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.HuoWuLeiXingBean;

import java.util.List;

public class HuoWuLeiXingLiShiAdapter extends BaseQuickAdapter<HuoWuLeiXingBean, BaseViewHolder> {
    public HuoWuLeiXingLiShiAdapter(List<HuoWuLeiXingBean> data) {
        super(R.layout.item_recy_huowu_leiing, data);
    }

    /**
     * For goods name X and pack kind Y the row reads "X/Y"; a null part appears as the text
     * "null".
     */
    @Override
    protected void convert(BaseViewHolder helper, HuoWuLeiXingBean item) {
        ((TextView) helper.getView(R.id.item_recy_huowu_leixing_text)).setText(item.getGoods_name() + "/" + item.getPackKind());
    }
}
