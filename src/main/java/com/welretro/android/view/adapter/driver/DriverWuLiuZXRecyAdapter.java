/*
 * Lists the stations from the MapMarkBean results in a dialog item layout, setting only each row's
 * title to the station name. No selection state is tracked.
 */
package com.welretro.android.view.adapter.driver;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.MapMarkBean;

import java.util.List;

public class DriverWuLiuZXRecyAdapter extends BaseQuickAdapter<MapMarkBean.DataBean.ResultBean, BaseViewHolder> {
    public DriverWuLiuZXRecyAdapter(List<MapMarkBean.DataBean.ResultBean> data) {
        super(R.layout.item_recy_dialog_wuliu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapMarkBean.DataBean.ResultBean item) {
        ((TextView) helper.getView(R.id.item_recy_dialog_wuliuzhongxin_title)).setText(item.getStations_name());
    }
}
