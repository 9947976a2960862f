/*
 * Requests a route price and places an order through mModelManager.postCgiBin, and reads one
 * cached entry from the model manager. Both network calls send the caller's token and parameter
 * map, pass through RxUtils.rxSchedulerHelper, subscribe with a CustomSubscriber tied to mView and
 * are kept via addDisposable. A reply with status 0 counts as success; otherwise the server
 * message, or a fixed fallback, is shown with UIUtils.showToastSafe.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IXiaDanControler;
import com.welretro.android.model.bean.XiaDanJiaGeBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class XiaDanPresenter extends RxPresenter<IXiaDanControler.IXiaDanView> implements IXiaDanControler.IXiaDanPresenter{

    @Override
    public void initJiaGe(String token, Map<String, String> map) {
        // clearDis() runs before this request is added through addDisposable, so it cannot affect
        // the subscription created below.
        clearDis();
        addDisposable(mModelManager.postCgiBin("get_route_plan", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        if (value!=null){
                            if (value.optInt("status", -1)==0){
                                // Unlike the order-placing reply, only the data field is parsed:
                                // optString returns it as JSON text, or an empty string when the
                                // field is absent, which ends here with a failure toast and no
                                // page change.
                                String data = value.optString("data");
                                if (StringUtils.isEmpty(data)){
                                    UIUtils.showToastSafe("计算价格失败");
                                    return;
                                }
                                // showContentPage(0) comes before parsing, so the content page is
                                // requested even when Gson then fails and only the error toast
                                // follows.
                                mView.showContentPage(0);
                                try{
                                    XiaDanJiaGeBean xiaDanJiaGeBean = new Gson().fromJson(data, XiaDanJiaGeBean.class);
                                    mView.setDate(xiaDanJiaGeBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }

                            }else {
                                UIUtils.showToastSafe(value.optString("message","计算价格失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("计算价格失败");
                        }
                    }
                }));
    }

    @Override
    public String getCacheData() {
        // Returns whatever the model manager holds under the key "maininit"; no request is made.
        return mModelManager.getCacheData("maininit");
    }

    public void initLocation() {

    }

    @Override
    public void xiaDan(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("add_zcorder", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        if (value!=null){
                            if (value.optInt("status",-1)==0){
                                //下单成功
                                JSONObject data = value.optJSONObject("data");
                                mView.onNext(data != null ? data.optString("order_id","") : "");
                            }else {
                                UIUtils.showToastSafe(value.optString("message","下单失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("下单失败");
                        }
                    }
                }));
    }
}
