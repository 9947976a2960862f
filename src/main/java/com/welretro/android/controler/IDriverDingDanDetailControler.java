/*
 * Declares a detail view and its presenter: the presenter exposes five void calls, getDetails,
 * jieDan, zhuangHuo, songDa and callShare, each taking a path and a string map. The view offers
 * setData for a DingDanDetailBean, setPrice for a JSONObject and JieDanResule with no arguments.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingDanDetailBean;

import java.util.Map;

import org.json.JSONObject;

public interface IDriverDingDanDetailControler {
    interface IDriverDingDanDetailView extends IBaseView {
        void setData(DingDanDetailBean bean);

        void setPrice(JSONObject data);

        void JieDanResule();
    }

    interface IDriverDingDanDetailPresenter extends IBasePresenter<IDriverDingDanDetailView> {
        void getDetails(String path,
                        Map<String, String> map);

        void jieDan(String path,
                    Map<String, String> map);

        void zhuangHuo(String path,
                       Map<String, String> map);

        void songDa(String path,
                    Map<String, String> map);

        /**
         * Unlike callShare in IDingDanPayControler, this one takes no separate type string.
         */
        void callShare(String path,
                        Map<String, String> map);
    }
}
