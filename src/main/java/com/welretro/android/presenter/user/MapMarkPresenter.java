/*
 * Presenter for the map-marker screen. It fetches nearby stations (getNearByStations), prices an
 * order (get_lingdan_plan) and places it (add_ldorder), each through mModelManager.postCgiBin with
 * the caller's cgiBin and parameter map. A response with status 0 becomes a bean or an order id
 * for the view. Other statuses show the server's message or a fixed fallback, and a Gson failure
 * shows a data-error toast. The price and order handlers call showLoadingPage first; the station
 * handler does not.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IMapMarkControler;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class MapMarkPresenter extends RxPresenter<IMapMarkControler.IMapMarkView> implements IMapMarkControler.IMapMarkPresenter {


    /**
     * 获取托运站信息
     */
    @Override
    public void initTuoYunIcon(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("getNearByStations", cgiBin, map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            // A missing status counts as failure. The whole response is parsed
                            // into MapMarkBean.
                            if (jsonObject.optInt("status", -1) == 0) {
                                try {
                                    mView.setMark(new Gson().fromJson(jsonObject.toString(), MapMarkBean.class));
                                } catch (Exception e) {
                                    // setMark is skipped when Gson cannot map the response to
                                    // MapMarkBean.
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message", "托运站加载失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("托运站加载失败！");
                        }
                    }
                }));
    }

    @Override
    public void initJiaGe(String cgiBin, Map<String, String> map) {
        // Unlike HuoYunPresenter.initJiaGe, this method does not call clearDis or subscribe to bus
        // events again before the request.
        addDisposable(mModelManager.postCgiBin("get_lingdan_plan", cgiBin, map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject != null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                try {
                                    // The full response is parsed into JiaGeBean and passed to the
                                    // view with index 0.
                                    mView.setDate(0, new Gson().fromJson(jsonObject.toString(), JiaGeBean.class));
                                } catch (Exception e) {
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message", "计算价格失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("计算价格失败！");
                        }
                    }
                }));
    }

    @Override
    public void xiaDan(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("add_ldorder", cgiBin, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject obj) {
                        mView.showLoadingPage();
                        if (obj != null) {
                            if (obj.optInt("status", -1) == 0) {
                                try {
                                    JSONObject data = obj.optJSONObject("data");
                                    // The order_id is passed to mView.onNext, or an empty string
                                    // when data or the key is missing.
                                    mView.onNext(data != null ? data.optString("order_id", "") : "");
                                } catch (Exception e) {
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(obj.optString("message", "下单失败"));
                            }
                        } else {
                            // A null response gets a fixed failure toast, because there is no
                            // server message.
                            UIUtils.showToastSafe("下单失败");
                        }
                    }
                }));
    }
}
