/*
 * Declares a view and presenter pair: bindYinHangka takes a path and a string map and returns
 * nothing, and the view adds only finishAct to IBaseView.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.Map;

public interface IAddYinHangKaControler {
    interface IAddYinHangKaView extends IBaseView{
        void finishAct();
    }
    interface IAddYinHangKaPresenter extends IBasePresenter<IAddYinHangKaView>{
        void bindYinHangka(String path,
                           Map<String ,String> map);
    }
}
