/*
 * Shows one row per string item, but the item string is not bound to any view. The row's only
 * behaviour is a "more" view that calls STARTACTIVITY on the controller given to the constructor
 * when tapped.
 */
package com.welretro.android.view.adapter.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;
import com.welretro.android.controler.ServiceAdapterControler;

import java.util.List;

public class HomeServiceRecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ServiceAdapterControler controler;
    public HomeServiceRecyAdapter(List<String> data,ServiceAdapterControler controler) {
        super(R.layout.item_recy_homeservice, data);
        this.controler = controler;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.item_recy_service_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller may be null, in which case taps do nothing.
                if (controler!=null){
                    controler.STARTACTIVITY();
                }
            }
        });
    }


}
