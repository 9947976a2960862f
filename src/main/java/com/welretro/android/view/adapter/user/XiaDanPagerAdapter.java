/*
 * Feeds truck cards to a pager through the RecyclingPagerAdapter base. Each page inflates
 * item_viewpager_xiadan and shows the truck's image, volume, load and dimensions. The page title
 * is the truck name. Data arrives only through addAll, which appends to an internal list and
 * refreshes the pager. getCount, getView and getPageTitle all index that same list.
 */
package com.welretro.android.view.adapter.user;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.view.adapter.user.base.RecyclingPagerAdapter;
import com.welretro.imageloaderlibrary.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class XiaDanPagerAdapter extends RecyclingPagerAdapter {

    private final Context mContext;
    /**
     * Owned by the adapter and created empty, so the pager has zero pages until addAll is called.
     */
    private final List<MainInitBean.DataBean.TrucksBean> mList;

    public XiaDanPagerAdapter(Context context) {
        mContext = context;
        mList=new ArrayList<>();
    }
    /**
     * Appends rather than replaces, so calling it twice with the same trucks shows each truck
     * twice.
     */
    public void addAll(List<MainInitBean.DataBean.TrucksBean> mlist) {
        this.mList.addAll(mlist);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Holds the four child views so that a reused page can skip the findViewById lookups.
     */
    static class ViewHolder {
        ImageView item_recy_select_img;
        TextView item_view_pager_tiji;
        TextView item_view_pager_zaizhong;
        TextView item_view_pager_ckg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A null convertView means there is no page to reuse. The layout is inflated and its
        // holder is stored as the view's tag.
        if (convertView == null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_xiadan,null);
            holder=new ViewHolder();
            holder.item_recy_select_img=(ImageView)convertView.findViewById(R.id.item_recy_select_img);
            holder.item_view_pager_tiji=(TextView)convertView.findViewById(R.id.item_view_pager_tiji);
            holder.item_view_pager_zaizhong=(TextView)convertView.findViewById(R.id.item_view_pager_zaizhong);
            holder.item_view_pager_ckg=(TextView)convertView.findViewById(R.id.item_view_pager_ckg);
            convertView.setTag(holder);
        }else {
            // A reused page must have come from the branch above, so its tag is always a
            // ViewHolder.
            holder=(ViewHolder)convertView.getTag();
        }
        MainInitBean.DataBean.TrucksBean bean= mList.get(position);
        // The truck image path is added to a fixed base address before loading.
        ImageLoader.getImageLoaderModule().loadImage(mContext, "https://app.example" +bean.getTruck_img() , holder.item_recy_select_img);
        holder.item_view_pager_tiji.setText("体积:"+bean.getTiji()+"方");
        holder.item_view_pager_zaizhong.setText("载重:"+bean.getZaizhong()+"吨");
        // Length, width and height are joined with "·", for example 4.2·2·1.8.
        holder.item_view_pager_ckg.setText("长/宽/高:"+bean.getChang()+"·"+bean.getKuan()+"·"+bean.getGao());
        return convertView;
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        return mList.get(position).getTruck_name();
    }
}
