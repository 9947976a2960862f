/*
 * Single-call contract: initList takes a path and a string map and returns nothing, and the view's
 * setLiShiList takes the nested JieDanListBean.DataBean rather than the whole bean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.JieDanListBean;

import java.util.Map;

public interface IDriverJieDanControler {
    interface IDriverJieDanView extends IBaseView {
        void setLiShiList(JieDanListBean.DataBean bean);
    }

    interface IDriverJieDanPresenter extends IBasePresenter<IDriverJieDanView> {
        void initList(String path,
                      Map<String, String> map);
    }
}
