/*
 * Gives the number of days in a month, with m counted from 0 like Calendar.MONTH, and adds
 * February's 29th day in Gregorian leap years.
 */
package edu.telnerel.util.date;

import java.util.Calendar;

public class DateTools {

    public static int[] mday = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30,
            31, 30, 31 };

    /**
     * 当前年份中月份 m 所含天数
     */
    public static int getMonthDayNum(int m) {
        Calendar c = Calendar.getInstance();
        return getMonthDayNum(c.get(Calendar.YEAR), m);
    }

    /**
     * 指定年份中月份 m 所含天数,考虑闰年
     */
    public static int getMonthDayNum(int year, int m) {
        if (m == 1
                && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0))
            return 29; // 闰年的2月份
        // Any m outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return mday[m];
    }

}
