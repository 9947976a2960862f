/*
 * Declares a presenter with five void calls, getList, saveWX, saveZFB, initZFB and callTiXian,
 * each taking a string named type and a string map. The view has setData for a BankCardBean,
 * finshActivity with an int, getAuth for a JSONObject and changeView with a boolean.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.BankCardBean;

import java.util.Map;

import org.json.JSONObject;

public interface ITiXianControler {
    interface ITiXianView extends IBaseView {
        void setData(BankCardBean bean);

        void finshActivity(int type);

        void getAuth(JSONObject data);
        void changeView(boolean isShow);
    }

    interface ITiXianPresenter extends IBasePresenter<ITiXianView> {
        void getList(String type,
                     Map<String,String> map);
        void saveWX(String type,
                     Map<String,String> map);
        void saveZFB(String type,
                     Map<String,String> map);
        void initZFB(String type,
                     Map<String,String> map);
        void callTiXian(String type,
                     Map<String,String> map);
    }
}
