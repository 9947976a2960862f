/*
 * The presenter offers a parameterless getDBData, and the view declares setDizhi for one
 * ReadStateBean and setLiShiList for a list, the same two setters found in IHuoYunControler's
 * view.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.ReadStateBean;

import java.util.List;

public interface IHuoYunLingControler {
    interface IHuoYunLingView extends IBaseView{
        void setDizhi(ReadStateBean bean);

        void setLiShiList(List<ReadStateBean> data);
    }
    interface IHuoYunLingPresenter extends IBasePresenter<IHuoYunLingView>{
        void getDBData();
    }
}
