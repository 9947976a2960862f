package com.welretro.android.base.presenter;

import com.welretro.android.base.view.IBaseView;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
