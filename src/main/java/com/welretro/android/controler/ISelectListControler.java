/*
 * The presenter declares getDBData and addChache for one ReadStateBean. The view's setLiShiList
 * takes the list together with an isCache flag, the same signature as the search view's.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.ReadStateBean;

import java.util.List;

public interface ISelectListControler {
    interface ISelectListView extends IBaseView{
        void setLiShiList(List<ReadStateBean> data,boolean isCache);
    }
    interface ISelectListPresenter extends IBasePresenter<ISelectListView>{
        void getDBData();
        void addChache(ReadStateBean bean);
    }
}
