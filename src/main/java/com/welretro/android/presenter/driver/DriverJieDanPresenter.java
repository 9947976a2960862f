/*
 * Fetches the driver's order list through the driver_order_list action and passes its data list to
 * the view. A status other than 0 shows the server's message, and a body Gson cannot map shows a
 * fixed toast.
 */
package com.welretro.android.presenter.driver;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IDriverJieDanControler;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

public class DriverJieDanPresenter extends RxPresenter<IDriverJieDanControler.IDriverJieDanView> implements IDriverJieDanControler.IDriverJieDanPresenter {

    @Override
    public void initList(String url, Map<String, String> map) {
        Disposable disposable = mModelManager.postCgiBin("driver_order_list",url, map)
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        Logger.e(jsonObject.toString());
                        // With -1 as the default, a missing status is a failure, and only an
                        // explicit 0 reaches the parse.
                        if(jsonObject.optInt("status", -1) == 0){
                           try{
                               JieDanListBean liShiBean = new Gson().fromJson(jsonObject.toString(),JieDanListBean.class);
                                // When the bean or its data list is null, nothing reaches the view
                                // and no toast is shown, so an empty list in the reply is passed
                                // on but a missing one is dropped silently.
                                if(liShiBean!=null && liShiBean.getData()!=null){
                                    mView.setLiShiList(liShiBean.getData());
                                }
                           }catch (Exception e){
                               UIUtils.showToastSafe("服务器数据异常!");
                           }
                        }else{
                            UIUtils.showToastSafe(jsonObject.optString("message", "请求失败"));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
