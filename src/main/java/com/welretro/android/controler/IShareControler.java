/*
 * Same shape as IQianBaoControler: a getDetails call with a path and a string map, and a view
 * whose setMoney takes two strings.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.Map;

public interface IShareControler {
    interface IShareView extends IBaseView {
        void setMoney(String money, String xianjin);
    }

    interface ISharePresenter extends IBasePresenter<IShareView> {
        void getDetails(String path,
                        Map<String,String> map);
    }
}
