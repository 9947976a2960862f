/*
 * Contract between a list view and its presenter: getList and delectBankCard each take a string
 * and a string map and return nothing, and the view declares setData for a BankCardBean plus
 * refresh and finshActivity for an implementation to call back.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.BankCardBean;

import java.util.Map;

public interface IBankCardRecyControler {
    interface IBankCardRecyView extends IBaseView {
        void setData(BankCardBean bean);
        void refresh();

        void finshActivity();
    }

    interface IBankCardRecyPresenter extends IBasePresenter<IBankCardRecyView> {
        void getList(String type,
                     Map<String,String> map);
        void delectBankCard(String path,
                            Map<String,String> map);
    }
}
