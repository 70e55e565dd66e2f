/*
 * Converts between epoch seconds and text in fixed patterns, formatting in the device's time zone.
 * A new SimpleDateFormat is made on every call because that class is not thread-safe, so these
 * methods may run on any thread. Duration text comes from integer division into hours, minutes and
 * seconds.
 */
package com.bravarex.pda.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are seconds since the epoch; durations are seconds.
 */
public class TimeFormatConverUtil {

    /**
     * Seconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long seconds) {
        // seconds * 1000 is computed as a long, so it does not overflow before becoming Date's
        // milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentYearMonthDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now in seconds.
     */
    public static long getSecondsTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Duration, e.g. 3725 gives "1小时2分钟5秒", 45 gives "45秒".
     */
    public static String secondToTime(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        // Minutes appear whenever hours do, so 3605 gives "1小时0分钟5秒". Seconds always appear, so 0
        // gives "0秒".
        return (hour > 0 ? hour + "小时" : "") + (hour > 0 || minute > 0 ? minute + "分钟" : "") + second % 60 + "秒";
    }

    /**
     * Duration without seconds, e.g. 1200 gives "20分钟", 3725 gives "1小时2分钟".
     */
    public static String secondToTimeNoSecond(int second) {
        int hour = second / 3600;
        // Minutes always appear, so 45 gives "0分钟" and 3600 gives "1小时0分钟". Leftover seconds are
        // dropped, not rounded.
        return (hour > 0 ? hour + "小时" : "") + second % 3600 / 60 + "分钟";
    }
}
