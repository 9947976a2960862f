/*
 * The presenter calls initTuoYunIcon, initJiaGe and xiaDan each take a path or url and a string
 * map. The view declares setMark for a MapMarkBean, setDate for a position and JiaGeBean, and
 * onNext for a string result.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;
import com.welretro.android.model.bean.JiaGeBean;
import com.welretro.android.model.bean.MapMarkBean;

import java.util.Map;

public interface IMapMarkControler {

    interface IMapMarkView extends IBaseView{
        void setMark(MapMarkBean bean);
        void setDate(int position,JiaGeBean bean);
        void onNext(String result);
    }
    interface IMapMarkPresenter extends IBasePresenter<IMapMarkView>{
        void initTuoYunIcon(String url,
                            Map<String ,String > map);
        void initJiaGe(String path,
                       Map<String,String> map);
        void xiaDan(String path,
                       Map<String,String> map);
    }
}
