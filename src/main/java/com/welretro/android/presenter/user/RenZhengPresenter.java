/*
 * Sends identity and driver verification requests and refreshes the stored user profile, each as
 * an RxJava subscription handed to addDisposable. Replies are JSON objects whose status of 0 means
 * success. On failure the server's message, or a fixed fallback, is toasted. initUser copies the
 * profile fields into SPUtils preferences and then announces the change, while renZheng and
 * upLoadImage call back once the server accepts a submission.
 */
package com.welretro.android.presenter.user;

import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IRenZhengControler;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class RenZhengPresenter extends RxPresenter<IRenZhengControler.IRenZhengView> implements IRenZhengControler.IRenZhengPresenter {

    /**
     * Uploads the multipart parts. On success it shows a toast and closes the view with back, so
     * nothing from the reply reaches the view.
     */
    @Override
    public void upLoadImage(String token, ArrayList<MultipartBody.Part> parts,  Map<String, String> map) {
        addDisposable(mModelManager.upImage(token,parts,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                mView.showLoadingPage();
                if(o!=null){
                    if(o.optInt("status",-1)==0){
                        UIUtils.showToastSafe("审核中,请等待审核!");
                        mView.back();
                    }else{
                        UIUtils.showToastSafe(o.optString("message", "认证失败"));
                    }
                }else{
                    UIUtils.showToastSafe("认证失败");
                }
            }
        }));
    }

    /**
     * Makes the same upload call as upLoadImage, but on success it passes the reply's data string
     * to change and does not call back.
     */
    @Override
    public void upImage(String token, ArrayList<MultipartBody.Part> parts, Map<String, String> map) {
        addDisposable(mModelManager.upImage(token,parts,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.showLoadingPage();
                        if(jsonObject!=null){
                            if(jsonObject.optInt("status",-1)==0){
                                // The empty fallback means change receives an empty string rather
                                // than null when data is absent.
                                mView.change(jsonObject.optString("data", ""));
                            }else{
                                UIUtils.showToastSafe(jsonObject.optString("message", "上传失败"));
                            }
                        }else{
                            UIUtils.showToastSafe("上传失败");
                        }
                    }
                }));
    }

    /**
     * Unlike the other handlers, this one never calls showLoadingPage. It stays silent when the
     * reply is null, has a non-zero status or lacks a data object.
     */
    @Override
    public void initUser( String token,  Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("user_info",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject jsonObject) {
                Logger.e("initUser");
                if (null != jsonObject) {
                    if (jsonObject.optInt("status", -1) == 0 && jsonObject.optJSONObject("data") != null) {
                        SPUtils.newInstance().putString("user_photo_http", jsonObject.optJSONObject("data").optString("head_image", ""));
                        // The key names cross here: the preference auth_user_status takes the
                        // reply's auth_status, while user_state on the next line takes the reply's
                        // auth_user_status.
                        SPUtils.newInstance().putInt("auth_user_status", jsonObject.optJSONObject("data").optInt("auth_status", 0));
                        SPUtils.newInstance().putInt("user_state", jsonObject.optJSONObject("data").optInt("auth_user_status", 0));
                        SPUtils.newInstance().putString("user_name", jsonObject.optJSONObject("data").optString("real_name", "未实名"));
                        // optString never returns null, so the stored phone, pay-password flag and
                        // cardid are always strings: empty, or the fallback, when the field is
                        // missing.
                        SPUtils.newInstance().putString("_user_phone", ""+jsonObject.optJSONObject("data").optString("mobile", ""));
                        SPUtils.newInstance().putString("is_set_pay_pass", ""+jsonObject.optJSONObject("data").optString("is_set_pay_pass", "0"));
                        SPUtils.newInstance().putString("cardid", ""+jsonObject.optJSONObject("data").optString("cardid", ""));
                        // The event and the shuaxin refresh come only after every preference is
                        // written, so anything that reads these preferences when it reacts sees
                        // the new values.
                        RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_MY));
                        mView.shuaxin();
                    }
                }
            }
        }));
    }



    @Override
    public void renZheng( String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("upload_driver_auth",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                Logger.e("initUser");
                // A null reply gets only showLoadingPage, with no toast.
                if (null != jsonObject) {
                    // On success user_state is set to 3 locally. This is the same key initUser
                    // later overwrites from the reply's auth_user_status.
                    if (jsonObject.optInt("status", -1) == 0) {
                        RxToast.success("审核中,请等待审核.");
                        SPUtils.newInstance().putInt("user_state", 3);
                        mView.back();
                    } else {
                        UIUtils.showToastSafe(jsonObject.optString("message", "认证失败"));
                    }

                }
            }
        }));
    }
}
