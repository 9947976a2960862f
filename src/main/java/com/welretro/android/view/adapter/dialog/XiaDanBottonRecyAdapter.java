/*
 * Binds the car-type entries from MainInitBean to the shared single-text item layout, one row per
 * entry showing its type name. Nothing else is set on the row.
 */
package com.welretro.android.view.adapter.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;

import java.util.List;

public class XiaDanBottonRecyAdapter extends BaseQuickAdapter<MainInitBean.DataBean.CarTypeBean, BaseViewHolder> {
    public XiaDanBottonRecyAdapter(List<MainInitBean.DataBean.CarTypeBean> data) {
        super(R.layout.item_recy_huowu_leiing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainInitBean.DataBean.CarTypeBean item) {
        ((TextView) helper.getView(R.id.item_recy_huowu_leixing_text)).setText(item.getType_name());
    }
}
