/*
 * Connects a city-selection view to search events on RxBus and to stored history records.
 * attachView subscribes to SearchEvent, then posts one event of type TYPE_CITY_GET_LOCATION;
 * subscribed events whose type is TYPE_CITY or TYPE_CITY_LOCATION are routed to the view, and
 * getDBData loads the history list from mModelManager when called.
 */
package com.welretro.android.presenter.user.fragment;

import android.support.annotation.NonNull;

import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ISelectCityListControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.event.SearchEvent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.functions.Predicate;

import java.util.List;

public class SelectCityListPresenter extends RxPresenter<ISelectCityListControler.ISelectCityListView> implements ISelectCityListControler.ISelectListPresenter{


    @Override
    public void attachView(ISelectCityListControler.ISelectCityListView iSelectCityListView) {
        super.attachView(iSelectCityListView);
        initDB();
        //订阅RxBus 搜索关键字
        registerEvent();
        Logger.e("registerEvent");
        // The subscription from registerEvent already exists when this event is posted; whether it
        // passes this presenter's filter depends on the constants' values.
        RxBus.newInstance().post(new SearchEvent(" ",AppConstants.TYPE_CITY_GET_LOCATION));
    }

    //订阅RxBus 搜索关键字
    private void registerEvent() {
        addDisposable(RxBus.newInstance().toFlowable(SearchEvent.class)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(new Predicate<SearchEvent>() {
                    @Override
                    public boolean test(@NonNull SearchEvent searchEvent) throws Exception {
                        Logger.e("test");
                        // Events of any other type are dropped here, so onNext only sees these two
                        // types.
                        return (searchEvent.getType() == AppConstants.TYPE_CITY||searchEvent.getType() == AppConstants.TYPE_CITY_LOCATION);
                    }
                })
                .subscribeWith(new CustomSubscriber<SearchEvent>(mView,"搜索失败ヽ(≧Д≦)ノ") {
                    @Override
                    public void onNext(SearchEvent t) {
                        if (t.getType()==AppConstants.TYPE_CITY){
                            mView.serchText(t.getQuery());
                        }else {
                            mView.setLoction(t.getQuery());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e("onError");
                        // An error ends the Rx stream, so a new subscription is created to keep
                        // receiving events; each error adds another disposable to the presenter.
                        registerEvent();
                    }
                }));
    }

    @Override
    public void getDBData() {
        // Fetched directly on the calling thread, with no scheduler, and passed to the view
        // unchanged.
        List<ReadStateBean> lishiList = mModelManager.getSelectListRecord();
        mView.setLiShiList(lishiList);
    }

    private void initDB() {
    }
}
