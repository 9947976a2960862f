/*
 * A single presenter call, getDetails with a path and a string map, pairs with a view whose
 * setMoney takes two strings, money and xianjin.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.Map;

public interface IQianBaoControler {
    interface IQianBaoView extends IBaseView {
        void setMoney(String money, String xianjin);
    }

    interface IQianBaoPresenter extends IBasePresenter<IQianBaoView> {
        void getDetails(String path,
                       Map<String,String> map);
    }
}
