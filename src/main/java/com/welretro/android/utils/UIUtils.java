package com.welretro.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.welretro.android.app.MyApplication;

/**
 * Application context, main thread and toasts that may be shown from any thread.
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getApplication();
    }

    public static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs {@code runnable} on the main thread (later, in the main queue). */
    public static boolean post(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showToastSafe(final String text) {
        if (isRunInMainThread()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToastSafe(@StringRes int resId) {
        showToastSafe(getContext().getString(resId));
    }
}
