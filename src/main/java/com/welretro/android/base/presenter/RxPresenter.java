package com.welretro.android.base.presenter;

import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.ModelManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: the view, the model and the running requests / bus subscriptions,
 * which end when the view detaches.
 */
public class RxPresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V mView;
    protected ModelManager mModelManager = ModelManager.newInstance();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mDisposables.dispose();
        mView = null;
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /** Cancels the running requests and subscriptions; new ones may be added afterwards. */
    protected void clearDis() {
        mDisposables.clear();
    }
}
