/*
 * Loads data for the logistics map. initTuoYunIcon fetches nearby stations and hands them to the
 * view as map markers, and initTuoYunDetail fetches station orders as a list. Both post an action
 * with the token and parameters, register the subscription with addDisposable, and show the
 * loading page on each reply. On status 0 they parse the whole reply with Gson into a bean for the
 * view; other statuses toast the server message or a fixed fallback.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IWuLiuControler;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class WuLiuMapPresenter extends RxPresenter<IWuLiuControler.IWuLiuView> implements IWuLiuControler.IWuLiuPresenter {

    @Override
    public void initTuoYunIcon(String token, Map<String, String> obj) {
        // The request carries only the caller's map; this method adds no location of its own.
        addDisposable(mModelManager.postCgiBin("getNearByStations", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                try {
                                    // A parse failure is caught, so a malformed reply shows the
                                    // data-error toast and setMark is not called.
                                    mView.setMark(new Gson().fromJson(result.toString(), MapMarkBean.class));
                                } catch (Exception e) {
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                // The same fallback text serves when message is missing and,
                                // below, when the reply is null.
                                UIUtils.showToastSafe(result.optString("message", "托运站加载失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("托运站加载失败！");
                        }
                    }
                }));
    }

    @Override
    public void initTuoYunDetail(String token, Map<String, String> obj) {
        addDisposable(mModelManager.postCgiBin("get_station_order", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                try {
                                    // The reply is turned back into text for Gson; any exception
                                    // there ends in the data-error toast and setList is not
                                    // called.
                                    mView.setList(new Gson().fromJson(result.toString(), JieDanListBean.class));
                                } catch (Exception e) {
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(result.optString("message", "加载失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("加载失败！");
                        }
                    }
                }));
    }

}
