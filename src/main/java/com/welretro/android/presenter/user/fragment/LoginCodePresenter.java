/*
 * Requests a verification code and logs in, both through mModelManager.postPublic, which takes
 * only the caller's token and parameter map. Each chain passes through RxUtils.rxSchedulerHelper,
 * is subscribed with a CustomSubscriber tied to mView and is kept via addDisposable. A successful
 * login stores the user id and access token through SPUtils and then asks the view to finish its
 * activity.
 */
package com.welretro.android.presenter.user.fragment;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ILoginCodeControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.Map;

import org.json.JSONObject;

public class LoginCodePresenter extends RxPresenter<ILoginCodeControler.ILoginView> implements ILoginCodeControler.ILoginPresenter{
    @Override
    public void getCode(String token, Map<String, String> map) {
        //发送验证码
        addDisposable(mModelManager.postPublic(token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject value) {
                        // showLoadingPage is called in all three branches; a null reply gets it
                        // with no toast.
                        if (value!=null){
                            if (value.optInt("status",-1)==0){
                                //发送成功
                                mView.showLoadingPage();
                                RxToast.success("获取成功,请稍后..");
                            }else {
                                mView.showLoadingPage();
                                UIUtils.showToastSafe(value.optString("message","获取失败"));
                            }
                        }else {
                            mView.showLoadingPage();
                        }
                    }

                }));
    }

    @Override
    public void login(String token, Map<String, String> map) {
        addDisposable(mModelManager.postPublic(token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {

                    @Override
                    public void onNext(JSONObject value) {
                        Logger.e("status="+value.optInt("status"));
                        Logger.e("onNext");
                        mView.showLoadingPage();
                        // Success needs both status 0 and a data key; any other reply shows the
                        // server message or the fixed login-failure fallback.
                        if (value.optInt("status", -1)==0&&value.has("data")){
                            try {
                                // getJSONObject and getString throw when a field is missing or of
                                // the wrong type; the catch below reports every such case with the
                                // same toast.
                                JSONObject jsonObject = value.getJSONObject("data");
                                // user_id is stored before the token is checked, so a reply with
                                // user_id but no token still saves the id, then shows the error
                                // toast and does not finish.
                                SPUtils.newInstance().putString("user_id",jsonObject.getString("user_id"));
                                if (jsonObject.has("token")){
                                    // The token object carries its string under value or under
                                    // access_token, and value wins when both exist.
                                    if (jsonObject.getJSONObject("token").has("value")){
                                        SPUtils.newInstance().putString("token",jsonObject.getJSONObject("token").getString("value"));
                                    }else {
                                        SPUtils.newInstance().putString("token",jsonObject.getJSONObject("token").getString("access_token"));
                                    }
                                    // Reached only after a token string has been written.
                                    mView.finshActivity();
                                }else {
                                    UIUtils.showToastSafe("数据异常！");
                                }
                            }catch (Exception e){
                                UIUtils.showToastSafe("数据异常！");
                            }
                        }else {
                            UIUtils.showToastSafe(value.optString("message","登录失败"));
                        }
                    }
                }));
    }
}
