/*
 * Requests the acclog_list action and hands the whole reply, mapped by Gson into
 * QianBaoMinfXIBean, to the view. A null reply, a non-zero status or an unmappable body each ends
 * in a toast instead.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IQianBaoMingXiControler;
import com.welretro.android.model.bean.QianBaoMinfXIBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class QianBaoMingXiPresenter extends RxPresenter<IQianBaoMingXiControler.IQianBaoMingXView> implements IQianBaoMingXiControler.IQianBaoMingXPresenter {

    @Override
    public void getList(String url,Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("acclog_list",url,map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The view's loading-page call comes first, so it is made on every branch,
                // failures included.
                mView.showLoadingPage();
                Logger.e("next");
                if (jsonObject!=null){
                    // A missing or non-numeric status reads as -1 and counts as failure.
                    if(jsonObject.optInt("status", -1) == 0){
                        try{
                            // Gson maps the full reply text; any exception from a type mismatch is
                            // caught below and turned into a toast, so setData is called only with
                            // a parsed bean.
                            QianBaoMinfXIBean qianBaoMinfXIBean = new Gson().fromJson(jsonObject.toString(),QianBaoMinfXIBean.class);
                            mView.setData(qianBaoMinfXIBean);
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
}
