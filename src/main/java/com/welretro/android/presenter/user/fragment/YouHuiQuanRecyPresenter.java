/*
 * Generic list loader where the caller's type argument is the request name. A status-0 JSON reply
 * is passed to the view unparsed. Any other status toasts the server's message or a default. A
 * null reply toasts fixed text.
 */
package com.welretro.android.presenter.user.fragment;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IBaseRecyControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class YouHuiQuanRecyPresenter extends RxPresenter<IBaseRecyControler.IBaseRecyRecyView> implements IBaseRecyControler.IBaseRecyPresenter {

    @Override
    public void getList(String type,String cgiBin, Map<String,String> params) {
        // type is passed straight to postCgiBin as the request name.
        addDisposable(mModelManager.postCgiBin(type,cgiBin,params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject object) {
                        // Shown for every reply, success or not.
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (object!=null){
                            // A missing "status" reads as -1 and so counts as failure.
                            if (object.optInt("status", -1)==0){
                                mView.setData(object);

                            }else UIUtils.showToastSafe(object.optString("message", "请求失败！"));
                        }else UIUtils.showToastSafe("请求失败!");
                    }

                }));
    }
}
