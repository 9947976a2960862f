/*
 * Pairs a list view with a presenter offering getList, getTYZList and getDrverList, each taking a
 * type string and a string map. The view has separately named setters for DingdanRecyBean and
 * TYZRrcyBean, so an implementation calls whichever matches the bean it holds.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingdanRecyBean;
import com.welretro.android.model.bean.TYZRrcyBean;

import java.util.Map;

public interface IDingDanRecyControler {
    interface IDingDanRecyView extends IBaseView{
        void setData(DingdanRecyBean bean);
        void setDataTYZ(TYZRrcyBean bean);

        void finshActivity();
    }
    interface IDingDanRecyPresenter extends IBasePresenter<IDingDanRecyView>{
        void getList(String type,
                     Map<String,String> map);
        void getTYZList(String type,
                     Map<String,String> map);
        void getDrverList(String type,
                          Map<String,String> map);
    }
}
