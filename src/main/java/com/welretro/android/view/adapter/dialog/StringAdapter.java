/*
 * Puts each string of the list, unchanged, into the text view of the shared single-text item
 * layout used by the dialog pick lists.
 */
package com.welretro.android.view.adapter.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretro.android.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringAdapter(List<String> data) {
        super(R.layout.item_recy_huowu_leiing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.getView(R.id.item_recy_huowu_leixing_text)).setText(item);
    }
}
