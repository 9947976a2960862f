/*
 * Fetches the user's balance via the user_money action, passes two amounts from its data object to
 * the view as strings, then switches the view to its content page. A null reply, a non-zero status
 * or a data value that is not an object shows a toast instead.
 */
package com.welretro.android.presenter.driver;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IQianBaoControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class QiaoBaoPresenter extends RxPresenter<IQianBaoControler.IQianBaoView> implements IQianBaoControler.IQianBaoPresenter {

    @Override
    public void getDetails(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("user_money", url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (jsonObject != null) {
                            // Success needs status 0, a missing status reading as -1, and data as an object.
                            if (jsonObject.optInt("status", -1) == 0 && jsonObject.optJSONObject("data") != null) {
                                // optString turns numbers into text and falls back to "0" for each
                                // key, so data {"money":12.5} yields setMoney("12.5", "0").
                                mView.setMoney(jsonObject.optJSONObject("data").optString("money", "0"),jsonObject.optJSONObject("data").optString("freezing_money","0"));
                                // The content page is shown only on success; failures leave the
                                // page state untouched.
                                mView.showContentPage(0);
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
}
