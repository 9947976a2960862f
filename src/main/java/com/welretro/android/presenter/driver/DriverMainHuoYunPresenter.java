/*
 * Backs the driver's main freight screen: while attached it keeps a subscription on the RxBus for
 * LocationBean events, and it fetches the driver's order list on request. Every non-null location
 * event is answered by posting a BaseEnent carrying TYPE_EVENT_CLOSE_GPS back on the same bus. The
 * order list reply is parsed from its data field into DingdanRecyBean, and an empty data value is
 * reported to the view as null.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IDrverMainHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class DriverMainHuoYunPresenter extends RxPresenter<IDrverMainHuoYunControler.IDrverMainHuoYunView> implements IDrverMainHuoYunControler.IDrverMainHuoYunPresenter {


    @Override
    public void attachView(IDrverMainHuoYunControler.IDrverMainHuoYunView view) {
        super.attachView(view);
        // registerLocation builds its subscriber with mView, so it runs after super.attachView;
        // each attach adds one more location subscription.
        registerLocation();
        Logger.e("registerEvent");
    }

    private void registerLocation() {
        Disposable disposable = RxBus.newInstance().toFlowable(LocationBean.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<LocationBean>(mView,"数据丢失了") {
                    @Override
                    public void onNext(LocationBean locationBean) {
                        Logger.e("onNext");
                        if (locationBean != null) {
                            // The location's content is not read; any non-null LocationBean leads
                            // to the same close event.
                            RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_CLOSE_GPS));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, before registerLocation adds a fresh
                        // subscription.
                        super.onError(e);
                        Logger.e("onError");
                        // the subscription ends on error, so subscribe again
                        registerLocation();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getDrverList(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("siji_order_list", url, map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (jsonObject != null) {
                            // A missing status reads as -1 and counts as failure.
                            if (jsonObject.optInt("status", -1) == 0) {
                                // data is read as text: when it is a JSON object, optString yields
                                // its JSON form, which Gson then parses, and a missing data field
                                // gives the empty default.
                                String data = jsonObject.optString("data","");
                                if(StringUtils.isEmpty(data)){
                                    // An empty data value is not an error: the view gets null and
                                    // no parsing is tried.
                                    mView.setData(null);
                                    return;
                                }
                                try{
                                    mView.setData(new Gson().fromJson(data, DingdanRecyBean.class));
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }

}
