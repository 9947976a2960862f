/*
 * Presenter and view contract where getList takes a path, a key and a string map, and the view's
 * setData takes a raw JSONObject rather than a typed bean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.Map;

import org.json.JSONObject;

public interface IBaseRecyControler {
    interface IBaseRecyRecyView extends IBaseView {
        void setData(JSONObject bean);

        void finshActivity();
    }

    interface IBaseRecyPresenter extends IBasePresenter<IBaseRecyRecyView> {
        void getList(String path,
                     String key,
                     Map<String, String> map);

    }
}
