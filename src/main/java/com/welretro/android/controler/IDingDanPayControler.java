/*
 * Declares a view and presenter pair in which the presenter has eight void calls, each taking a
 * path and a string map, with callShare also taking a type string. The view declares setData and
 * setTYZData for two detail bean types, pay and setPrice for JSONObject payloads, showLoading for
 * a PayWXEvent, and cancle and wancheng with no arguments.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingDanDetailBean;
import com.welretro.android.model.bean.TYZDingDanDetail;
import com.welretro.android.model.event.PayWXEvent;

import java.util.Map;

import org.json.JSONObject;

public interface IDingDanPayControler {
    interface IDingDanPatView extends IBaseView {
        void cancle();

        void wancheng();

        void setData(DingDanDetailBean data);
        void setTYZData(TYZDingDanDetail bean);
        /**
         * The view's pay takes a JSONObject while the presenter's pay takes a path and a map; they
         * share a name but sit in different interfaces, so neither overrides the other.
         */
        void pay(JSONObject data);
        void showLoading(PayWXEvent event);

        void setPrice(JSONObject data);
    }

    interface IDingDanPatPresenter extends IBasePresenter<IDingDanPatView> {
        void getDetails(String path,
                        Map<String, String> map);
        void getTYZDetails(String path,
                        Map<String, String> map);
        void cancleDingdan(String path,
                           Map<String, String> map);

        void wanchengDingdan(String path,
                             Map<String, String> map);

        void TYZpay(String path,
                    Map<String, String> map);

        void pay(String path,
                 Map<String, String> map);
        void payDaRen(String path,
                      Map<String, String> map);
        void callShare(String path,
                       String type,
                       Map<String, String> map);
    }
}
