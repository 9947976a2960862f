/*
 * The presenter calls initJiaGe, xiaDan and getTime each take a path and a string map and return
 * nothing. The view declares setDate for a position and TYZPrice, onNext for a string, and onTime
 * for a TYZTimeBean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.bean.TYZTimeBean;

import java.util.Map;

public interface ITYZPriceControler {
    interface ITYZPriceView extends IBaseView{
        void setDate(int position, TYZPrice bean);
        void onNext(String result);
        void onTime(TYZTimeBean resultBean);
    }
    interface ITYZPricePresenter extends IBasePresenter<ITYZPriceView>{
        void initJiaGe(String path,
                       Map<String,String> map);
        void xiaDan(String path,
                       Map<String,String> map);
        void getTime(String path,
                    Map<String,String> map);
    }
}
