/*
 * Defines three distinct int codes for a locating state, and a State annotation with SOURCE
 * retention, so State is absent from compiled classes.
 */
package com.welretro.android.model.bean.selectcity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocateState {
    /**
     * 定位中
     */
    public final static int LOCATING = 123;
    /**
     * 定位失败
     */
    public final static int FAILURE = 321;
    /**
     * 定位成功
     */
    public final static int SUCCESS = 132;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
