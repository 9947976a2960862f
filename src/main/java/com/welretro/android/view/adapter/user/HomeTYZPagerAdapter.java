/*
 * Feeds a pager of station cards. addAll fills an internal list and notifies the pager. getView
 * inflates a card or reuses one and binds the station at that position. Tapping the phone text
 * opens a confirmation dialog that can start the system dialer. getCount, getBean and getView all
 * read the one list that addAll fills.
 */
package com.welretro.android.view.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.model.bean.TYZBean;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.view.adapter.user.base.RecyclingPagerAdapter;
import com.welretro.android.view.dialog.AppDialog;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeTYZPagerAdapter extends RecyclingPagerAdapter {
    private final Context mContext;
    /**
     * The adapter's own list of entries. addAll copies the caller's elements into it instead of
     * keeping the caller's list.
     */
    private final List<TYZBean.DataBean.StationsBean> mList = new ArrayList<>();

    public HomeTYZPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addAll(List<TYZBean.DataBean.StationsBean> mList) {
        // Outside debug builds the old entries are dropped first, so each call replaces the data.
        // With IS_DEBUG true, entries are appended instead, so two calls with 3 stations each
        // leave 6.
        if (!AppConstants.IS_DEBUG) {
            this.mList.clear();
        }
        this.mList.addAll(mList);
        this.notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getCount() minus one.
     */
    public TYZBean.DataBean.StationsBean getBean( int position){
        return mList.get(position);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final ViewHolder holder;
        // A null convertView means there is no card to reuse, so one is inflated and its child
        // views are cached in a ViewHolder stored as the tag. A reused card reads the holder back
        // instead of searching its views again.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_tyz,null);
            holder = new ViewHolder();
            holder.item_view_pager_tyz_tellphone = (TextView) convertView.findViewById(R.id.item_view_pager_tyz_tellphone);
            holder.item_view_pager_tyz_luxian = (TextView) convertView.findViewById(R.id.item_view_pager_tyz_luxian);
            holder.item_view_pager_tyz_juli = (TextView) convertView.findViewById(R.id.item_view_pager_tyz_juli);
            holder.item_view_pager_tyz_title = (TextView) convertView.findViewById(R.id.item_view_pager_tyz_title);
            holder.item_view_pager_tyz_title_right = (TextView) convertView.findViewById(R.id.item_view_pager_tyz_title_right);
            holder.item_view_pager_tyz_img = (ImageView) convertView.findViewById(R.id.item_view_pager_tyz_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        TYZBean.DataBean.StationsBean bean = mList.get(position);
        holder.item_view_pager_tyz_title.setText(bean.getStations_name());//title
        holder.item_view_pager_tyz_juli.setText(bean.getDistance());//距离
        holder.item_view_pager_tyz_luxian.setText(bean.getStations_lines());//路线
        holder.item_view_pager_tyz_tellphone.setText(bean.getStations_phone());//tellphone
        // A new listener replaces the earlier one on each bind. It reads the text at tap time, so
        // it uses the number shown on the card when tapped.
        holder.item_view_pager_tyz_tellphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(holder.item_view_pager_tyz_tellphone.getText().toString().trim());
            }
        });
        // The image URL is built by appending the bean's image path directly to a fixed base
        // address.
        ImageLoader.getImageLoaderModule().loadBgImage(mContext, "https://app.cargo.example" + bean.getStations_image(), holder.item_view_pager_tyz_img);
        // Only the first card shows the right-hand title view, and every other position hides it
        // with GONE. Both cases must be set because cards are reused across positions.
        if (position==0){
            holder.item_view_pager_tyz_title_right.setVisibility(View.VISIBLE);
        }else {
            holder.item_view_pager_tyz_title_right.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches a card's child views so a reused card can skip findViewById.
     */
    static class ViewHolder{
        TextView item_view_pager_tyz_tellphone;
        TextView item_view_pager_tyz_luxian;
        TextView item_view_pager_tyz_juli;
        TextView item_view_pager_tyz_title;
        TextView item_view_pager_tyz_title_right;
        ImageView item_view_pager_tyz_img;

    }

    public void showDialog(final String phone){
        // Returns without showing a dialog when StringUtils.isEmpty reports the number as empty.
        if (StringUtils.isEmpty(phone)){
            return;
        }
        final AppDialog hintDialog = new AppDialog(mContext, R.style.dialog_style);
        hintDialog.setDialogHint(phone);
        hintDialog.show();
        // The confirm button uses ACTION_DIAL with a tel: URI. This opens the dialer with the
        // number filled in rather than placing the call, and the dialog is closed afterward.
        hintDialog.setDialogEnsuereListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                mContext.startActivity(intent);
                hintDialog.dismiss();
            }
        },"呼叫");
        hintDialog.setDialogCanceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        },"取消");
        hintDialog.show();
    }
}
