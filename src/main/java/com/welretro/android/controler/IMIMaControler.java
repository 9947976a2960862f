/*
 * The presenter declares getCode and setMiMa, both taking a path and a string map with no return
 * value, and the view adds only finishAct to IBaseView.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.Map;

public interface IMIMaControler {
    interface IMIMaView extends IBaseView{
        void finishAct();
    }
    interface IMIMaPresenter extends IBasePresenter<IMIMaView>{
        void getCode(String path,
                     Map<String ,String> map);
        void setMiMa(String path,
                     Map<String ,String> map);
    }
}
