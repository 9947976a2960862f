/*
 * Declares the presenter and view contracts for XiaDan; the presenter is typed to IXiaDanView
 * through IBasePresenter, and the view accepts a raw string result or a XiaDanJiaGeBean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.XiaDanJiaGeBean;

import java.util.Map;

public interface IXiaDanControler {
    interface IXiaDanPresenter extends IBasePresenter<IXiaDanView> {
        // 下单
        void xiaDan(String url, Map<String, String> data);

        // 初始化 价格
        void initJiaGe(String url, Map<String, String> data);

        /**
         * The only presenter member that returns a value directly; the other two just take a url
         * and parameter map.
         */
        String getCacheData();
    }

    interface IXiaDanView extends IBaseView {
        void onNext(String result);
        void setDate(XiaDanJiaGeBean t);
    }
}
