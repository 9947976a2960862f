/*
 * Declares a view and presenter pair in which the presenter's four void calls each take a url,
 * type or path plus a string map. The view has setters for a location, a JiaGeBean at a position,
 * one ReadStateBean, a list of them and a DingdanRecyBean, plus onNext and startDingDanDetails.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.event.LocationBean;

import java.util.List;
import java.util.Map;

public interface IHuoYunControler {
    interface IHuoYunView extends IBaseView{
        void setLoction(LocationBean location);
        /**
         * The int position travels alongside the bean; the same setDate(int, JiaGeBean) signature
         * appears in the map-mark and price-comparison views.
         */
        void setDate(int position,JiaGeBean bean);
        void setDizhi(ReadStateBean bean);

        void setLiShiList(List<ReadStateBean> data);
        void setData(DingdanRecyBean bean);

        void onNext(String result);

        void startDingDanDetails(String orderId);
    }
    interface IHuoYunPresenter extends IBasePresenter<IHuoYunView>{
        void getDBData(String url, Map<String, String> map);

        void getDrverList(String type,
                          Map<String,String> map);
        void initJiaGe(String path,
                       Map<String,String> map);
        void xiaDan(String path,
                       Map<String,String> map);
    }
}
