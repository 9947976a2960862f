/*
 * Loads three kinds of order lists, each from its own server action ("order_list",
 * "siji_order_list", "tz_order_list"), sending the caller's token and parameter map. Every request
 * passes through RxUtils.rxSchedulerHelper, is subscribed with a CustomSubscriber tied to mView
 * and is kept via addDisposable. The first two share one handler body: they parse only the data
 * field into DingdanRecyBean and call setData, passing null when there is no data. The third
 * parses the whole reply into TYZRrcyBean and reports it through setDataTYZ instead.
 */
package com.welretro.android.presenter.user.fragment;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IDingDanRecyControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.TYZRrcyBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class DingDanRecyPresenter extends RxPresenter<IDingDanRecyControler.IDingDanRecyView>
    implements IDingDanRecyControler.IDingDanRecyPresenter{

    @Override
    public void getList(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("order_list", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        // Called ahead of every branch, so it runs for null, failed and successful
                        // replies alike.
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (value!=null){
                            if (value.optInt("status", -1)==0){
                                // optString turns a data object or array into its JSON text, and
                                // an absent field yields the empty default, which the check below
                                // treats as no data.
                                String data = value.optString("data","");
                                if (StringUtils.isEmpty(data)){
                                    //暂无数据
                                    mView.setData(null);
                                    return;
                                }
                                try{
                                    String result = data;
                                    // A parse failure is caught, leaving the view without a
                                    // setData call and showing the error toast instead.
                                    DingdanRecyBean dingdanRecyBean = new Gson().fromJson(result, DingdanRecyBean.class);
                                    mView.setData(dingdanRecyBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","请求失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }

                }));
    }

    @Override
    public void getDrverList(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("siji_order_list", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (value!=null){
                            if (value.optInt("status", -1)==0){
                                String data = value.optString("data","");
                                if (StringUtils.isEmpty(data)){
                                    //暂无数据
                                    mView.setData(null);
                                    return;
                                }
                                try{
                                    String result = data;
                                    DingdanRecyBean dingdanRecyBean = new Gson().fromJson(result, DingdanRecyBean.class);
                                    mView.setData(dingdanRecyBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","请求失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }

                }));
    }

    @Override
    public void getTYZList(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("tz_order_list", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (value!=null){
                            // A missing status reads as -1 and counts as failure.
                            if (value.optInt("status", -1)==0){
                                try{

                                    // Here the whole reply, not its data field, is parsed, so
                                    // TYZRrcyBean must match the top-level shape including status
                                    // and message.
                                    String result = value.toString();
                                    TYZRrcyBean tyzRrcyBean = new Gson().fromJson(result, TYZRrcyBean.class);
                                    mView.setDataTYZ(tyzRrcyBean);

                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","请求失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }

                }));
    }
}
