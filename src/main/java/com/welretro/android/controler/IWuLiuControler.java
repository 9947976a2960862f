/*
 * Pairs a presenter contract with its view contract: IWuLiuPresenter is bound to IWuLiuView
 * through IBasePresenter's type parameter, and its request methods return nothing, while the view
 * declares callbacks for a raw string, a JieDanListBean and a MapMarkBean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.JieDanListBean;
import com.welretro.android.model.bean.MapMarkBean;

import java.util.Map;

public interface IWuLiuControler {
    interface IWuLiuPresenter extends IBasePresenter<IWuLiuView> {

        /**
         * Takes an endpoint url plus request parameters as a string map.
         */
        void initTuoYunDetail(String url, Map<String, String> data);

        // 初始化 托运商标注
        void initTuoYunIcon(String url, Map<String, String> data);
    }

    interface IWuLiuView extends IBaseView {
        void onNext(String result);
        void setList(JieDanListBean jsonElement);
        void setMark(MapMarkBean jsonElement);
    }
}
