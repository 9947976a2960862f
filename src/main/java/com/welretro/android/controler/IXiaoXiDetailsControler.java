/*
 * Declares detail contracts: the presenter, typed to IXiaoXiDetailsView through IBasePresenter,
 * takes a url and parameter map, and the view receives a XiaoXiDetailsBean or a finshActivity
 * call.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.XiaoXiDetailsBean;

import java.util.Map;

public interface IXiaoXiDetailsControler {
    interface IXiaoXiDetailsPresenter extends IBasePresenter<IXiaoXiDetailsView> {
        void getDetails(String url, Map<String, String> data);
    }

    interface IXiaoXiDetailsView extends IBaseView {
        void setData(XiaoXiDetailsBean t);
        void finshActivity();
    }
}
