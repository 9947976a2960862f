/*
 * Contract with one presenter call, getDrverList taking a type and a string map, and one view
 * setter for a DingdanRecyBean; it has the same shape as IDrverMainHuoYunControler.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingdanRecyBean;

import java.util.Map;

public interface IMainHuoYunControler {
    interface IMainHuoYunView extends IBaseView {
        void setData(DingdanRecyBean bean);
    }

    interface IMainHuoYunPresenter extends IBasePresenter<IMainHuoYunView> {
        void getDrverList(String type,
                          Map<String, String> map);
    }
}
