/*
 * Adapter for a list of strings that uses a detail item layout. convert binds nothing, so each row
 * shows the layout as inflated, one per list element.
 */
package com.welretro.android.view.adapter.driver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;

import java.util.List;

public class DriverWuLiuZXDetailRecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DriverWuLiuZXDetailRecyAdapter(List<String> data) {
        super(R.layout.item_driver_recy_wuliu_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
