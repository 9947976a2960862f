/*
 * Sends the add-car form and its image parts as one multipart upload through the model manager,
 * then turns the JSON reply into a toast and, on success, a return from the screen. The request
 * goes through addDisposable so it shares the presenter's disposable set, and rxSchedulerHelper is
 * applied before subscribeWith.
 */
package com.welretro.android.presenter.user;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IAddCarControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * 添加车辆的P
 */

public class AddCarPresenter extends RxPresenter<IAddCarControler.IAddCarView> implements IAddCarControler.IAddCarPresenter {
    @Override
    public void upLoadImage(String type, ArrayList<MultipartBody.Part> imgs, Map<String, String> parameters) {
        addDisposable(mModelManager.upImage(type, imgs, parameters)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                            // showLoadingPage runs before any branch, so it is called for a null
                            // reply, a failure and a success alike.
                            mView.showLoadingPage();
                        if (jsonObject!=null){
                            // Only status 0 counts as success: {"status":1,"message":"x"} toasts
                            // x, and a reply with no message toasts the default text. In both
                            // cases the screen stays open.
                            if (jsonObject.optInt("status",-1)==0){
                                ToastUtil.show("添加成功,请等待审核");
                                mView.back();
                            }else {
                                UIUtils.showToastSafe(jsonObject.optString("message",
                                        "添加失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("添加失败");
                        }

                    }

                }));
    }
}
