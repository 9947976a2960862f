/*
 * Holds nested interfaces named IXiaDanLingView and IXiaDanLingPresenter; the presenter's
 * upLoadImage takes a File directly plus a string map, instead of multipart parts.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.io.File;
import java.util.Map;

public interface ISheZhiControler {
    interface IXiaDanLingView extends IBaseView{
    }
    interface IXiaDanLingPresenter extends IBasePresenter<IXiaDanLingView>{
        void upLoadImage(File file,
                         Map<String ,String> map);
    }
}
