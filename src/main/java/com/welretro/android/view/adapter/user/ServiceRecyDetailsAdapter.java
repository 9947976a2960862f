/*
 * Shows a list of strings in the item_recy_service_details layout; convert binds nothing, so every
 * row shows the layout exactly as inflated.
 */
package com.welretro.android.view.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;

import java.util.List;

public class ServiceRecyDetailsAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public ServiceRecyDetailsAdapter(List<String> data) {
        super(R.layout.item_recy_service_details, data);
    }

    /**
     * Leaves the row untouched, so each item only decides how many rows appear.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
