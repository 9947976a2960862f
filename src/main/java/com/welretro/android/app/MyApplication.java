package com.welretro.android.app;

import android.app.Application;

import com.welretro.imageloaderlibrary.loader.ImageLoader;

/**
 * The app's Application: a static handle for code without a Context, and the start-up of the
 * image loader. Realm opens lazily (RealmDBUtil); push gives no device token, so nothing is
 * registered and SP "device_token" stays unset.
 */
public class MyApplication extends Application {

    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        ImageLoader.getImageLoaderModule().init(this);
    }

    /** The running Application, for code without a Context. */
    public static Application getApplication() {
        return sApplication;
    }
}
