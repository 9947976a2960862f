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

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.getImageLoaderModule().trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getImageLoaderModule().clearMemoryCache();
    }

    /**
     * The running Application (the framework's current one if this class was not the one
     * started, e.g. in a test with a plain Application).
     */
    public static Application getApplication() {
        if (sApplication == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    return (Application) app;
                }
            } catch (Exception e) {
                // No framework application available.
            }
        }
        return sApplication;
    }
}
