/*
 * Presenter for the main screen. It loads the app configuration and the shipping-area list,
 * uploads the device token, loads and caches the user profile, changes the role, and reacts to
 * app-wide bus events. Server values are copied into SPUtils so other code can read them without a
 * request, and getShippigArea keeps the local area data in step with a server version stored as
 * realm_version. registerEvent starts in attachView and passes finish, switch and close-GPS events
 * to the view. initUser posts TYPE_EVENT_MY after saving the profile, which MyPresenter uses to
 * refresh.
 */
package com.welretro.android.presenter.user;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IMainControler;
import com.welretro.android.model.bean.MainInitBean;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends RxPresenter<IMainControler.IMainView> implements IMainControler.IMainPresenter{

    @Override
    public void attachView(IMainControler.IMainView iMainView) {
        super.attachView(iMainView);
        // Bus events are only handled once a view is attached, because every branch calls mView.
        registerEvent();
    }

    @Override
    public void initLocation() {
        // The shipping-area request is started first but is not awaited; the two requests run
        // independently.
        getShippigArea();
        Map<String,String> map = new HashMap<>();
        // get_config goes through postPublic with an empty parameter map.
        addDisposable(mModelManager.postPublic("get_config",map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject!=null && jsonObject.optInt("status",-1)==0){
                    // The full response is cached under maininit before the data check, so it is
                    // cached even when data is missing.
                    mModelManager.cacheDataOnNewThread("maininit",jsonObject.toString());
                    if (jsonObject.optJSONObject("data")==null) return;
                    SPUtils.newInstance().putString("share_desc_daren",""+jsonObject.optJSONObject("data").optString("share_desc_daren",""));
                    SPUtils.newInstance().putString("share_title_daren",""+jsonObject.optJSONObject("data").optString("share_title_daren",""));
                    SPUtils.newInstance().putString("share_desc",""+jsonObject.optJSONObject("data").optString("share_desc",""));
                    SPUtils.newInstance().putString("share_title",""+jsonObject.optJSONObject("data").optString("share_title",""));
                    SPUtils.newInstance().putString("daren_amount",jsonObject.optJSONObject("data").optString("daren_amount",""));
                    // Both distances are stored as 0 when the key is absent or not numeric.
                    SPUtils.newInstance().putInt("fetch_distance",jsonObject.optJSONObject("data").optInt("fetch_distance",0));
                    SPUtils.newInstance().putInt("send_distance",jsonObject.optJSONObject("data").optInt("send_distance",0));
                    SPUtils.newInstance().putString("telephone",""+jsonObject.optJSONObject("data").optString("telephone",""));
                    // The server's polygon value is stored under the key polyjon.
                    SPUtils.newInstance().putString("polyjon",""+jsonObject.optJSONObject("data").optString("polygon",""));
                    try {
                        // The whole response is parsed into MainInitBean, and upDataApp is called
                        // only when the bean and its data are non-null; a parse failure skips the
                        // call.
                        MainInitBean bean = new Gson().fromJson(jsonObject.toString(),MainInitBean.class);
                        if (bean!=null && bean.getData()!=null){
                            mView.upDataApp(bean);
                        }
                    }catch (Exception e){

                    }
                }
            }

            // This override does not call super, so failures of this request are dropped and
            // CustomSubscriber's error handling does not run.
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    public void getShippigArea() {
        Logger.e("getShippigArea");
        Map<String,String> map = new HashMap<>();
        // Sends the stored token, or an empty string when no token is saved.
        map.put("access_token",SPUtils.newInstance().getString("token",""));
        addDisposable(mModelManager.postCgiBin("shippigArea","list","",map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject s) {
                        if (s != null && s.optInt("status", -1) == 0) {
                            try {
                                // The data is reloaded only when the server version differs from
                                // realm_version. A missing version or data key throws
                                // JSONException, which the catch below prints.
                                if(!s.getString("version").equals(SPUtils.newInstance().getString("realm_version",""))){
                                    Logger.e("升級");
                                    JSONArray data = s.getJSONArray("data");
                                    // Every JSON null value becomes 0. For example {"a":null}
                                    // becomes {"a":0}, and string values are kept as they are.
                                    String replace = replaceNulls(data).toString();
                                    // The rewritten text is parsed into a new JSONArray, and that
                                    // new array is what insertString receives.
                                    JSONArray data1 = new JSONArray(replace);
                                    mModelManager.insertString(data1);
                                    // The version is saved only after insertString returns, so if
                                    // parsing or the insert throws, the old version stays and the
                                    // next call tries again.
                                    SPUtils.newInstance().putString("realm_version",s.getString("version"));
                                }else {
                                    Logger.e("不升級");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    // Like get_config, errors here are dropped without calling super.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Walks arrays and objects recursively and replaces each JSONObject.NULL in place with the
     * Integer 0, returning the same container it was given, or 0 for a top-level NULL. For
     * example, [{"a":null,"b":[null,"x"]}] becomes [{"a":0,"b":[0,"x"]}]. Putting a value under an
     * existing key leaves the key set unchanged, so the key iterator keeps working.
     */
    private static Object replaceNulls(Object value) throws JSONException {
        if (value == JSONObject.NULL) return 0;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) array.put(i, replaceNulls(array.get(i)));
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                object.put(key, replaceNulls(object.get(key)));
            }
        }
        return value;
    }

    /**
     * 上传设备token
     */
    @Override
    public void initDeviceToken(String cgiBin, Map<String, String> map) {
        // The response is not used. Both callbacks are empty, so success and failure look the same
        // and CustomSubscriber's error handling is bypassed.
        addDisposable(mModelManager.postCgiBin("upload_device_token", cgiBin, map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONObject s) {

                    }
                }));
    }

    @Override
    public void initUser(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("user_info",cgiBin,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Logger.e("initUser");
                        // A missing status reads as -1 and is treated as failure. Without data, the
                        // view gets the cached user_type, or "0".
                        if (jsonObject.optInt("status", -1)==0){
                            if (jsonObject.optJSONObject("data")==null){
                                mView.setType(SPUtils.newInstance().getString("user_type","0"));
                                return;
                            }
                            // The view gets user_type before anything is cached, then the profile
                            // fields are written to SPUtils.
                            mView.setType(jsonObject.optJSONObject("data").optString("user_type","0"));
                            SPUtils.newInstance().putString("user_photo_http",jsonObject.optJSONObject("data").optString("head_image",""));
                            SPUtils.newInstance().putString("user_type",jsonObject.optJSONObject("data").optString("user_type","0"));
                            // Key names differ from the response: auth_status is stored as
                            // auth_user_status, and the response's auth_user_status is stored as
                            // user_state.
                            SPUtils.newInstance().putInt("auth_user_status",jsonObject.optJSONObject("data").optInt("auth_status",0));
                            SPUtils.newInstance().putInt("is_auth",jsonObject.optJSONObject("data").optInt("is_auth",0));
                            SPUtils.newInstance().putInt("is_daren",jsonObject.optJSONObject("data").optInt("is_daren",0));
                            SPUtils.newInstance().putInt("user_state",jsonObject.optJSONObject("data").optInt("auth_user_status",0));
                            // A missing real_name is stored as the fixed placeholder text.
                            SPUtils.newInstance().putString("user_name",jsonObject.optJSONObject("data").optString("real_name","未实名"));
                            SPUtils.newInstance().putString("_user_phone",""+jsonObject.optJSONObject("data").optString("mobile",""));
                            SPUtils.newInstance().putString("is_set_pay_pass",""+jsonObject.optJSONObject("data").optString("is_set_pay_pass","0"));
                            SPUtils.newInstance().putString("cardid",""+jsonObject.optJSONObject("data").optString("cardid",""));
                            SPUtils.newInstance().putString("mac_address",""+jsonObject.optJSONObject("data").optString("mac_address",""));
                            // Posted only after every field is saved, so MyPresenter's handler
                            // runs after the values are stored.
                            RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_MY));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of this request calls mView.finsh instead of
                        // CustomSubscriber's default handling.
                        mView.finsh();
                    }
                }));
    }

    @Override
    public void saveType(String cgiBin, Map<String, String> map) {
        // Only the request is sent: onNext ignores the response, and errors go to
        // CustomSubscriber's default onError.
        addDisposable(mModelManager.postCgiBin("change_role", cgiBin,map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(JSONObject obj) {
                    }
                }));
    }

    private void registerEvent() {
        // Only the finish, switch and close-GPS codes pass the filter; all other BaseEnent codes
        // are dropped.
        addDisposable(RxBus.newInstance().toFlowable(BaseEnent.class).compose(RxUtils.rxSchedulerHelper()).filter(new Predicate<BaseEnent>() {
            @Override
            public boolean test(@NonNull BaseEnent enent) throws Exception {
                Logger.e("test");
                return enent.getCode() == AppConstants.TYPE_EVENT_FINSH||enent.getCode()==AppConstants.TYPE_EVENT_QIEHUAN||enent.getCode()==AppConstants.TYPE_EVENT_CLOSE_GPS;
            }
        }).subscribeWith(new CustomSubscriber<BaseEnent>(mView,"") {
            @Override
            public void onNext(BaseEnent enent) {
                if (enent.getCode()==AppConstants.TYPE_EVENT_FINSH){
                    mView.finsh();
                }else if (enent.getCode()==AppConstants.TYPE_EVENT_CLOSE_GPS){
                    mView.stopLocation();
                }else {
                    // After the filter, only TYPE_EVENT_QIEHUAN reaches this branch.
                    mView.qiehuan();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.e("onError");
                // An error ends the stream, so super.onError runs and then a new subscription
                // takes its place to keep handling events.
                registerEvent();
            }
        }));
    }
}
