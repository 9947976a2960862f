package com.welretro.android.base.view;

import com.welretro.android.base.presenter.IBasePresenter;

/**
 * BaseFragment with a presenter: P is created (once) from the class's type argument and attached
 * before initData; it is detached in onDestroy.
 */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends BaseFragment implements IBaseView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    void initPresenter() {
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(this, BasePresenterFragment.class);
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
