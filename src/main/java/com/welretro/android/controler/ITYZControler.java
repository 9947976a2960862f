/*
 * Declares a presenter with seven void calls, each taking a url, type or path plus a string map.
 * The view has callbacks for a TYZCityBean.DataBean list, a ReadStateBean, start and end city
 * JSONObjects, onNext, and a three-argument setDate.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.TYZPrice;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ITYZControler {
    interface ITYZView extends IBaseView{
        void setLiShiList(List<TYZCityBean.DataBean> data);
        void setDizhi(ReadStateBean bean);
        void statCity(JSONObject data);
        void endCity(JSONObject data);
        void onNext(String result);
        /**
         * This setDate takes a JSONObject lines argument in addition to the position and TYZPrice
         * that ITYZPriceControler's setDate takes, so the two view types are not interchangeable.
         */
        void setDate(int position, TYZPrice bean, JSONObject lines);
    }
    interface ITYZPresenter extends IBasePresenter<ITYZView>{
        void getDBData(String url, Map<String, String> map);

        void getDrverList(String type,
                          Map<String,String> map);
        void getStartCity(String path,
                       Map<String,String> map);
        void getEndCity(String path,
                          Map<String,String> map);
        void initJiaGe(String path,
                       Map<String,String> map);
        void xiaDan(String path,
                       Map<String,String> map);
        void applyOrder(String path,
                    Map<String, String> map);
    }
}
