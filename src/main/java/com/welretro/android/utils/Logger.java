package com.welretro.android.utils;

import android.util.Log;

import com.welretro.android.app.AppConstants;

/**
 * Debug log under the tag "welretro": written in debug builds, or when the tag is enabled
 * ({@code setprop log.tag.welretro DEBUG}).
 */
public class Logger {

    private static final String TAG = "welretro";

    private static boolean enabled() {
        return AppConstants.IS_DEBUG || Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void e(String msg) {
        if (enabled()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (enabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
