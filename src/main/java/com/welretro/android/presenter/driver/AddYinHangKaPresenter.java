/*
 * Submits a bank card binding request through the model manager's add_bankcard call and reacts to
 * the single JSON reply. Status 0 closes the screen through the view's finishAct; any other reply
 * shows the server's message, or a fixed fallback when none is given. The subscription is handed
 * to the base presenter through addDisposable.
 */
package com.welretro.android.presenter.driver;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IAddYinHangKaControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class AddYinHangKaPresenter extends RxPresenter<IAddYinHangKaControler.IAddYinHangKaView> implements IAddYinHangKaControler.IAddYinHangKaPresenter {


    @Override
    public void bindYinHangka(String url, Map<String, String> params) {
        Disposable disposable = mModelManager.postCgiBin("add_bankcard",url, params)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                Logger.e(jsonObject.toString());
                // A missing or non-numeric status reads as -1, so only an explicit 0 ends the
                // screen.
                if(jsonObject.optInt("status",-1)==0){
                    mView.finishAct();
                }else {
                    UIUtils.showToastSafe(jsonObject.optString("message","请求失败"));
                }
            }
        });
        addDisposable(disposable);
    }
}
