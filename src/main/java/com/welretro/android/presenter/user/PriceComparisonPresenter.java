/*
 * Asks the get_lingdan_plan endpoint for a price with the caller's token and parameters, and turns
 * the JSON reply into view calls. getCacheData returns whatever the model stores under maininit.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IPriceComparisonControler;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class PriceComparisonPresenter extends RxPresenter<IPriceComparisonControler.IPriceComparisonView> implements IPriceComparisonControler.IPriceComparisonPresenter {


    public void initLocation() {}

    @Override
    public void initJiaGe(String token,Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("get_lingdan_plan",token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                // Every reply, good or bad, first calls showLoadingPage. Only the success branch
                // follows it with showContentPage(0).
                mView.showLoadingPage();
                if(o!=null){
                    // Success needs status 0 and a non-empty "data". optInt returns -1 when
                    // "status" is missing, so such a reply counts as failure.
                    if(o.optInt("status", -1)==0&&!StringUtils.isEmpty(o.optString("data"))){
                        mView.showContentPage(0);
                        // The whole reply object, not just data, is parsed into JiaGeBean. A parse
                        // failure only shows a toast. showContentPage(0) has already run by then,
                        // so the content page is requested but setDate is never called.
                        try {
                            mView.setDate(0,new Gson().fromJson(o.toString(), JiaGeBean.class));
                        }catch (Exception e){
                            UIUtils.showToastSafe("服务器数据异常!");
                        }
                    }else{
                        // The server's message is shown when present, otherwise the fixed fallback
                        // text.
                        UIUtils.showToastSafe(o.optString("message", "计算价格失败！"));
                    }
                }else{
                    UIUtils.showToastSafe("计算价格失败！");
                }
            }
        }));
    }

    @Override
    public void xiaDan(String token, Map<String, String> map) {

    }

    @Override
    public String getCacheData() {
        return mModelManager.getCacheData("maininit");
    }
}
