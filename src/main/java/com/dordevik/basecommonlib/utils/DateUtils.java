/*
 * Formats and truncates millisecond time stamps with SimpleDateFormat in the China locale. Time
 * stamps arrive as decimal strings, and Long.parseLong throws NumberFormatException on text that
 * is not a number. timeStampToWeek first truncates through timeStampToLong, then names the
 * weekday.
 */
package com.dordevik.basecommonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳为毫秒
 */
public class DateUtils {

    /**
     * 时间戳转为日期 yyyy-MM-dd
     */
    public static String data(long timeStamp) {
        // Goes through a string only to reuse timeStampToDate.
        return timeStampToDate(String.valueOf(timeStamp), "yyyy-MM-dd");
    }

    public static String timeStampToDate(String timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * Whether date, written in pattern, is today.
     */
    public static boolean isToday(String date, String pattern) {
        // The comparison is textual, so date must match exactly what pattern produces for today,
        // zero padding included.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date()).equals(date);
    }

    /**
     * The time stamp in milliseconds, cut to the precision of pattern.
     */
    public static long timeStampToLong(String timeStamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Formatting and then parsing drops every field the pattern lacks: with yyyy-MM-dd the
            // result is midnight of that day in the default time zone.
            return format.parse(format.format(new Date(Long.parseLong(timeStamp)))).getTime();
        } catch (ParseException e) {
            // When the formatted text cannot be parsed back, the stamp is returned unchanged.
            return Long.parseLong(timeStamp);
        }
    }

    /**
     * 时间戳对应的星期，如“星期一”
     */
    public static String timeStampToWeek(String timeStamp, String pattern) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(timeStampToLong(timeStamp, pattern)));
    }
}
