/*
 * Binds message summary rows into item_recy_xiaoxi. It picks an icon from the message type, fills
 * the title, time and content, and shows an unread badge. The badge depends on the item's unread
 * count and a per-type integer read from SPUtils under the type number as key. The badge decision
 * reads that stored value but never writes it.
 */
package com.welretro.android.view.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.model.bean.XiaoXiBean;
import com.welretro.android.utils.SPUtils;

import java.util.List;

public class XiaoXiRecyAdapter extends BaseQuickAdapter<XiaoXiBean.DataBean.ResultBean,BaseViewHolder>{
    public XiaoXiRecyAdapter(List<XiaoXiBean.DataBean.ResultBean> data) {
        super(R.layout.item_recy_xiaoxi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoXiBean.DataBean.ResultBean item) {
        // Only types 1 to 4 set an icon. There is no default case, so any other type keeps
        // whatever image the reused view last held.
        switch (item.getMsg_type()){
            case 1:
                ((ImageView)helper.getView(R.id.item_recy_xiaoxi_img)).setImageResource(R.mipmap.ic_msg_dingdan);
                break;
            case 2:
                ((ImageView)helper.getView(R.id.item_recy_xiaoxi_img)).setImageResource(R.mipmap.ic_renzheng);
                break;
            case 3:
                ((ImageView)helper.getView(R.id.item_recy_xiaoxi_img)).setImageResource(R.mipmap.ic_xiaoxi_xitong);
                break;
            case 4:
                ((ImageView)helper.getView(R.id.item_recy_xiaoxi_img)).setImageResource(R.mipmap.ic_xiaoxi_jiaoyi);
                break;
        }
        ((TextView)helper.getView(R.id.item_recy_xiaoxi_title)).setText(item.getMsg_title());
        ((TextView)helper.getView(R.id.item_recy_xiaoxi_time)).setText(item.getAdd_time());
        ((TextView)helper.getView(R.id.item_recy_xiaoxi_msg)).setText(item.getContent());
        // the stored count per message type is subtracted from the unread count to decide on the badge
        if (item.getUnread_count()-SPUtils.newInstance().getInt(""+item.getMsg_type(),0)>0){
            // The badge shows the full unread count, not the difference. For example, unread 5 and
            // a stored 2 under key "1" gives 3 > 0, and the badge reads "5".
            helper.getView(R.id.item_xiaoxi_con).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.item_xiaoxi_con)).setText(""+item.getUnread_count());
        }else {
            // When the stored count is equal to or above the unread count, for example both 4, the
            // badge is removed.
            helper.getView(R.id.item_xiaoxi_con).setVisibility(View.GONE);
        }

    }
}
