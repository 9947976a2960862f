/*
 * Pairs a view taking a BaseBean through setData with a presenter whose getCode and login each
 * take a string and a string map and return nothing; the view also exposes finshActivity.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.BaseBean;

import java.util.Map;

public interface ILoginCodeControler {
    interface ILoginView extends IBaseView{
        void setData(BaseBean data);
        void finshActivity();
    }
    interface ILoginPresenter extends IBasePresenter<ILoginView>{
        void getCode(String type,
                     Map<String,String> map);
        void login(String path,
                   Map<String,String> map);
    }
}
