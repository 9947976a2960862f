/*
 * Calls the station_city_price, addConsignOrder and get_station_vol_weight endpoints and passes
 * each JSON reply to the view once its status is 0. The class holds no state of its own. Every
 * call is a separate subscription handed to addDisposable, and initJiaGe sends only the map, not
 * the token.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ITYZPriceControler;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.bean.TYZTimeBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class TYZPricePresenter extends RxPresenter<ITYZPriceControler.ITYZPriceView> implements ITYZPriceControler.ITYZPricePresenter{


    @Override
    public void initJiaGe(String token,  Map<String, String> map) {
        addDisposable(mModelManager.getPublic("station_city_price",map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
                    @Override
                    public void onNext(JSONObject o) {
                        // showLoadingPage runs for every reply. showContentPage(0) then follows on
                        // both the success path and the status-failure path, but not for a null
                        // reply.
                        mView.showLoadingPage();
                        if(o!=null){
                            // Success needs status 0 and a non-empty "data". A missing "status"
                            // reads as -1 here.
                            if(o.optInt("status", -1)==0&&!StringUtils.isEmpty(o.optString("data"))){
                                mView.showContentPage(0);
                                // The whole reply is parsed into TYZPrice. A parse failure only
                                // shows a toast, and setDate is not called.
                                try {
                                    mView.setDate(0,new Gson().fromJson(o.toString(), TYZPrice.class));
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else{
                                mView.showContentPage(0);
                                ToastUtil.show(o.optString("message", "计算价格失败！"));
                            }
                        }else{
                            UIUtils.showToastSafe("计算价格失败！");
                        }
                    }
                }));
    }

    @Override
    public void xiaDan(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("addConsignOrder",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if(jsonObject!=null){
                            // Status 0 alone counts as success here, unlike TYZPresenter.xiaDan on
                            // the same endpoint, which also needs a data object.
                            if(jsonObject.optInt("status", -1)==0){
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A missing data object or order_id gives the view an empty order
                                // id, so onNext must accept an empty string.
                                mView.onNext(data != null ? data.optString("order_id", "") : "");
                            }else{
                                UIUtils.showToastSafe(jsonObject.optString("message", "下单失败"));
                            }
                        }else{
                            UIUtils.showToastSafe("下单失败");
                        }
                    }
                }));
    }

    @Override
    public void getTime(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("get_station_vol_weight",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        // Null replies and non-zero statuses are ignored after showLoadingPage. No
                        // try surrounds the parse, so a reply that Gson cannot map to TYZTimeBean
                        // does not become a toast as it does in initJiaGe.
                        if(jsonObject!=null&&jsonObject.optInt("status", -1)==0){
                            mView.onTime(new Gson().fromJson(jsonObject.toString(), TYZTimeBean.class));
                        }
                    }
                }));
    }
}
