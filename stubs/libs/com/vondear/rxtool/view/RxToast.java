// Stand-in for RxTool (com.vondear.rxtool), written from the app's callers, not from the
// library's code.
package com.vondear.rxtool.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts through the application context (callers pass no context).
 */
public class RxToast {

    /**
     * Shows a short success toast.
     */
    public static void success(String message) {
        Toast.makeText(appContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A success toast for the caller to show; withIcon is accepted and the text is shown plain.
     */
    public static Toast success(String message, int duration, boolean withIcon) {
        return Toast.makeText(appContext(), message, duration);
    }

    /**
     * Shows an error toast. A duration other than Toast.LENGTH_SHORT/LENGTH_LONG counts as long.
     */
    public static void error(String message, int duration) {
        Toast.makeText(appContext(), message,
                duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            throw new IllegalStateException("RxToast: no application context", e);
        }
    }
}
