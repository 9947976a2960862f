/*
 * Backs a place picker by listening on the RxBus for SearchEvent items of type TYPE_DIZHI. An
 * empty query shows the history list that getDBData last loaded into cacheList. A non-empty query
 * starts an asynchronous PoiSearch whose callback turns each POI into a ReadStateBean and hands
 * the list to the view. The view's flag is true for history and false for search results. Input
 * tips arriving in onGetInputtips are mapped the same way.
 */
package com.welretro.android.presenter.user.fragment;

import android.support.annotation.NonNull;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welretro.android.app.AppConstants;
import com.welretro.android.app.MyApplication;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ISelectListControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.event.SearchEvent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class SelectListPresenter extends RxPresenter<ISelectListControler.ISelectListView> implements ISelectListControler.ISelectListPresenter, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    private Inputtips poiSearch;
    private PoiResult poiResult;
    private int currentPage = 0;
    /**
     * History loaded by getDBData and shown again when a search event has an empty query; it stays
     * null until getDBData runs.
     */
    private List<ReadStateBean> cacheList;

    @Override
    public void attachView(ISelectListControler.ISelectListView view) {
        super.attachView(view);
        // Runs after super.attachView because the subscriber is built with mView.
        registerEvent();
        Logger.e("registerEvent");
    }

    private void registerEvent() {
        addDisposable(RxBus.newInstance().toFlowable(SearchEvent.class)
                .compose(RxUtils.<SearchEvent>rxSchedulerHelper())
                .filter(new Predicate<SearchEvent>() {
                    @Override
                    public boolean test(@NonNull SearchEvent searchEvent) throws Exception {
                        Logger.e("test");
                        // Only events whose type equals TYPE_DIZHI pass; other SearchEvent types
                        // on the same bus are dropped.
                        return searchEvent.getType()== AppConstants.TYPE_DIZHI;
                    }
                })
                .subscribeWith(new CustomSubscriber<SearchEvent>(mView,"搜索失败ヽ(≧Д≦)ノ") {

                    @Override
                    public void onNext(SearchEvent searchEvent) {
                        Logger.e("onNext");
                        // Example: query "" calls setLiShiList(cacheList, true) to restore
                        // history, while query "cafe" starts a POI search.
                        if (StringUtils.isEmpty(searchEvent.getQuery())){
                            mView.setLiShiList(cacheList,true);
                        }else doSearchQuery(searchEvent);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        // onError ends the Rx stream, so subscribing again here is what keeps
                        // later search events arriving.
                        registerEvent();
                    }
                }));
    }

    //开始进行poi搜索
    protected void doSearchQuery(SearchEvent searchEvent) {
        PoiSearch.Query query = new PoiSearch.Query(searchEvent.getQuery(), "",searchEvent.getCity());//keyWord表示搜索字符串，
        query.setPageSize(10);//cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串表示全国范围内搜索
        // Results come back ordered by distance, at most 10 per callback because of the page size
        // above.
        query.setDistanceSort(true);
        // A new local PoiSearch is made for each query, separate from the poiSearch field; its
        // results arrive in onPoiSearched on this presenter.
        PoiSearch poiSearch = new PoiSearch(MyApplication.getApplication(), query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the view is updated later from the callback.
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void getDBData() {
        cacheList = mModelManager.getSelectListRecord();
        mView.setLiShiList(cacheList,true);
    }

    @Override
    public void addChache(ReadStateBean info) {
        // cacheList is not changed here, so the stored entry appears in history only after
        // getDBData runs again.
        mModelManager.insertNewsId(info);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        Logger.e("onPoiSearched");
        // Both a failing code and an empty list end in the same toast.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (list != null && list.size()>0) {
                List<ReadStateBean> infos = new ArrayList<>();
                for (Tip tip : list) {
                    Logger.e(tip.getAddress());
                    Logger.e(tip.getName());
                    // Tips without a point are skipped, so the view can receive an empty list with
                    // flag false.
                    if (tip.getPoint()!=null){
                        ReadStateBean gcrInfo = new ReadStateBean();
                        gcrInfo.setCity(tip.getDistrict());
                        gcrInfo.setAdcode(tip.getAdcode());
                        gcrInfo.setId(tip.getName());
                        gcrInfo.setLatitude(tip.getPoint().getLatitude());
                        gcrInfo.setLongitude(tip.getPoint().getLongitude());
                        infos.add(gcrInfo);
                    }
                }
                mView.setLiShiList(infos,false);
            } else {
                UIUtils.showToastSafe("没有搜索到");
            }
        } else {
            UIUtils.showToastSafe("没有搜索到");
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result or query returns silently, with no toast.
        if (poiResult == null || poiResult.getQuery() == null) {
            return;
        }
        this.poiResult = poiResult;
        List<PoiItem> poiItems = poiResult.getPois();
        Logger.e("poiItems");
        if (poiItems != null && poiItems.size() > 0) {
            List<ReadStateBean> infos = new ArrayList<>();
            for (PoiItem poi : poiItems) {
                ReadStateBean gcrInfo = new ReadStateBean();
                // City name and snippet are joined with no separator; for example "Beijing" plus
                // "Main Rd" gives "BeijingMain Rd".
                gcrInfo.setCity(poi.getCityName()+poi.getSnippet());
                gcrInfo.setAdcode(poi.getAdCode());
                gcrInfo.setLatitude(poi.getLatLonPoint().getLatitude());
                gcrInfo.setLongitude(poi.getLatLonPoint().getLongitude());
                // The POI title is stored as the id, as the tip name is in onGetInputtips.
                gcrInfo.setId(poi.getTitle());
                infos.add(gcrInfo);
            }
            mView.setLiShiList(infos,false);
            Logger.e("setLiShiList");
        } else {
            UIUtils.showToastSafe("没有搜索到");
        }
    }

    /**
     * Left empty; this presenter only issues searchPOIAsyn.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {


    }
}
