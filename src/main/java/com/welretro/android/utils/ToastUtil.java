package com.welretro.android.utils;

import android.widget.Toast;

/**
 * Toasts from any thread. show() reuses one toast, so a new message replaces the one on screen;
 * shortShow() shows a separate short toast.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void shortShow(final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (UIUtils.isRunInMainThread()) {
            runnable.run();
        } else {
            UIUtils.post(runnable);
        }
    }
}
