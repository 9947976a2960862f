/*
 * Gets one photo file for a fragment host from the album or the camera. show builds a CameraDialog
 * once; its choices go to a selector made on first use, which both starts the request and later
 * receives the result forwarded from the host. The selector's file then goes to BitmapFileSetting
 * or Luban before the listener gets it.
 */
package com.welretro.android.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welretro.android.R;
import com.welretro.android.view.dialog.user.CameraDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.yokeyword.fragmentation.SupportFragment;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The photo source of the feedback, settings and verification screens: CameraDialog (album, or the
 * camera once its permission is granted) through LQRPhotoSelectUtils; the file is prepared by
 * BitmapFileSetting, or compressed with Luban when that fails. The host hands its
 * onActivityResult to {@link #onActivityResult}.
 */
public class PhotoPicker {

    public interface OnPhotoListener {
        void onPhoto(File file);
    }

    private final SupportFragment mHost;
    private final OnPhotoListener mListener;
    /**
     * Read only when Luban starts, so the loading dialog can appear only on the compress path.
     */
    private final boolean mShowCompressing;
    private CameraDialog mCameraDialog;
    private LQRPhotoSelectUtils mSelectUtils;
    private LoadingDialog mLoadingDialog;

    /** showCompressing: a loading dialog while Luban compresses. */
    public PhotoPicker(SupportFragment host, OnPhotoListener listener, boolean showCompressing) {
        mHost = host;
        mListener = listener;
        mShowCompressing = showCompressing;
    }

    public void show() {
        if (mCameraDialog == null) {
            // Built on the first show and reused afterwards.
            mCameraDialog = new CameraDialog(mHost.getActivity(), R.style.NoTitleDialog, new CameraDialog.CameraOnLis() {
                @Override
                public void openPhoto() {
                    selectUtils().selectPhoto();
                }

                @Override
                public void openCamera() {
                    // The request is asynchronous; the camera opens in the callback only when
                    // permission was granted, otherwise a toast says the camera permission is
                    // missing.
                    new RxPermissions(mHost.getActivity()).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                selectUtils().takePhoto();
                            } else {
                                UIUtils.showToastSafe("没有相机权限");
                            }
                        }
                    });
                }
            });
        }
        mCameraDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector ignores results with another request code or a result other than OK, so the
        // host can forward every result.
        selectUtils().attachToActivityForResult(requestCode, resultCode, data);
    }

    /** Made on first use (a recreated host gets a new one that takes the result). */
    private LQRPhotoSelectUtils selectUtils() {
        if (mSelectUtils == null) {
            // Crop is passed false; the camera's output file lives in this instance, so the same
            // selector has to start the request and take its result.
            mSelectUtils = new LQRPhotoSelectUtils(mHost.getActivity(), mHost, new LQRPhotoSelectUtils.PhotoSelectListener() {
                @Override
                public void onFinish(File outputFile, Uri outputUri) {
                    File file = null;
                    try {
                        // Any exception here is printed and treated as no file, which falls
                        // through to compress.
                        file = BitmapFileSetting.samsungPhoneSetting(outputFile.getAbsolutePath(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file != null && file.exists()) {
                        mListener.onPhoto(file);
                    } else {
                        compress(outputFile);
                    }
                }
            }, false);
        }
        return mSelectUtils;
    }

    private void compress(File file) {
        Luban.with(mHost.getActivity())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (mShowCompressing) {
                            // A new dialog per compression; closeLoading closes the latest one.
                            mLoadingDialog = new LoadingDialog(mHost.getActivity());
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        closeLoading();
                        mListener.onPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the listener is not called; the user sees only a toast saying
                        // reading failed.
                        UIUtils.showToastSafe("读取失败");
                        closeLoading();
                    }
                }).launch();
    }

    private void closeLoading() {
        // Null while showCompressing is false or before any compression has started.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }
}
