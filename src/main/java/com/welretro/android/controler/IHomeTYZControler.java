/*
 * Declares presenter calls getList and getLines, each taking a url and a string map, and a view
 * with setLoction, back and two setDate overloads.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.TYZBean;
import com.welretro.android.model.bean.TYZLinesBean;
import com.welretro.android.model.bean.event.LocationBean;

import java.util.Map;

public interface IHomeTYZControler {
    interface IHomeTYZPresenter extends IBasePresenter<IHomeTYZView> {
        void getList(String url, Map<String, String> map);
        void getLines(String url, Map<String, String> map);
    }

    interface IHomeTYZView extends IBaseView {
        void setLoction(LocationBean location);
        void setDate(TYZBean bean);
        /**
         * setDate is overloaded on TYZBean and TYZLinesBean, so each call resolves by the
         * argument's static type, and a bare setDate(null) would not compile because it is
         * ambiguous.
         */
        void setDate(TYZLinesBean bean);
        void back();
    }
}
