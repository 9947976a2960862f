/*
 * Declares presenter and view contracts that combine the XiaDan and price requests with the TuoYun
 * marker request; the presenter is typed to IXiaDanLingView through IBasePresenter.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;

import java.util.Map;

public interface IXiaDanLingControler {
    interface IXiaDanLingPresenter extends IBasePresenter<IXiaDanLingView> {
        // 下单
        void xiaDan(String url, Map<String, String> data);

        // 初始化 价格
        void initJiaGe(String url, Map<String, String> data);

        void initTuoYunIcon(String url, Map<String, String> data);
    }

    interface IXiaDanLingView extends IBaseView {
        void onNext(String result);
        /**
         * Carries an int type alongside a JiaGeBean, unlike IXiaDanView.setDate, which takes a
         * XiaDanJiaGeBean alone.
         */
        void setDate(int type, JiaGeBean jiaGeBean);
        void setMark(MapMarkBean jsonElement);
    }
}
