package com.welretro.android.model.bean;

/**
 * Plain status/message reply (LoginCodeFrag.setData compares status with "1").
 */
public class BaseBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
