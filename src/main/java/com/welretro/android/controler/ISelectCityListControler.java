/*
 * Pairs a parameterless getDBData with a view that takes a location string, a ReadStateBean list
 * and a search text string. The presenter's name matches the one in ISelectListControler, but it
 * is a separate nested type.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.ReadStateBean;

import java.util.List;

public interface ISelectCityListControler {
    interface ISelectCityListView extends IBaseView{
        void setLoction(String location);
        void setLiShiList(List<ReadStateBean> data);
        void serchText(String Text);
    }
    interface ISelectListPresenter extends IBasePresenter<ISelectCityListView>{
        void getDBData();
    }
}
