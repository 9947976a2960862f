/*
 * Sends the feedback form with its image parts as a multipart upload, then turns the JSON reply
 * into a toast and, on success, a return from the screen. It uses the add-car view and presenter
 * interfaces and follows the same flow as AddCarPresenter, differing only in toast text.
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
 * 意见反馈的P
 */

public class FanKuiPresenter extends RxPresenter<IAddCarControler.IAddCarView> implements IAddCarControler.IAddCarPresenter {
    @Override
    public void upLoadImage(String type, ArrayList<MultipartBody.Part> imgs, Map<String, String> parameters) {
        addDisposable(mModelManager.upImage(type, imgs, parameters)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                            // Called before any branch, so it runs for a null reply, a failure and
                            // a success.
                            mView.showLoadingPage();
                        if (jsonObject!=null){
                            // Status 0 means success; a missing status reads as -1, so that reply
                            // toasts the server message or the default failure text and the screen
                            // stays open.
                            if (jsonObject.optInt("status",-1)==0){
                                ToastUtil.show(".反馈成功!");
                                // back is reached only after the success toast, so a failed upload
                                // leaves the user on the form.
                                mView.back();
                            }else {
                                UIUtils.showToastSafe(jsonObject.optString("message",
                                        "反馈失败"));
                            }
                        }else {
                            UIUtils.showToastSafe("反馈失败");
                        }

                    }

                }));
    }
}
