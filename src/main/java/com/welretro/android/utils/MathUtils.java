/*
 * Formats a double with a DecimalFormat pattern; the two shortcuts fix two or one decimal places,
 * so 3.456 with "0.00" gives "3.46".
 */
package com.welretro.android.utils;

import java.text.DecimalFormat;

public class MathUtils
{
    public static String getNumberString(double num, String pattern)
    {
        DecimalFormat df = new DecimalFormat(pattern);
        String result = df.format(num);
        return result;
    }

    public static String getNumberString(double num)
    {
        return getNumberString(num, "0.00");
    }

    public static String getNumberStringOne(double num)
    {
        return getNumberString(num, "0.0");
    }
}
