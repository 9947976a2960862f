/*
 * Relays ReadStateBean events from the RxBus to the view's setDizhi once the view is attached, and
 * renews the subscription whenever the stream errors. The subscription is registered with
 * addDisposable alongside the presenter's other disposables.
 */
package com.welretro.android.presenter.user;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IHuoYunControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

public class HuoYunLingPresenter extends RxPresenter<IHuoYunControler.IHuoYunView> implements IHuoYunControler.IHuoYunPresenter {


    @Override
    public void attachView(IHuoYunControler.IHuoYunView view) {
        // The subscriber in registerEvent is given mView when it is built, so the base attach has
        // to run before registerEvent.
        super.attachView(view);
        registerEvent();
        Logger.e("registerEvent");
    }


    /**
     * 地址回调，出错后重新订阅
     */
    private void registerEvent() {
        // A stream that has errored delivers nothing more, which is why onError below calls
        // registerEvent again. Each call adds one more disposable.
        addDisposable(RxBus.newInstance().toFlowable(ReadStateBean.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<ReadStateBean>(mView, "数据丢失了") {
                    @Override
                    public void onNext(ReadStateBean readStateBean) {
                        Logger.e("onNext");
                        // Each ReadStateBean from the bus is passed on as is; this handler does no
                        // null check or filtering.
                        mView.setDizhi(readStateBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        // Resubscribes only after super.onError has handled the failure of the old
                        // stream.
                        registerEvent();
                    }

                }));
    }


    @Override
    public void initJiaGe(String cmd, Map<String, String> params) {

    }

    @Override
    public void getDrverList(String cmd, Map<String, String> params) {

    }


    @Override
    public void getDBData(String cmd, Map<String, String> params) {

    }


    @Override
    public void xiaDan(String cmd, Map<String, String> params) {

    }
}
