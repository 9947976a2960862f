package com.welretro.android.base.view;

import com.welretro.android.base.presenter.IBasePresenter;

/**
 * BaseSwipeBackActivity with a presenter: P is created from the class's type argument and
 * attached before initData; it is detached in onDestroy.
 */
public abstract class BaseSwipeBackPresenterActivity<P extends IBasePresenter> extends BaseSwipeBackActivity implements IBaseView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    void initPresenter() {
        mPresenter = PresenterFactory.create(this, BaseSwipeBackPresenterActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
