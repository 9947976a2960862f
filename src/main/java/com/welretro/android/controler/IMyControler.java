/*
 * Pairs an empty presenter with a view whose only addition is a parameterless setData.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

public interface IMyControler {
    interface IMyView extends IBaseView{
        void setData();
    }
    interface IMyPresenter extends IBasePresenter<IMyView>{
    }
}
