package com.welretro.android.model.event;

/**
 * Result of a WeChat payment: 0 paid, -1 error, -2 cancelled.
 */
public class PayWXEvent {

    private final int code;

    public PayWXEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
