/*
 * Lists the route lines of one station, binding each line's start and end names into a row.
 */
package com.welretro.android.view.adapter.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.TYZBean;

import java.util.List;

public class HomeTYZRecyAdapter extends BaseQuickAdapter<TYZBean.DataBean.StationsBean.LinesBean, BaseViewHolder> {
    /**
     * The given list becomes the adapter's data. The row layout must contain both text view IDs
     * that convert reads.
     */
    public HomeTYZRecyAdapter(List<TYZBean.DataBean.StationsBean.LinesBean> data) {
        super(R.layout.item_tuoyunzhan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TYZBean.DataBean.StationsBean.LinesBean item) {
        ((TextView) helper.getView(R.id.item_recy_tyz_start_title)).setText(item.getStart_name());
        ((TextView) helper.getView(R.id.item_recy_tyz_end_title)).setText(item.getEnd_name());

    }

}
