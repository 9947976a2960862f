/*
 * Pairs a view and presenter contract for one screen: the presenter's upLoadImage takes a path, a
 * list of multipart parts and a string map and returns nothing, and the view exposes back.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IAddCarControler {
    interface IAddCarView extends IBaseView {
        void back();
    }

    interface IAddCarPresenter extends IBasePresenter<IAddCarView> {
        void upLoadImage(String path,
                         ArrayList<MultipartBody.Part> arrayList,
                         Map<String ,String> map);
    }
}
