/*
 * Feeds a station and line screen. It forwards location events from the RxBus to the view and
 * fetches station and line lists through postCgiBin, parsing each successful reply with Gson into
 * a bean for setDate. The bus subscription starts in attachView and renews itself after an error.
 * Every subscription goes through addDisposable, so all of them share the presenter's disposable
 * set.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IHomeTYZControler;
import com.welretro.android.model.bean.TYZBean;
import com.welretro.android.model.bean.TYZLinesBean;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class HomeTyzPresenter extends RxPresenter<IHomeTYZControler.IHomeTYZView> implements IHomeTYZControler.IHomeTYZPresenter {


    @Override
    public void attachView(IHomeTYZControler.IHomeTYZView view) {
        // The subscriber in registerLocation receives mView when it is constructed, so the base
        // attach runs first.
        super.attachView(view);
        registerLocation();
        Logger.e("registerEvent");
    }
    /**
     * 地址回调
     */
    private void registerLocation() {
        // After an error the stream is finished, so onError calls registerLocation again. Each
        // renewal adds another disposable to the set.
        addDisposable(RxBus.newInstance().toFlowable(LocationBean.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<LocationBean>(mView, "数据丢失了") {
                    @Override
                    public void onNext(LocationBean locationBean) {
                        Logger.e("onNext");
                        // This check means setLoction is only ever handed a non-null bean.
                        if (locationBean!=null){
                            mView.setLoction(locationBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        // Resubscribes after super.onError has handled the failed stream.
                        registerLocation();
                    }

                }));
    }

    @Override
    public void getList(String cmd, Map<String, String> params) {

        addDisposable(mModelManager.postCgiBin("get_stations", cmd, params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject data) {
                        // Called before the status check, so it runs on success, failure and an
                        // empty data field alike.
                        mView.showLoadingPage();
                        // A reply without a status field reads as -1 and is handled as a failure.
                        if (data.optInt("status", -1)==0) {
                            // When the data field's text is empty, including when the field is
                            // absent and optString yields the "" default, the handler returns
                            // without calling setDate. So {"status":0,"data":""} leaves the view
                            // data unchanged.
                            if (StringUtils.isEmpty(data.optString("data",""))) {
                                return;
                            }

                            try {
                                // The whole reply is parsed into TYZBean, not just the data field.
                                // An exception from setDate is caught here as well.
                                TYZBean tyzBean = new Gson().fromJson(data.toString(), TYZBean.class);
                                mView.setDate(tyzBean);
                            } catch (Exception e) {
                                UIUtils.showToastSafe("服务器数据异常!");
                            }

                        } else {
                            UIUtils.showToastSafe(data.optString("message",
                                    "请求失败！"));
                        }

                    }

                    // Overrides the subscriber's network error handling without calling super, so
                    // a failed station request shows the error page. getLines keeps
                    // CustomSubscriber's default handling.
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorPage(e);

                    }
                }));
    }

    @Override
    public void getLines(String cmd, Map<String, String> params) {
        // Follows the same status and empty-data checks as getList but parses into TYZLinesBean.
        // The view receives it through the same setDate name.
        addDisposable(mModelManager.postCgiBin("get_lines", cmd, params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject data) {

                        mView.showLoadingPage();
                        if (data.optInt("status", -1)==0) {
                            if (StringUtils.isEmpty(data.optString("data",""))) {
                                return;
                            }

                            try {
                                // A parse failure here is logged and gives the data-error toast,
                                // as in getList.
                                TYZLinesBean tyzLinesBean = new Gson().fromJson(data.toString(), TYZLinesBean.class);
                                mView.setDate(tyzLinesBean);
                            } catch (Exception e) {
                                Logger.e(e.toString());
                                UIUtils.showToastSafe("服务器数据异常!");
                            }

                        } else {
                            UIUtils.showToastSafe(data.optString("message",
                                    "请求失败！"));
                        }

                    }

                }));

    }
}
