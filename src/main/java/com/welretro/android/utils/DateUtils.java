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

    /** Year of the day {@code days} days from now. */
    public static int yearInDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return day.get(Calendar.YEAR);
    }

    /** Year of an upcoming "MM-dd" day: a month before the current one lies in the next year. */
    public static int yearOfMonthDay(String monthDay) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + (Integer.parseInt(monthDay.split("-")[0].trim()) < now.get(Calendar.MONTH) + 1 ? 1 : 0);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return formatDateAndTime(System.currentTimeMillis());
    }
}
