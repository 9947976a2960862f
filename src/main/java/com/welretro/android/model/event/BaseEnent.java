package com.welretro.android.model.event;

/**
 * App-wide bus event; the code is one of AppConstants.TYPE_EVENT_*.
 */
public class BaseEnent {

    private final int code;

    public BaseEnent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
