/*
 * One shared instance reads and writes strings, ints and booleans in a private SharedPreferences
 * file named after the package, looking the file up through the application context on every call.
 */
package com.welretro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welretro.android.app.MyApplication;

/**
 * The app's settings store: the default SharedPreferences of the application
 * ({@code <package>_preferences}).
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils newInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        Context context = MyApplication.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
