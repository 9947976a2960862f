/*
 * Declares a presenter with two plain calls, initUser and renZheng, and two upload calls, upImage
 * and upLoadImage, that take a path, a list of multipart parts and a string map. The view declares
 * back, shuaxin, and change with a string.
 */
package com.welretro.android.controler;

import com.welretro.android.base.presenter.IBasePresenter;
import com.welretro.android.base.view.IBaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IRenZhengControler {

    interface IRenZhengView extends IBaseView {
        void back();
        void shuaxin();
        void change(String result);
    }

    interface IRenZhengPresenter extends IBasePresenter<IRenZhengView> {
        void initUser(String path,
                      Map<String ,String > map);
        void upImage(String path,
                     ArrayList<MultipartBody.Part> arrayList,
                     Map<String ,String> map);

        void renZheng(String path,
                      Map<String ,String> map);
        void upLoadImage(String path,
                         ArrayList<MultipartBody.Part> arrayList,
                         Map<String ,String> map);
    }
}
