/*
 * Static helpers convert between date strings, Calendar objects and epoch milliseconds, test how
 * long ago a timestamp was against a number of days, and build lists of year, month and day
 * numbers as strings. Each parse or format call builds its own SimpleDateFormat, so no formatter
 * state is shared between calls. The millisecond constants and MIN_YEAR are the only values the
 * methods share.
 */
package com.cyvenor.live.tools.toolkit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期操作相关
 */
public class DateUtils {

    private static final int MIN_YEAR = 1900;
    private static final String STYLE_FULL_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String STYLE_FULL_DATE_1 = "yyyy-MM-dd-HH-mm-ss";
    private static final String STYLE_FULL_YMD_DATE = "yyyy-MM-dd";
    private static final String STYLE_FULL_YMD_DATE_1 = "dd-MM-yyyy";
    private static final String STYLE_FULL_YMD_DATE_2 = "yyyy/MM/dd";

    /**
     * Durations in milliseconds, the same unit as System.currentTimeMillis and
     * Calendar.getTimeInMillis. DAYS works out to 86,400,000.
     */
    public static final long SECONDS = 1000;
    public static final long MINUTES = 60000;
    public static final long HOURS = 3600000;
    public static final long DAYS = 24L * HOURS;

    /**
     * 是否与当前时间间隔days天
     *
     * @param timeInMillis
     * @param days
     * @return
     */
    public static boolean isTimeDistanceNow(long timeInMillis, int days) {
        // A zero timestamp gives false rather than a huge age. date2long returns 0 when parsing
        // fails.
        if (timeInMillis == 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        // The multiply with DAYS widens days to long, so large day counts do not overflow int. The
        // test is strictly greater, so exactly days times DAYS elapsed gives false. Example: days
        // 3 is true only when more than 259,200,000 ms have passed.
        return (now - timeInMillis) > days * DAYS;
    }

    /**
     * 日期返回星期
     *
     * @param date
     * @return
     */
    public static int getDayOfWeek(Date date) {
        Calendar calend = Calendar.getInstance();
        calend.setTime(date);
        int i;
        // 国外是从星期天开始
        int week = Calendar.SUNDAY;
        // DAY_OF_WEEK runs 1 to 7 from Sunday. Counting from Sunday (1), Monday
        // maps to 1 and Sunday maps to 0, which becomes 7.
        int day = calend.get(Calendar.DAY_OF_WEEK) - week;
        if (day == 0) {
            i = 7;
        } else {
            i = day;
        }
        return i;
    }

    /**
     * 格式化日期字符串，格式为yyyy-MM-dd
     *
     * @param strDate
     * @return
     * @throws ParseException 当字符串格式不符合给定的格式时会抛出异常
     */
    public static Calendar date2Calendar(String strDate) throws ParseException {
        // Parses from the start of the string in the default time zone, so the calendar holds
        // midnight of that day. DateFormat.parse ignores text after a valid date, and a mismatch
        // throws ParseException to the caller.
        SimpleDateFormat df = new SimpleDateFormat(STYLE_FULL_YMD_DATE, Locale.getDefault());
        Date date = df.parse(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static long date2long(String strDate) {
        try {
            // Expects the full yyyy-MM-dd HH:mm:ss form. On failure the exception is only printed
            // and 0 is returned, so 0 means either the epoch or a failed parse.
            SimpleDateFormat df = new SimpleDateFormat(STYLE_FULL_DATE, Locale.getDefault());
            Date date = df.parse(strDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String long2Date(long timeInMills) {
        try {
            // Formats in the default time zone and locale. The fixed string returned below is
            // reached only if formatting throws.
            SimpleDateFormat dateFormat = new SimpleDateFormat(STYLE_FULL_DATE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMills);
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1970-01-01 00:00:00";
    }

    /**
     * 获取从1900年到当前的年份
     *
     * @return
     */
    public static ArrayList<String> getYears() {
        // Builds the inclusive range from MIN_YEAR to the current year, oldest first, so the list
        // holds the current year minus 1899 entries.
        int year = getNowYear();
        ArrayList<String> yearList = new ArrayList<String>();
        for (int i = MIN_YEAR; i <= year; i++) {
            yearList.add(i + "");
        }
        return yearList;
    }

    /**
     * 获取月份
     *
     * @return
     */
    public static ArrayList<String> getMonths() {
        ArrayList<String> monthList = new ArrayList<String>();
        // Months are 1 to 12 here, not zero-based like Calendar.MONTH.
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }
        return monthList;
    }

    /**
     * 获取日期
     *
     * @return
     */
    public static ArrayList<String> getDays() {
        // Uses January of 1980, a 31-day month, so this list always runs from 1 to 31.
        return getDays(1980, 1);
    }

    /**
     * 获取某年某月的天数
     *
     * @param iYear
     * @param iMonth
     * @return
     */
    public static ArrayList<String> getDays(int iYear, int iMonth) {
        ArrayList<String> dayList = new ArrayList<String>();
        // iMonth is 1-based here, and getMaxDay converts it to Calendar's zero-based month.
        int iDay = getMaxDay(iYear, iMonth);
        for (int i = 1; i <= iDay; i++) {
            dayList.add(i + "");
        }
        return dayList;
    }

    /**
     * 获取某年某月的天数
     *
     * @param iYear
     * @param iMonth
     * @return
     */
    public static int getMaxDay(int iYear, int iMonth) {
        Calendar cal = Calendar.getInstance();// 获得一个日历的实例
        // 先设为1号，避免当前日期超出目标月份天数时滚动到下个月
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, iYear);
        cal.set(Calendar.MONTH, iMonth - 1);
        // getActualMaximum follows the calendar rules. For example, month 2 gives 29 in a leap
        // year and 28 otherwise.
        int iDay = cal.getActualMaximum(Calendar.DATE);
        return iDay;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getNowYear() {
        Calendar cal = Calendar.getInstance();// 获得一个日历的实例
        return cal.get(Calendar.YEAR);
    }
}
