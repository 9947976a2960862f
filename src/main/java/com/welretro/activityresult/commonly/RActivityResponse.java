package com.welretro.activityresult.commonly;

import android.content.Intent;

/**
 * Answer of an activity started with RActivityResult.
 */
public class RActivityResponse {

    public final int resultCode;
    /** The data intent of the answer; null when the activity set none. */
    public final Intent responseIntent;

    public RActivityResponse(int resultCode, Intent responseIntent) {
        this.resultCode = resultCode;
        this.responseIntent = responseIntent;
    }
}
