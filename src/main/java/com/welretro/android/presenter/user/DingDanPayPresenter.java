/*
 * Drives an order payment screen. It relays payment events from the RxBus to the view and sends
 * order requests through postCgiBin, mapping each JSON reply onto view calls. Each network reply
 * treats status 0 as success and otherwise toasts the server message or a default. Every
 * subscription goes through addDisposable, so all of them share the presenter's disposable set.
 * The bus subscription is created in attachView, so events reach the view only after it is
 * attached.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IDingDanPayControler;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.model.bean.TYZDingDanDetail;
import com.welretro.android.model.event.PayWXEvent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class DingDanPayPresenter extends RxPresenter<IDingDanPayControler.IDingDanPatView> implements IDingDanPayControler.IDingDanPatPresenter {


    @Override
    public void attachView(IDingDanPayControler.IDingDanPatView view) {
        // The subscriber built in registerEvent is handed mView when it is constructed, so the
        // base attach runs before registerEvent.
        super.attachView(view);
        registerEvent();
    }


    /**
     * 支付回调，出错后重新订阅
     */
    private void registerEvent() {
        // An Rx stream ends after onError, so the onError below calls registerEvent again to open
        // a fresh subscription. Each such call adds another disposable to the set.
        addDisposable(RxBus.newInstance().toFlowable(PayWXEvent.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<PayWXEvent>(mView, "") {
                    @Override
                    public void onNext(PayWXEvent event) {
                        Logger.e("onNext");
                        // The whole event is passed to showLoading; this presenter reads none of
                        // its fields.
                        mView.showLoading(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        // This runs after super.onError, so the base error handling still happens
                        // for the stream that failed before the new one starts.
                        registerEvent();
                    }
                }));
    }


    @Override
    public void callShare(String cmd, String action, Map<String, String> params) {
        // This is the only request in this class whose first postCgiBin argument comes from the
        // caller; the other methods fix it.
        addDisposable(mModelManager.postCgiBin(cmd, action, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        // Success needs both status 0 and an object under data.
                        // {"status":0,"data":""} has no JSONObject under data, so it falls through
                        // to the message toast.
                        if (jsonObject.optInt("status", -1) == 0 &&
                                jsonObject.optJSONObject("data") != null) {
                            mView.setPrice(jsonObject.optJSONObject("data"));
                        } else {
                            UIUtils.showToastSafe(jsonObject.optString("message",
                                    "请求失败"));
                        }
                    }

                }));
    }




    @Override
    public void pay(String cmd, Map<String, String> params) {
        // On status 0 only the data object is passed to the view's pay. optJSONObject returns null
        // when data is missing or is not an object.
        addDisposable(mModelManager.postCgiBin("pay", cmd, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject != null) {
                            // optInt defaults to -1 here, so a missing status is taken as
                            // failure, as in the handlers that also default to -1.
                            if (jsonObject.optInt("status", -1) == 0) {
                                mView.pay(jsonObject.optJSONObject("data"));
                            } else {
                                // optString without a default returns an empty string when message
                                // is absent, so the toast text can be empty.
                                UIUtils.showToastSafe(jsonObject.optString("message"));
                            }
                        } else {
                            UIUtils.showToastSafe("支付失败!");
                        }

                    }

                }));
    }

    @Override
    public void payDaRen(String cmd, Map<String, String> params) {
        // The reply is handled exactly as in pay; only the first postCgiBin argument, "drpay",
        // differs.
        addDisposable(mModelManager.postCgiBin("drpay", cmd, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject != null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                mView.pay(jsonObject.optJSONObject("data"));
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message"));
                            }
                        } else {
                            UIUtils.showToastSafe("支付失败!");
                        }

                    }

                }));
    }

    @Override
    public void TYZpay(String cmd, Map<String, String> params) {
        // Sends the same "pay" request as pay and handles the reply the same way; only the
        // interface method that reaches it differs.
        addDisposable(mModelManager.postCgiBin("pay", cmd, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject != null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                mView.pay(jsonObject.optJSONObject("data"));
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message"));
                            }
                        } else {
                            UIUtils.showToastSafe("支付失败!");
                        }

                    }

                }));
    }

    @Override
    public void getDetails(String cmd, Map<String, String> params) {
        // Gson parses the whole reply, not just its data field, into DingDanDetailBean, so the
        // bean follows the top-level JSON shape.
        addDisposable(mModelManager.postCgiBin("order_info", cmd, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            if (jsonObject.optInt("status", -1) == 0) {
                                // The try also covers the view calls, so an exception thrown by
                                // setData or the page calls gives the same data-error toast. If
                                // parsing fails, the page calls are skipped.
                                try {
                                    DingDanDetailBean dingDanDetailBean = new Gson().fromJson(jsonObject.toString(), DingDanDetailBean.class);
                                    mView.setData(dingDanDetailBean);
                                    // Unlike the other handlers in this class, showLoadingPage is
                                    // reached only after a successful parse and setData, and it is
                                    // followed by showContentPage(0).
                                    mView.showLoadingPage();
                                    mView.showContentPage(0);
                                } catch (Exception e) {
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message",
                                        "获取订单信息失败"));
                            }
                        } else {
                            UIUtils.showToastSafe("获取订单信息失败!");
                        }
                    }

                }));
    }

    @Override
    public void cancleDingdan(String cmd, Map<String, String> params) {
        addDisposable(mModelManager.postCgiBin("cancell_order", cmd, params)
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A null reply, a non-zero status and a success all reach showLoadingPage first;
                // only status 0 reaches cancle.
                mView.showLoadingPage();
                if (jsonObject!=null){
                    // A missing status reads as -1, so a reply like {"message":"x"} toasts x and
                    // the view is not told the order was cancelled.
                    if (jsonObject.optInt("status",-1)==0){
                        ToastUtil.show("订单已取消");
                        mView.cancle();
                    }else {
                        UIUtils.showToastSafe(jsonObject.optString("message",
                                "取消失败"));
                    }
                }else {
                    UIUtils.showToastSafe("取消失败!");
                }
            }

        }));
    }

    @Override
    public void wanchengDingdan(String cmd, Map<String, String> params) {
        // Same reply handling as the cancel request: status 0 shows a toast and then calls
        // wancheng, and any other outcome only toasts.
        addDisposable(mModelManager.postCgiBin("queren_songda_user", cmd, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if (jsonObject!=null){
                            if (jsonObject.optInt("status",-1)==0){
                                ToastUtil.show("订单已完成");
                                mView.wancheng();
                            }else {
                                UIUtils.showToastSafe(jsonObject.optString("message",
                                        "请求失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }

                }));
    }

    @Override
    public void getTYZDetails(String cmd, Map<String, String> params) {
        // Sends the same "order_info" request as getDetails but parses the whole reply into
        // TYZDingDanDetail for setTYZData. Page and error handling match getDetails.
        addDisposable(mModelManager.postCgiBin("order_info", cmd, params)
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.optInt("status", -1) == 0) {
                        try {
                            TYZDingDanDetail tyzDingDanDetail = new Gson().fromJson(jsonObject.toString(), TYZDingDanDetail.class);
                            mView.setTYZData(tyzDingDanDetail);
                            mView.showLoadingPage();
                            mView.showContentPage(0);
                        } catch (Exception e) {
                            UIUtils.showToastSafe("服务器数据异常!");
                        }
                    } else {
                        UIUtils.showToastSafe(jsonObject.optString("message",
                                "获取订单信息失败"));
                    }
                } else {
                    UIUtils.showToastSafe("获取订单信息失败!");
                }
            }

        }));
    }
}
