/*
 * Fetches the share reward amount. getDetails posts the get_shared action with the caller's token
 * and parameters, registers the subscription through addDisposable, and on each reply shows the
 * loading page and hands the money value to the view.
 */
package com.welretro.android.presenter.driver;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IShareControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class SharePresenter extends RxPresenter<IShareControler.IShareView> implements IShareControler.ISharePresenter {

    @Override
    public void getDetails(String token, Map<String, String> obj) {
        addDisposable(mModelManager.postCgiBin("get_shared", token, obj)
                .compose(RxUtils.<JSONObject>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {


                    @Override
                    public void onNext(JSONObject result) {
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (result != null) {
                            // Only status 0 with a data object updates the view; any other status
                            // is passed over silently, with no toast.
                            if (result.optInt("status", -1) == 0 && result.optJSONObject("data") != null) {
                                // optString yields an empty string if data has no money key; the
                                // second argument is always passed empty here.
                                mView.setMoney(result.optJSONObject("data").optString("money"),"");
                            }
                        } else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                }));
    }

}
