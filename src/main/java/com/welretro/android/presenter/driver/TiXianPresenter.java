/*
 * Drives the withdrawal screen through five server calls that share one shape. Each posts an
 * action with the parameters map, registers the subscription with addDisposable, and on each reply
 * shows the loading page, then either pushes a result to the view or shows a toast built from the
 * server's message field or a fixed fallback. getList loads bank cards, saveZFB and saveWX store
 * an account and tell the view which one through changeView, initZFB fetches a sign, and
 * callTiXian submits the withdrawal and reports the outcome through finshActivity.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ITiXianControler;
import com.welretro.android.model.bean.BankCardBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.Map;

import org.json.JSONObject;

public class TiXianPresenter extends RxPresenter<ITiXianControler.ITiXianView> implements ITiXianControler.ITiXianPresenter {

    @Override
    public void getList(String token, Map<String, String> obj) {
        // Status 0 is the only success code checked by any method in this class.
        addDisposable(mModelManager.postCgiBin("bankcard_list", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            // optInt falls back to -1 when status is missing, so such a reply goes
                            // to the message toast.
                            if (result.optInt("status", -1) == 0) {
                                try {
                                    // The content page is switched to before parsing, so if Gson
                                    // throws below the page stays shown and only a toast reports
                                    // the bad data.
                                    mView.showContentPage(0);
                                    // The JSONObject is turned back into text and Gson maps the
                                    // whole reply, status included, onto BankCardBean.
                                    mView.setData(new Gson().fromJson(result.toString(), BankCardBean.class));
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            } else {
                                // Uses the server's message when present: a reply {status:1,
                                // message:"x"} shows x, and one without message shows the fallback
                                // text.
                                UIUtils.showToastSafe(result.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

    @Override
    public void saveZFB(String token, Map<String, String> obj) {
        addDisposable(mModelManager.postCgiBin("save_alipay_account", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                // true marks the Alipay save; saveWX passes false to the same view
                                // method for the WeChat account.
                                mView.changeView(true);
                            } else {
                                UIUtils.showToastSafe(result.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

    @Override
    public void saveWX(String token, Map<String, String> obj) {
        addDisposable(mModelManager.postCgiBin("save_wxpay_account", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                mView.changeView(false);
                            } else {
                                UIUtils.showToastSafe(result.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

    @Override
    public void initZFB(String token, Map<String, String> obj) {
        // Uses postPublic with only the map; the token argument is not sent for this action.
        addDisposable(mModelManager.postPublic("get_alipay_sign", obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                // The whole reply object, not a single field, goes to the view's
                                // getAuth.
                                mView.getAuth(result);
                            } else {
                                UIUtils.showToastSafe(result.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

    @Override
    public void callTiXian(String token, Map<String, String> obj) {
        addDisposable(mModelManager.postCgiBin("user_cash", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            if (result.optInt("status", -1) == 0) {
                                // 0 reports success to the view; the failure branch below passes
                                // -1 and also shows an error toast with the server message.
                                mView.finshActivity(0);
                            } else {
                                mView.finshActivity(-1);
                                RxToast.error(result.optString("message", "请求失败！"), 2);
                            }
                        } else {
                            // A null reply only toasts here, so finshActivity is not called and
                            // the view gets neither 0 nor -1.
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

}
