/*
 * Base subscriber for requests whose failures a view must show: subclasses supply onNext, while
 * onError always hands the failure to the view's error page and, for an HTTP 401, also posts a
 * finish event on the RxBus and shows a re-login toast.
 */
package com.welretro.android.model.http;

import android.support.annotation.NonNull;

import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

/**
 * @function 自定义事件处理Subscriber
 */

public abstract class CustomSubscriber<T> extends ResourceSubscriber<T> {

    private IBaseView mView;

    private String mErrorMsg;

    /**
     * The view must be non-null because onError calls it for every failure.
     */
    public CustomSubscriber(@NonNull IBaseView view) {
        mView = view;
    }

    protected CustomSubscriber(IBaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    @Override
    public void onError(Throwable e) {
        mView.showErrorPage(e);
        if (e instanceof HttpException) {
            if (401 == ((HttpException) e).response().code()) {
                RxBus.newInstance().post(new BaseEnent(AppConstants.TYPE_EVENT_FINSH));
                UIUtils.showToastSafe("登陆已过期,请重新登陆!");
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
