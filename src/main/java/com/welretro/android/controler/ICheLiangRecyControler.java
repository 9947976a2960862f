/*
 * Pairs a list view taking a CheLiangListBean through setData with a presenter whose single
 * getList takes a path and a string map and returns nothing; the view also declares finshActivity.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.CheLiangListBean;

import java.util.Map;

public interface ICheLiangRecyControler {
    interface ICheLiangRecyView extends IBaseView{
        void setData(CheLiangListBean bean);
        void finshActivity();
    }
    interface IICheLiangRecyPresenter extends IBasePresenter<ICheLiangRecyView>{
        void getList(String path,
                     Map<String,String> map);
    }
}
