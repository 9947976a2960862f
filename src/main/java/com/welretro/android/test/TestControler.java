/*
 * Declares a view contract with no extra calls and a presenter contract adding getDBData, which
 * TestPresenter implements.
 */
package com.welretro.android.test;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

public interface TestControler {

    interface ITestView extends IBaseView {

    }

    interface ITestPresenter extends IBasePresenter<TestControler.ITestView>{

        void   getDBData();

    }


}
