/*
 * List contract: the presenter's getList takes a type string and a string map, and the view
 * declares setData for a QianBaoMinfXIBean plus refresh and finshActivity, the same view shape as
 * the bank card list.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.QianBaoMinfXIBean;

import java.util.Map;

public interface IQianBaoMingXiControler {
    interface IQianBaoMingXView extends IBaseView {
        void setData(QianBaoMinfXIBean bean);
        void refresh();

        void finshActivity();
    }

    interface IQianBaoMingXPresenter extends IBasePresenter<IQianBaoMingXView> {
        void getList(String type,
                     Map<String,String> map);
    }
}
