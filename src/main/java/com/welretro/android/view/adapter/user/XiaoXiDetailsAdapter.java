package com.welretro.android.view.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.XiaoXiDetailsBean;
import com.welretro.android.utils.StringUtils;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.List;

/**
 * Binds message detail rows into item_xiaoxi_details: time, title and content text, plus an
 * optional image. The image view is hidden or shown per row according to whether the item has an
 * image URL.
 */
public class XiaoXiDetailsAdapter extends BaseQuickAdapter<XiaoXiDetailsBean.DataBean.ResultBean,BaseViewHolder>{
    public XiaoXiDetailsAdapter(List<XiaoXiDetailsBean.DataBean.ResultBean> data) {
        super(R.layout.item_xiaoxi_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoXiDetailsBean.DataBean.ResultBean item) {
        ((TextView)helper.getView(R.id.item_xiaoxi_details_time)).setText(item.getAdd_time());
        ((TextView)helper.getView(R.id.item_xiaoxi_details_title)).setText(item.getTitle());
        ((TextView)helper.getView(R.id.item_xiaoxi_details_con)).setText(item.getContent());
        // A row with an empty image URL collapses the image view with GONE so it takes no space.
        if (StringUtils.isEmpty(item.getImage_url())){
            helper.getView(R.id.item_xiaoxi_details_img).setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because a recycled row may have been hidden by an
            // item without an image.
            helper.getView(R.id.item_xiaoxi_details_img).setVisibility(View.VISIBLE);
            ImageLoader.getImageLoaderModule().loadImage(mContext, item.getImage_url(), (ImageView) helper.getView(R.id.item_xiaoxi_details_img));
        }
    }
}
