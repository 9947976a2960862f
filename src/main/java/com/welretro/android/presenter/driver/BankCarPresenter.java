/*
 * Loads a driver's bank card list and unbinds a card, each as one POST through postCgiBin whose
 * JSON reply is checked the same way. A null reply, a non-zero status or a body Gson cannot map
 * each ends in a toast rather than a view update. Listing hands a parsed BankCardBean to the view;
 * unbinding shows a success toast and asks the view to refresh. Both register their subscription
 * with the base presenter through addDisposable.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IBankCardRecyControler;
import com.welretro.android.model.bean.BankCardBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class BankCarPresenter extends RxPresenter<IBankCardRecyControler.IBankCardRecyView> implements IBankCardRecyControler.IBankCardRecyPresenter {

    @Override
    public void getList(String url,Map<String,String> map) {
        Disposable disposable = mModelManager.postCgiBin("bankcard_list",url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Called before the reply is examined, so it runs on every branch,
                        // including the failure toasts.
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (jsonObject!=null){
                            // With a default of -1, a response whose status is missing or not a
                            // number is handled as a failure.
                            if(jsonObject.optInt("status", -1) == 0){
                                try{
                                    // The whole response, not only its data field, is mapped into
                                    // BankCardBean; a shape mismatch throws and lands in the catch
                                    // below.
                                    BankCardBean bankCardBean= new Gson().fromJson(jsonObject.toString(),BankCardBean.class);
                                    mView.setData(bankCardBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(jsonObject.optString("message","请求失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void delectBankCard(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("delete_card",url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                Logger.e("next");
                if (jsonObject!=null){
                    // Same status rule as the list call: only an explicit 0 counts, so a missing
                    // status is a failure.
                    if(jsonObject.optInt("status", -1) == 0){
                        RxToast.success("解绑成功!");
                        // The success toast comes before refresh, and the list is not changed
                        // locally here.
                        mView.refresh();
                    }else {
                        UIUtils.showToastSafe(jsonObject.optString("message","请求失败！"));
                    }
                }else {
                    UIUtils.showToastSafe("请求失败!");
                }
            }
        });
        addDisposable(disposable);
    }
}
