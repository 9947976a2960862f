/*
 * Loads the order list for the main freight screen by posting the order_list action through
 * mModelManager.postCgiBin, tied to the presenter with addDisposable. The parsed DingdanRecyBean
 * goes to the view. Handling matches HuoYunPresenter.getDrverList: loading is hidden first, an
 * empty data field clears the list with setData(null), and a parse failure or non-zero status
 * shows a toast.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IMainHuoYunControler;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class MainHuoYunPresenter extends RxPresenter<IMainHuoYunControler.IMainHuoYunView> implements IMainHuoYunControler.IMainHuoYunPresenter{


    /**
     * 获取司机list
     */
    @Override
    public void getDrverList(String cgiBin, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("order_list",cgiBin,map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new CustomSubscriber<JSONObject>(mView) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                Logger.e("next");
                if (jsonObject!=null){
                    // A response without status reads as -1 and is treated as failure.
                    if (jsonObject.optInt("status", -1)==0){
                        // An object or array under data comes back from optString as its JSON
                        // text, which Gson parses below.
                        String s = jsonObject.optString("data","");
                        if (StringUtils.isEmpty(s)){
                            mView.setData(null);
                            return;
                        }
                        try {
                            mView.setData(new Gson().fromJson(s, DingdanRecyBean.class));
                        }catch (Exception e){
                            UIUtils.showToastSafe("服务器数据异常!");
                        }
                    }else {
                        UIUtils.showToastSafe(jsonObject.optString("message","请求失败！"));
                    }
                }else {
                    // A null response gets a fixed failure toast, because there is no server
                    // message to show.
                    UIUtils.showToastSafe("请求失败!");
                }
            }
        }));
    }
}
