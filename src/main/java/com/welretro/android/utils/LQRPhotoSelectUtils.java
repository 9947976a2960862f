package com.welretro.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, started from a fragment; the
 * fragment hands its onActivityResult to attachToActivityForResult and the listener receives the
 * photo as a file. Every caller passes shouldCrop false, so there is no crop step.
 */
public class LQRPhotoSelectUtils {

    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final PhotoSelectListener mListener;

    private File mOutputFile;
    private Uri mOutputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, Fragment fragment, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mFragment = fragment;
        mListener = listener;
    }

    /** Opens the camera app; the photo is written to a new file of the app. */
    public void takePhoto() {
        mOutputFile = newFile();
        mOutputUri = uriOf(mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mFragment.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /** Opens the gallery. */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mFragment.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /** To be called from the fragment's onActivityResult with its arguments. */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                deliver(mOutputFile, mOutputUri);
                break;
            case REQ_SELECT_PHOTO:
                File copy = newFile();
                if (copyTo(data.getData(), copy)) {
                    deliver(copy, data.getData());
                }
                break;
            default:
                break;
        }
    }

    /** The output file is lost when the fragment was recreated meanwhile. */
    private void deliver(File file, Uri uri) {
        if (file != null && file.exists()) {
            mListener.onFinish(file, uri);
        }
    }

    private File newFile() {
        return new File(mActivity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private boolean copyTo(Uri uri, File file) {
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            Logger.e("photo copy failed: " + e);
            return false;
        }
    }
}
