/*
 * Fills the rows of a truck-type picker. Each row loads the truck image and shows the truck's
 * name, load in tonnes, volume, and length, width and height in metres.
 */
package com.welretro.android.view.adapter.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.List;

public class SelectCheLiangRecyAdapter extends BaseQuickAdapter<MainInitBean.DataBean.TrucksBean, BaseViewHolder> {
    public SelectCheLiangRecyAdapter(List<MainInitBean.DataBean.TrucksBean> data) {
        super(R.layout.item_recy_select_chexing, data);
    }

    /**
     * Each bind sets the image and all five text fields, adding unit suffixes straight after the
     * numbers. The size text joins length, width and height with slashes and adds one metre suffix
     * at the end, so values 4, 2 and 2 read as 4/2/2 followed by that suffix.
     */
    @Override
    protected void convert(BaseViewHolder helper, MainInitBean.DataBean.TrucksBean item) {

        // The image URL is the fixed base address with the bean's truck_img path appended
        // directly.
        ImageLoader.getImageLoaderModule().loadImage(mContext, "https://app.cargo.example" + item.getTruck_img(),(ImageView) helper.getView(R.id.item_recy_select_img));
        ((TextView) helper.getView(R.id.item_recy_select_name)).setText(item.getTruck_name());

        ((TextView) helper.getView(R.id.item_recy_select_zhongliang)).setText(item.getZaizhong() + "吨");
        ((TextView) helper.getView(R.id.item_recy_select_tiji)).setText(item.getTiji() + "方");
        ((TextView) helper.getView(R.id.item_recy_select_daxiao)).setText(item.getChang() + "/" + item.getKuan() + "/" + item.getGao() + "米");
    }

}
