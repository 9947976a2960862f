/*
 * Gives its view direct access to data held by the model manager: the cached string stored under
 * the key "maininit", the saved HuoWuLeiXingBean records, and inserting a new record. No Rx chain
 * or addDisposable is used here; each method returns or acts immediately through mModelManager.
 */
package com.welretro.android.presenter.user;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.IHuoWuLeiXingControler;
import com.welretro.android.model.bean.HuoWuLeiXingBean;

import java.util.List;

public class HuoWuLeiXingPresenter extends RxPresenter<IHuoWuLeiXingControler.IHuoWuLeiXingView> implements IHuoWuLeiXingControler.IHuoWuLeiXingPresenter {
    @Override
    public String getCacheData() {
        return mModelManager.getCacheData("maininit");
    }

    @Override
    public List<HuoWuLeiXingBean> getLeiXing() {
        return mModelManager.getLeiXingRecord();
    }

    @Override
    public void savaLeibie(HuoWuLeiXingBean queryBean) {
        mModelManager.insertLeiXing(queryBean);
    }
}
