/*
 * Sends three order-flow requests through mModelManager.postCgiBin, each naming a server action
 * and passing the caller's token and parameter map, then turns the JSON reply into a view call.
 * Every chain passes through RxUtils.rxSchedulerHelper, is subscribed with a CustomSubscriber
 * bound to mView and is handed to addDisposable, so the presenter keeps hold of each subscription.
 * Replies share one shape: status 0 means success, any other status shows the server's message or
 * a fixed fallback through UIUtils.showToastSafe, and a null reply shows the fallback alone.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IXiaDanLingControler;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class XiaDanLingPresenter extends RxPresenter<IXiaDanLingControler.IXiaDanLingView> implements IXiaDanLingControler.IXiaDanLingPresenter{

    @Override
    public void initTuoYunIcon(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("getNearByStations", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        // showLoadingPage is called before any check, so it runs for every reply,
                        // including null and failed ones.
                        mView.showLoadingPage();
                        if (value!=null){
                            // optInt gives -1 when "status" is absent, so a reply without a status
                            // field is taken as failure here.
                            if (value.optInt("status", -1)==0){
                                try{
                                    String result = value.toString();
                                    // Gson maps the whole reply, status and message included, not
                                    // just a data field, so MapMarkBean has to mirror the
                                    // top-level shape; a parse failure is caught, setMark is
                                    // skipped and only the error toast appears.
                                    MapMarkBean mapMarkBean = new Gson().fromJson(result, MapMarkBean.class);
                                    mView.setMark(mapMarkBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","托运站加载失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("托运站加载失败！");
                        }
                    }
                }));
    }

    @Override
    public void initJiaGe(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("get_lingdan_plan", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        if (value!=null){
                            if (value.optInt("status", -1)==0){
                                try {
                                    String result = value.toString();
                                    // As with the stations call, the whole reply object is parsed,
                                    // here into JiaGeBean, and handed to setDate with a first
                                    // argument of 0.
                                    JiaGeBean jiaGeBean = new Gson().fromJson(result, JiaGeBean.class);
                                    mView.setDate(0,jiaGeBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","计算价格失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("计算价格失败！");
                        }
                    }
                }));
    }

    @Override
    public void xiaDan(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("add_ldorder", token,map)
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
