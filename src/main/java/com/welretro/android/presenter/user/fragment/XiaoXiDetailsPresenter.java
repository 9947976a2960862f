/*
 * Loads one message list by posting the fixed request name "get_msg_list" with the caller's cgiBin
 * and params. A reply with status 0 is parsed by Gson into XiaoXiDetailsBean and given to the
 * view. Any other status toasts the server's "message" or a default text. A null reply or a failed
 * parse toasts fixed text.
 */
package com.welretro.android.presenter.user.fragment;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IXiaoXiDetailsControler;
import com.welretro.android.model.bean.XiaoXiDetailsBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class XiaoXiDetailsPresenter extends RxPresenter<IXiaoXiDetailsControler.IXiaoXiDetailsView> implements IXiaoXiDetailsControler.IXiaoXiDetailsPresenter {

    @Override
    public void getDetails(String cgiBin, Map<String,String> params) {
        // Registered with addDisposable so the request is released along with the presenter's
        // other subscriptions.
        addDisposable(mModelManager.postCgiBin("get_msg_list",cgiBin,params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject object) {
                        // Called for every reply before any check, so the loading page is shown
                        // whatever the outcome.
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (object!=null){
                            // optInt returns -1 when "status" is missing, so a reply without a
                            // status counts as failure.
                            if (object.optInt("status", -1)==0){

                                try {
                                    // The whole reply is serialized again and parsed; an exception
                                    // from fromJson or from setData lands in the same catch and
                                    // toast.
                                    XiaoXiDetailsBean bean = new Gson().fromJson(object.toString(), XiaoXiDetailsBean.class);
                                    mView.setData(bean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }

                            }else UIUtils.showToastSafe(object.optString("message", "请求失败！"));
                        }else UIUtils.showToastSafe("请求失败!");
                    }

                }));
    }
}
