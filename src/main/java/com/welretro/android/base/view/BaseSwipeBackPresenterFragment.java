package com.welretro.android.base.view;

import com.welretro.android.base.presenter.IBasePresenter;

/**
 * BaseSwipeBackFragment with a presenter: P is created (once) from the class's type argument and
 * attached before initData; it is detached in onDestroy. A raw subclass gets no presenter.
 */
public abstract class BaseSwipeBackPresenterFragment<P extends IBasePresenter> extends BaseSwipeBackFragment implements IBaseView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    void initPresenter() {
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(this, BaseSwipeBackPresenterFragment.class);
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
