/*
 * Refreshes the personal-info view when a TYPE_EVENT_MY BaseEnent is posted on the RxBus, which
 * MainPresenter.initUser does after caching the user profile in SPUtils. The subscription is made
 * in attachView and made again after an error.
 */
package com.welretro.android.presenter.user;

import android.support.annotation.NonNull;

import com.welretro.android.app.AppConstants;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IMyControler;
import com.welretro.android.model.event.BaseEnent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import io.reactivex.functions.Predicate;

public class MyPresenter extends RxPresenter<IMyControler.IMyView> implements IMyControler.IMyPresenter{

    @Override
    public void attachView(IMyControler.IMyView iMyView) {
        super.attachView(iMyView);
        registerEvent();
    }

    private void registerEvent() {
        addDisposable(RxBus.newInstance().toFlowable(BaseEnent.class).compose(RxUtils.rxSchedulerHelper()).filter(new Predicate<BaseEnent>() {
            @Override
            public boolean test(@NonNull BaseEnent enent) throws Exception {
                Logger.e("test");
                // All other event codes are filtered out here, so onNext only sees TYPE_EVENT_MY.
                return enent.getCode() == AppConstants.TYPE_EVENT_MY;
            }
        }).subscribeWith(new CustomSubscriber<BaseEnent>(mView,"") {
            @Override
            public void onNext(BaseEnent enent) {
                if (enent.getCode()==AppConstants.TYPE_EVENT_MY){
                  mView.setData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs first, then a new subscription replaces the ended one so
                // later refresh events still arrive.
                registerEvent();
            }
        }));
    }
}
