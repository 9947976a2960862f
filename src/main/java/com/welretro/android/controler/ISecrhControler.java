/*
 * The presenter's doSearchQuery takes only the search text, and the view's setLiShiList receives a
 * ReadStateBean list together with an isCache flag.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.ReadStateBean;

import java.util.List;

public interface ISecrhControler {
    interface ISecrhView extends IBaseView{
        void setLiShiList(List<ReadStateBean> data,boolean isCache);
    }
    interface ISecrhPresenter extends IBasePresenter<ISecrhView>{
        void doSearchQuery(String text);
    }
}
