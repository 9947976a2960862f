package com.welretro.android.utils;

/**
 * String checks.
 */
public class StringUtils {

    /** true for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
