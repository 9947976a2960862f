package com.welretro.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and the date formats the order forms use.
 */
public class DateUtils {

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Current hour of the day, 0-23. */
    public static int getTime1() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** "yyyy-MM-dd HH:mm:ss" of {@code millis}. */
    public static String formatDateAndTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** "MM-dd" of {@code millis} (callers put the year in front). */
    public static String formatDateAndTime2(long millis) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return formatDateAndTime(System.currentTimeMillis());
    }
}
