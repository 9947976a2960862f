/*
 * Turns keyword input into address suggestions from the AMap input-tips service and hands them to
 * the search view. doSearchQuery builds a new query for each keyword but reuses one lazily created
 * Inputtips client, with this presenter as its listener, so every asynchronous reply comes back
 * through onGetInputtips. That callback drops tips without coordinates, maps the rest into
 * ReadStateBean items and pushes them to the view, or shows a not-found toast when the request
 * fails or returns nothing.
 */
package com.welretro.android.presenter.driver;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.welretro.android.app.MyApplication;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ISecrhControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SecrchDiZhiPresenter extends RxPresenter<ISecrhControler.ISecrhView>
        implements ISecrhControler.ISecrhPresenter, Inputtips.InputtipsListener {
    private PoiResult poiResult;
    private int currentPage = 0;
    private Inputtips poiSearch;
    private List<ReadStateBean> cacheList;

    @Override
    public void doSearchQuery(String mkeyWords) {
        InputtipsQuery inputquery = new InputtipsQuery(mkeyWords, "");
        //keyWord表示搜索字符串，
        // 第二个参数表示搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        if (poiSearch == null) {
            inputquery.setCityLimit(true);
            // The client is created on the first search and kept in the field, and the listener
            // set below stays attached for all later searches.
            poiSearch = new Inputtips(MyApplication.getApplication(),inputquery);
            poiSearch.setInputtipsListener(this);
        }
        // Each call swaps in the new keyword query before sending, so a repeat search goes through
        // the same client and listener.
        poiSearch.setQuery(inputquery);
        poiSearch.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> poiList, int rCode) {
        Logger.e("onPoiSearched");
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//解析result获取POI信息
            // A null or empty tip list on a successful code gets the same not-found toast as a
            // failed request.
            if (poiList != null && poiList.size() > 0) {
                List<ReadStateBean> tempList=new ArrayList<>();
                for (Tip poiItem : poiList) {
//如果输入的是市，第一个只有adcode和名字，点击市过来换地图标识，point都是null，这个时候要跳过他
                   if(poiItem.getPoint()==null){
                       continue;
                   }
                    ReadStateBean bean=new ReadStateBean();
                    bean.setCity(poiItem.getDistrict());
                    bean.setAdcode(poiItem.getAdcode());
                    bean.setId(poiItem.getName());
                    bean.setLatitude(poiItem.getPoint().getLatitude());//纬度
                    bean.setLongitude(poiItem.getPoint().getLongitude());//经度
                    tempList.add(bean);
                }
                // If every tip lacked a point, the view still receives an empty list here rather
                // than the not-found toast. For example, three tips where the first is a bare city
                // give two beans.
                mView.setLiShiList(tempList,false);
            } else {
                UIUtils.showToastSafe("没有搜索到");
            }
        } else{
            UIUtils.showToastSafe("没有搜索到");
        }
    }

}
