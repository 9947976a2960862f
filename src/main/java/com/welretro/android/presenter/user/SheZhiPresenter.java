/*
 * Uploads a head image file as one multipart part and subscribes to the reply, whose content the
 * handler does not read.
 */
package com.welretro.android.presenter.user;

import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ISheZhiControler;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.rxjava.RxUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SheZhiPresenter extends RxPresenter<ISheZhiControler.IXiaDanLingView> implements ISheZhiControler.IXiaDanLingPresenter{


    @Override
    public void upLoadImage(File file, Map<String, String> map) {
        // OkHttp reads the file when the body is written during the request, not here, so the file
        // must still exist until then.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part  和后端约定好Key，这里的partName是用head_icon
        MultipartBody.Part body = MultipartBody.Part.createFormData("head_icon", file.getName(), requestBody);
        // The first argument here is the string upload_head_icon, in the place where other
        // presenters pass a token.
        addDisposable(mModelManager.upImage("upload_head_icon",body,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                mView.showLoadingPage();
            }
        }));
    }
}
