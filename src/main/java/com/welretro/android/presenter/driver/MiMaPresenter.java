/*
 * Handles two requests on the payment password screen: saving the password through the
 * user_pay_pass action, and requesting a code through postPublic, which takes no action name.
 * Saving closes the screen via finishAct on status 0. Requesting a code only shows a toast, with
 * no view callback either way.
 */
package com.welretro.android.presenter.driver;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IMIMaControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class MiMaPresenter extends RxPresenter<IMIMaControler.IMIMaView> implements IMIMaControler.IMIMaPresenter {

    @Override
    public void setMiMa(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("user_pay_pass",url, map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (jsonObject != null) {
                            // A missing status reads as -1 and counts as failure.
                            if (jsonObject.optInt("status", -1) == 0) {
                                // Success closes the screen with no toast, so the user sees no
                                // confirmation message from this presenter.
                                mView.finishAct();
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message", "请求失败！"));
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getCode(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postPublic(url, map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if(jsonObject!=null) {
                            // Status is read with a -1 default, so a reply without status shows
                            // the server message or the fallback text.
                            int status = jsonObject.optInt("status", -1);
                            if (status == 0) {
                                // Success shows a fixed sent notice; the reply's other fields are
                                // ignored.
                                UIUtils.showToastSafe("已发送!");
                            } else {
                                UIUtils.showToastSafe(jsonObject.optString("message","获取失败"));
                            }
                        }else {
                            // A null reply only repeats the showLoadingPage call made above; no
                            // toast is shown in that case.
                            mView.showLoadingPage();
                        }
                    }
                });
        addDisposable(disposable);
    }

}
