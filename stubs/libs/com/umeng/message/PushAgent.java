// Stand-in for UMeng Push (com.umeng.message), written from the app's callers, not from the
// library's code. Push is not rebuilt: there is no device token.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * enable(callback) answers onFailure (posted to the main thread): no push service, no device token.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable(final IUmengCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service unavailable: no device token");
            }
        });
    }
}
