/*
 * Handles the message-type list screen in two ways. On attach it subscribes to SwitchFragmentBean
 * events on the RxBus and asks the view to refresh when the position is 2 or 5. getList posts
 * "get_msg_type_list" and parses a status-0 reply into XiaoXiBean for the view. Other statuses
 * toast the server's message, and a null reply or a parse failure toasts fixed text.
 */
package com.welretro.android.presenter.user.fragment;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IXiaoXiRecyControler;
import com.welretro.android.model.bean.XiaoXiBean;
import com.welretro.android.model.bean.event.SwitchFragmentBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class XiaoXiRecyPresenter extends RxPresenter<IXiaoXiRecyControler.IXiaoXiRecyView> implements IXiaoXiRecyControler.IXiaoXiRecyPresenter {

    @Override
    public void attachView(IXiaoXiRecyControler.IXiaoXiRecyView view) {
        super.attachView(view);
        // Subscribes once mView is set, since the subscriber below is built with it.
        registerEvent();
    }

    private void registerEvent() {
        addDisposable(RxBus.newInstance().toFlowable(SwitchFragmentBean.class)
                .compose(RxUtils.<SwitchFragmentBean>rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<SwitchFragmentBean>(mView,"") {

                    @Override
                    public void onNext(SwitchFragmentBean bean) {

                        // Example: postion 2 or 5 triggers refreshData, while postion 3 is
                        // ignored.
                        if (bean.postion==2||bean.postion==5)mView.refreshData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        // onError ends the stream, so subscribing again keeps later switch events
                        // arriving.
                        registerEvent();
                    }
                }));
    }

    @Override
    public void getList(String cgiBin, Map<String,String> params) {
        // The request name is fixed here; cgiBin and params come from the caller.
        addDisposable(mModelManager.postCgiBin("get_msg_type_list",cgiBin,params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject object) {
                        // Runs for every reply before the status is checked.
                        mView.showLoadingPage();
                        Logger.e("next");
                        if (object!=null){
                            // A missing "status" reads as -1, so it is taken as failure.
                            if (object.optInt("status", -1)==0){

                                try {
                                    // An exception from parsing or from setData is caught and
                                    // shown as the same toast.
                                    XiaoXiBean bean = new Gson().fromJson(object.toString(), XiaoXiBean.class);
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
