// Stand-in for UMeng Share (com.umeng.socialize), written from the app's callers, not from the
// library's code. Sharing and third-party sign-in are not rebuilt: every target app counts as
// not installed.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image for a share, given as a drawable resource id (not read: no target app takes it here).
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
