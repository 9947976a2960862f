package com.welretro.android.app;

/**
 * The device's last location fix (written by MainActivity); latitude 0 means no fix yet.
 */
public class RunTimeParam {

    public static double latitude;
    public static double longitude;
    public static String city;
    public static String street;
    public static String adCode;
    public static String province;
}
