/*
 * Shows the user's vehicles in a list. Each row loads the vehicle image and fills in the card
 * number, type name, load weight and volume from one bean.
 */
package com.welretro.android.view.adapter.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.CheLiangListBean;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.List;

public class MyCheLiangAdapter extends BaseQuickAdapter<CheLiangListBean.DataBean, BaseViewHolder> {
    public MyCheLiangAdapter(List<CheLiangListBean.DataBean> data) {
        super(R.layout.item_recy_my_cheliang, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CheLiangListBean.DataBean item) {

        // The image URL is the fixed base address plus the bean's car_img2 path. The weight and
        // volume below are concatenated with an empty string to turn them into text. If either
        // were passed to setText as an int, it would be treated as a resource ID.
        ImageLoader.getImageLoaderModule().loadImage(mContext, "https://app.cargo.example"+item.getCar_img2(),(ImageView) helper.getView(R.id.item_recy_my_cheliang_img));
        ((TextView) helper.getView(R.id.item_recy_my_cheliang_title)).setText(item.getCard_no());//汽车编号
        ((TextView) helper.getView(R.id.item_recy_my_cheliang_chexing_text)).setText(item.getTruck_name());//汽车类型name
        ((TextView) helper.getView(R.id.item_recy_my_cheliang_zaizhong_text)).setText(item.getCar_weight() + "");//载重
        ((TextView) helper.getView(R.id.item_recy_my_cheliang_tiji_text)).setText(item.getTiji() + "");//体积

    }




}
