/*
 * Combines two void presenter calls, initJiaGe and xiaDan, each taking a path and a string map,
 * with a synchronous getCacheData that returns a string. The view offers setDate for a position
 * and JiaGeBean, and onNext.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.JiaGeBean;

import java.util.Map;

public interface IPriceComparisonControler {
    interface IPriceComparisonView extends IBaseView{
        void setDate(int position,JiaGeBean bean);

        void onNext(String result);
    }
    interface IPriceComparisonPresenter extends IBasePresenter<IPriceComparisonView>{
        void initJiaGe(String path,
                       Map<String,String> map);
        void xiaDan(String path,
                    Map<String,String> map);
        String getCacheData();
    }
}
