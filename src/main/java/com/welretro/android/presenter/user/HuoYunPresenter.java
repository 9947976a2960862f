/*
 * Presenter for the freight ordering screen. It listens on the RxBus for ReadStateBean and
 * LocationBean events, and it sends four requests through mModelManager.postCgiBin, each keyed by
 * an action name (trans_type, order_list, get_lingdan_plan, add_ldorder). Every request is wrapped
 * with RxUtils.rxSchedulerHelper and added with addDisposable. Each response handler first calls
 * mView.showLoadingPage, treats status 0 as success, and otherwise shows the server's message or a
 * fixed fallback toast. Every callback uses mView, so a view must be attached before events arrive
 * or requests are made.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class HuoYunPresenter extends RxPresenter<IHuoYunControler.IHuoYunView> implements IHuoYunControler.IHuoYunPresenter{

    @Override
    public void attachView(IHuoYunControler.IHuoYunView iHuoYunView) {
        super.attachView(iHuoYunView);
        // Both bus subscriptions are made as soon as a view exists, because their handlers call
        // mView.
        registerEvent();
        registerLocation();
        Logger.e("registerEvent");
    }

    private void registerEvent() {
        // Each non-null ReadStateBean is first shown through setDizhi and then stored through
        // insertNewsId; a null event is skipped.
        addDisposable(RxBus.newInstance().toFlowable(ReadStateBean.class).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<ReadStateBean>(mView,"数据丢失了") {
            @Override
            public void onNext(ReadStateBean enent) {
                Logger.e("onNext");
                if (enent!=null){
                    mView.setDizhi(enent);
                    mModelManager.insertNewsId(enent);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.e("onError");
                // An error ends this Flowable, so a fresh subscription is made to keep receiving
                // later events; super.onError runs first so CustomSubscriber still handles the
                // error.
                registerEvent();
            }
        }));
    }

    private void registerLocation() {
        // Each location goes to the view, then a TYPE_EVENT_CLOSE_GPS event is posted, which
        // MainPresenter.registerEvent turns into mView.stopLocation.
        addDisposable(RxBus.newInstance().toFlowable(LocationBean.class).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<LocationBean>(mView,"数据丢失了") {
            @Override
            public void onNext(LocationBean enent) {
                Logger.e("onNext");
                if (enent!=null){
                    mView.setLoction(enent);
                }
                // This runs even when the event is null, so the close-GPS event is posted on every
                // delivery.
                RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_CLOSE_GPS));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.e("onError");
                // The stream has ended after an error, so location events are subscribed again in
                // the same way as in registerEvent.
                registerLocation();
            }
        }));
    }

    /**
     * 获取运输类型
     */
    @Override
    public void getDBData(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("trans_type",cgiBin,map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject obj) {
                        mView.showLoadingPage();
                        if (obj!=null){
                            if (obj.optInt("status",-1)==0) {
                                JSONObject data = obj.optJSONObject("data");
                                // The view receives trans_type as a string; with status 0 but no
                                // data object, or no trans_type key, it gets "1".
                                mView.onNext(data == null ? "1" : data.optString("trans_type","1"));
                            }else {
                                // A non-zero or missing status shows the server's message, with a
                                // fixed text as the fallback; a null response only hides loading.
                                UIUtils.showToastSafe(obj.optString("message","不满足下单条件！"));
                            }
                        }
                    }
                }));
    }

    /**
     * 获取司机list
     */
    @Override
    public void getDrverList(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("order_list",cgiBin,map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                Logger.e("next");
                if (jsonObject!=null){
                    // A missing status reads as -1 and is treated as failure.
                    if (jsonObject.optInt("status", -1)==0){
                            // optString returns an object or array under data as its JSON text,
                            // which Gson then parses; a missing or empty data clears the list
                            // through setData(null).
                            String s = jsonObject.optString("data","");
                            if (StringUtils.isEmpty(s)){
                                mView.setData(null);
                                return;
                            }
                        try {
                            // When Gson cannot parse the text, setData is not called and only a
                            // toast is shown.
                            mView.setData(new Gson().fromJson(s, DingdanRecyBean.class));
                        }catch (Exception e){
                            UIUtils.showToastSafe("服务器数据异常!");
                        }
                    }else {
                        UIUtils.showToastSafe(jsonObject.optString("message","请求失败！"));
                    }
                }else {
                    UIUtils.showToastSafe("请求失败!");
                }
            }
        }));
    }

    /**
     * 获取价格
     */
    @Override
    public void initJiaGe(String cgiBin, Map<String, String> map) {
        // clearDis runs first, then ReadStateBean events are subscribed again before the price
        // request is added; registerLocation is not repeated here.
        clearDis();
        registerEvent();
        addDisposable(mModelManager.postCgiBin("get_lingdan_plan",cgiBin,map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject!=null){
                            if (jsonObject.optInt("status", -1)==0){
                                try {
                                    // The whole response, not just data, is parsed into JiaGeBean
                                    // and passed to the view with index 0.
                                    mView.setDate(0,new Gson().fromJson(jsonObject.toString(), JiaGeBean.class));
                                }catch (Exception e){

                                }
                            }else {
                                UIUtils.showToastSafe(jsonObject.optString("message","计算价格失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("计算价格失败！");
                        }
                    }
                }));
    }

    /**
     *下单
     */
    @Override
    public void xiaDan(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("add_ldorder",cgiBin,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject s) {
                        mView.showLoadingPage();
                        if (s!=null){
                            if (s.optInt("status",-1)==0) {
                                JSONObject data = s.optJSONObject("data");
                                // On success the order_id from data opens the order details; a
                                // missing data object or missing order_id passes an empty string.
                                mView.startDingDanDetails(data == null ? "" : data.optString("order_id",""));
                            }else {
                                UIUtils.showToastSafe(s.optString("message","下单失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("下单失败");
                        }
                    }
                }));
    }
}
