/*
 * Declares list contracts: getList takes a url and parameter map, and the view, bound through
 * IBasePresenter, receives a XiaoXiBean or a refreshData call.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.XiaoXiBean;

import java.util.Map;

public interface IXiaoXiRecyControler {
    interface IXiaoXiRecyPresenter extends IBasePresenter<IXiaoXiRecyView> {
        void getList(String url, Map<String, String> data);
    }

    interface IXiaoXiRecyView extends IBaseView {
        void setData(XiaoXiBean t);
        void refreshData();
    }
}
