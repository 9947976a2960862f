/*
 * Validates an 18-character ID number in stages that stop at the first failure: length and digits,
 * the province code in the first two characters, the birth date in characters 7 to 14, and last
 * the check character taken from a weighted sum of the first 17 digits modulo 11.
 */
package com.welretro.android.utils.JUtils.base;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Check of an 18-digit resident ID number of the PRC (GB 11643-1999): region, birth date and
 * check digit.
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** First two digits: province-level region codes. */
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));

    public static boolean isValidate18Idcard(String idcard) {
        // Null and any length other than 18 fail at once, so 15-digit numbers are rejected.
        if (idcard == null || idcard.length() != 18) {
            return false;
        }
        // Only the first 17 must be digits; the last is compared with CHECK_CODES below.
        for (int i = 0; i < 17; i++) {
            if (idcard.charAt(i) < '0' || idcard.charAt(i) > '9') {
                return false;
            }
        }
        if (!PROVINCES.contains(idcard.substring(0, 2)) || !isBirthDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder indexes the expected character: a remainder of 2 selects X, and a
        // lowercase x passes through upper-casing.
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /** yyyyMMdd of a real day from 1900 up to today. */
    private static boolean isBirthDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Cleared and set to day 1 so getActualMaximum gives that month's length, e.g. 29 for
        // February 2000 but 28 for February 1900.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The date sits at midnight, so a birth date of today is not after now and passes.
        return !calendar.after(Calendar.getInstance());
    }
}
