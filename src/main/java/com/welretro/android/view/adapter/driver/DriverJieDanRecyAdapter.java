/*
 * Renders a driver's list of available orders. Each row shows the start and end addresses, the
 * amount with a currency sign, the distance from the stored device position to the order's start
 * point, and a summary that depends on the order type. The position is read from the shared
 * RunTimeParam fields at bind time, so rows bound before and after a location update can show
 * different distances.
 */
package com.welretro.android.view.adapter.driver;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.app.RunTimeParam;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.CalulateTwoLanLon;
import com.welretro.android.utils.StringUtils;

import java.util.List;

public class DriverJieDanRecyAdapter extends BaseQuickAdapter<JieDanListBean.DataBean.ResultBean, BaseViewHolder> {
    public DriverJieDanRecyAdapter(List<JieDanListBean.DataBean.ResultBean> data) {
        super(R.layout.item_driver_recy_jiedan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JieDanListBean.DataBean.ResultBean item) {
        ((TextView) helper.getView(R.id.item_recy_dingdan_fahuodizhi)).setText(item.getStart_address() + item.getStart_title());
        ((TextView) helper.getView(R.id.item_recy_dingdan_shouhuodizhi)).setText(item.getEnd_address() + item.getEnd_title());
        ((TextView) helper.getView(R.id.item_recy_driver_jiedian_jiage)).setText("¥" + AppUtil.doubleTrans(item.getAmount()));

        // The distance stays 0 when either stored coordinate is exactly 0. The text then reads
        // "距您0.0公里" because a double concatenates as 0.0.
        double distance = 0;
        if (!(RunTimeParam.longitude == 0 || RunTimeParam.latitude == 0))//经纬度为0时不计算距离
        {
            // Both points are passed latitude first, then longitude.
            distance = CalulateTwoLanLon.getDistance(RunTimeParam.latitude, RunTimeParam.longitude, item.getStart_lat(), item.getStart_lng());
        }
        ((TextView) helper.getView(R.id.driver_txt_juli)).setText( "距您" + distance + "公里 | 总距离" +item.getDistance());

        // Orders named "整车" or "包车" show the loading time, select the type label to change its
        // look, and list truck, car type, weight and volume. Orders named "零担" or "拼车" get a
        // shorter summary.
        if ("整车".equals(item.getOrder_type_name()) || "包车".equals(item.getOrder_type_name())) {
            ((TextView) helper.getView(R.id.item_recy_jiedan_type)).setText("包车|" + item.getJiehuo_time() + "装货");
            helper.getView(R.id.item_recy_jiedan_type).setSelected(true);
            // When StringUtils.isEmpty reports the car type name empty, the text falls back to " |
            // 不限车型"; otherwise it reads " | 需" followed by the name.
            String nextTime = StringUtils.isEmpty(item.getCar_type_name()) ? " | 不限车型" : (" | 需" + item.getCar_type_name());
            ((TextView) helper.getView(R.id.driver_txt_tiji)).setText(
                    item.getTruck_name() +
                            nextTime +
                            " | " + AppUtil.doubleTrans(item.getWeight()) +
                            "吨 | " + AppUtil.doubleTrans(item.getVolumn())
                            + "方");

        } else if ("零担".equals(item.getOrder_type_name()) | "拼车".equals(item.getOrder_type_name())) {
            ((TextView) helper.getView(R.id.item_recy_jiedan_type)).setText("拼车|" + item.getJiehuo_time() + "装货");
            // The label is deselected because the holder may come from a row of the other type.
            // Any other type name updates neither the label nor the summary.
            helper.getView(R.id.item_recy_jiedan_type).setSelected(false);
            ((TextView) helper.getView(R.id.driver_txt_tiji)).setText(
                    "拼车 | "
                            + AppUtil.doubleTrans(item.getWeight())
                            + "吨 | "
                            + AppUtil.doubleTrans(item.getVolumn())
                            + "方");
        }
    }
}
