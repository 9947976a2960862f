/*
 * Shows a driver's bank cards. Each row loads the bank logo through the shared ImageLoader module,
 * then shows the tail of the card number and the bank name.
 */
package com.welretro.android.view.adapter.driver;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.BankCardBean;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.List;

public class DriverYinHangKaRecyAdapter extends BaseQuickAdapter<BankCardBean.DataBean.BankListBean, BaseViewHolder> {
    public DriverYinHangKaRecyAdapter(List<BankCardBean.DataBean.BankListBean> data) {
        super(R.layout.item_recy_yinhangka, data);
    }

    /**
     * Only the last four characters of the card number are shown; for "123456789" the row reads
     * "6789".
     */
    @Override
    protected void convert(BaseViewHolder helper, BankCardBean.DataBean.BankListBean item) {
        // The logo field is a path appended to a fixed image host string, so it must continue
        // exactly where that string ends.
        ImageLoader.getImageLoaderModule().loadImage(mContext, "https://images.example" + item.getBank_logo(), (ImageView) helper.getView(R.id.item_recy_bind_back_img));
        ((TextView) helper.getView(R.id.item_recy_bind_back_id)).setText(item.getCard_no().substring(item.getCard_no().length() - 4, item.getCard_no().length()));
        ((TextView) helper.getView(R.id.item_recy_bind_back_name)).setText(item.getBank_name());

    }
}
