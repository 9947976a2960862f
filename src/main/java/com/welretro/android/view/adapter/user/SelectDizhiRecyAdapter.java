/*
 * Binds a list of ReadStateBean rows into the item_recy_select_dizhi layout and lets the caller
 * switch the right-hand label for non-GPS rows on or off. convert picks the label from the row's
 * event type and the shared TYPE flag. setRestDate changes that flag and redraws every row, so the
 * flag applies to the whole list rather than to single rows.
 */
package com.welretro.android.view.adapter.user;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.model.bean.ReadStateBean;

import java.util.List;

public class SelectDizhiRecyAdapter extends BaseQuickAdapter<ReadStateBean,BaseViewHolder>{

    /**
     * Starts true, so non-GPS rows show the enabled "历史" label until setRestDate(false) hides it.
     */
    private boolean TYPE=true;

    public SelectDizhiRecyAdapter(List<ReadStateBean> data) {
        super(R.layout.item_recy_select_dizhi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadStateBean item) {
        // GPS-type rows always show the disabled "定位" label, whatever TYPE holds.
        if (AppConstants.TYPE_EVENT_LOCTION_GPS==item.realmGet$ENENT_TYPE()){
            helper.getView(R.id.item_recy_select_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_recy_select_right).setEnabled(false);
            ((TextView)helper.getView(R.id.item_recy_select_right)).setText("定位");
        }else {
            if (TYPE){
                // Enabled is set back to true because a recycled view may have been disabled while
                // it showed a GPS row.
                helper.getView(R.id.item_recy_select_right).setEnabled(true);
                ((TextView)helper.getView(R.id.item_recy_select_right)).setText("历史");
                helper.getView(R.id.item_recy_select_right).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.item_recy_select_right).setVisibility(View.GONE);
            }
        }
        ((TextView)helper.getView(R.id.item_recy_select_name)).setText(item.getId());
        ((TextView)helper.getView(R.id.item_recy_select_name_center)).setText(item.getCity());
    }

    public void setRestDate(boolean TYPE){
        this.TYPE=TYPE;
        // A full refresh is needed because the flag affects every visible non-GPS row at once.
        notifyDataSetChanged();
    }
}
