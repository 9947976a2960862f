/*
 * Declares a presenter with a parameterless initLocation plus three calls that each take a type
 * string and a string map. The view has six callbacks: stopLocation, finsh, qiehuan, upDataApp for
 * a MainInitBean, and setType and setData taking strings.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.MainInitBean;

import java.util.Map;

public interface IMainControler {
    interface IMainView extends IBaseView {
        void stopLocation();

        void finsh();

        void qiehuan();

        void upDataApp(MainInitBean bean);

        void setType(String type);

        void setData(String data);
    }

    interface IMainPresenter extends IBasePresenter<IMainView> {
        void initLocation();

        void initDeviceToken(String type,
                             Map<String, String> map);

        void initUser(String type,
                      Map<String, String> map);

        void saveType(String type,
                      Map<String, String> map);
    }
}
