/*
 * Unlike most contracts here, this presenter answers synchronously: getLeiXing returns a list of
 * HuoWuLeiXingBean and getCacheData returns a string. savaLeibie takes a single bean, and the view
 * adds nothing to IBaseView.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.HuoWuLeiXingBean;

import java.util.List;

public interface IHuoWuLeiXingControler {

    interface IHuoWuLeiXingView extends IBaseView{
    }

    interface IHuoWuLeiXingPresenter extends IBasePresenter<IHuoWuLeiXingView> {
        List<HuoWuLeiXingBean> getLeiXing();

        String getCacheData();

        void savaLeibie(HuoWuLeiXingBean leiXingBean);
    }
}
