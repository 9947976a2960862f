/*
 * Drives the order detail screen for a driver: fetching the order, accepting it, sharing it, and
 * confirming loading and delivery, each a single postCgiBin call with its own action name. Every
 * reply goes to an anonymous CustomSubscriber that first calls the view's showLoadingPage, then
 * branches on the status field, read with a default of -1. Accepting, loading and delivery all
 * report success through the same JieDanResule callback and differ only in the toast shown, so the
 * view cannot tell them apart from the callback alone. Each subscription is handed to
 * addDisposable.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IDriverDingDanDetailControler;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class DriverDingDanDetailPresenter extends RxPresenter<IDriverDingDanDetailControler.IDriverDingDanDetailView> implements IDriverDingDanDetailControler.IDriverDingDanDetailPresenter {

    @Override
    public void getDetails(String url,Map<String,String>map) {
        Disposable disposable = mModelManager.postCgiBin("order_info",url, map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if(jsonObject!=null) {
                            // optInt falls back to -1 when status is absent, so a reply with no
                            // status takes the -1 branch below, not the generic else.
                            int status = jsonObject.optInt("status", -1);
                            if (status == 0) {
                                try{
                                    // Gson maps the whole reply into DingDanDetailBean; a mismatch
                                    // throws, the catch shows a toast and showContentPage(0) is
                                    // skipped, so bad data never switches the content page on.
                                    DingDanDetailBean dingDanDetailBean = new Gson().fromJson(jsonObject.toString(),DingDanDetailBean.class);
                                    mView.setData(dingDanDetailBean);
                                    mView.showContentPage(0);
                                }catch(Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else if(status == -1){
                                mView.showContentPage(-1);
                                UIUtils.showToastSafe(jsonObject.optString("message", "获取订单信息失败"));
                            }else{
                                UIUtils.showToastSafe(jsonObject.optString("message", "获取订单信息失败"));
                            }
                        }else {UIUtils.showToastSafe("获取订单信息失败!");}
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void jieDan(String url, Map<String, String> map) {
        // The accept_order action receives the caller's map unchanged; this presenter adds no
        // parameters of its own.
        Disposable disposable = mModelManager.postCgiBin("accept_order", url, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject dataJson) {
                        mView.showLoadingPage();
                        if(dataJson!=null){
                            int status = dataJson.optInt("status", -1);
                            if (status == 0) {
                                ToastUtil.show("恭喜您已成功接单,可与货主联系确认订单信息");
                                mView.JieDanResule();
                            } else {
                                UIUtils.showToastSafe(dataJson.optString("message","接单失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("接单失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void callShare(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("share_by_driver",url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        // Success needs status 0 and a data value that is a JSON object; if data
                        // is a string or an array, optJSONObject returns null and the failure
                        // toast is shown.
                        if(jsonObject.optInt("status",-1)==0 && jsonObject.optJSONObject("data") != null){
                            // optJSONObject is called a second time here and returns the same
                            // stored object that was checked above.
                            mView.setPrice(jsonObject.optJSONObject("data"));
                        }else {
                            UIUtils.showToastSafe(jsonObject.optString("message","请求失败"));
                        }
                    }

                });

        addDisposable(disposable);
    }

    @Override
    public void zhuangHuo(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("queren_zhuanghuo",url, map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                 @Override
                     public void onNext(JSONObject jsonObject) {
                              mView.showLoadingPage();
                             if(jsonObject!=null) {
                                 if (jsonObject.optInt("status", -1) == 0) {
                                         // Here JieDanResule runs before the toast, the reverse of
                                         // the order in jieDan.
                                         mView.JieDanResule();
                                         ToastUtil.show("已确认装车!");
                            } else {
                            UIUtils.showToastSafe(jsonObject.optString("message", "请求失败"));
                                  }
                            }else {
                             UIUtils.showToastSafe("请求失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void songDa(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("queren_songda", url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if(jsonObject!=null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                // Delivery follows the zhuangHuo pattern: the callback first, then
                                // the toast, and only on status 0.
                                mView.JieDanResule();
                                ToastUtil.show("订单完成,等待货主确认!");
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message", "请求失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }
}
