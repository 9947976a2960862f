package com.welretro.android.weight.date;

import java.util.Calendar;

/**
 * Date helpers of the pickers.
 */
public class DateUtils {

    /**
     * Days in the given month (1-12) of the current year.
     */
    public static int calculateDaysInMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
