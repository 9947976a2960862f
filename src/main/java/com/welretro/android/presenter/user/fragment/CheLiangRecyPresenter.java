/*
 * Fetches a list with the server action "driver_auth_car" and hands the parsed result to the view.
 * The request carries the caller's token and parameter map, passes through
 * RxUtils.rxSchedulerHelper, is subscribed with a CustomSubscriber tied to mView and is kept via
 * addDisposable. Status 0 leads to parsing; other statuses and a null reply show a toast.
 */
package com.welretro.android.presenter.user.fragment;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ICheLiangRecyControler;
import com.welretro.android.model.bean.CheLiangListBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class CheLiangRecyPresenter extends RxPresenter<ICheLiangRecyControler.ICheLiangRecyView> implements ICheLiangRecyControler.IICheLiangRecyPresenter{

    @Override
    public void getList(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("driver_auth_car", token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        mView.showLoadingPage();
                        // Logs once per reply, before the null check, right after showLoadingPage.
                        Logger.e("next");
                        if (value!=null){
                            // A missing status reads as -1 and counts as failure.
                            if (value.optInt("status", -1)==0){
                                try{
                                    // The whole reply text, wrapper fields included, is parsed
                                    // into CheLiangListBean; a Gson failure is caught, so setData
                                    // is skipped and only the error toast appears.
                                    String result = value.toString();
                                    com.welretro.android.model.bean.CheLiangListBean cheLiangListBean = new Gson().fromJson(result, com.welretro.android.model.bean.CheLiangListBean.class);
                                    mView.setData(cheLiangListBean);
                                }catch (Exception e){
                                    UIUtils.showToastSafe("服务器数据异常!");
                                }
                            }else {
                                UIUtils.showToastSafe(value.optString("message","请求失败！"));
                            }
                        }else {
                            UIUtils.showToastSafe("请求失败!");
                        }
                    }

                }));
    }
}
