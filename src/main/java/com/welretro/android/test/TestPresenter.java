/*
 * Implements the test presenter contract on RxPresenter, bound to the test view type.
 */
package com.welretro.android.test;

import com.welretro.android.base.presenter.RxPresenter;

public class TestPresenter extends RxPresenter<TestControler.ITestView> implements TestControler.ITestPresenter {

    @Override
    public void getDBData() {

    }
}
