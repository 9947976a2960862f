/*
 * Minimal pairing where the presenter's getDrverList takes a type string and a string map, and the
 * view accepts a DingdanRecyBean through setData; the same two signatures appear in
 * IMainHuoYunControler.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.DingdanRecyBean;

import java.util.Map;

public interface IDrverMainHuoYunControler {
    interface IDrverMainHuoYunView extends IBaseView{
        void setData(DingdanRecyBean bean);
    }
    interface IDrverMainHuoYunPresenter extends IBasePresenter<IDrverMainHuoYunView>{
        void getDrverList(String type,
                          Map<String,String> map);
    }
}
