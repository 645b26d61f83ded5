/*
 * Formats and parses times with SimpleDateFormat under Locale.CHINA, creating a new formatter on
 * each call, and turns a publish time into a relative label.
 */
package com.prinorix.commonlibrary.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class DateTimeTool {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String longToStr(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 发布时间距今：刚刚、N分钟前、N小时前、N天前，一个月以上显示日期
     */
    public static String getTimeFormatText(long publishTime) {
        // Integer division truncates, so 119 999 ms shows 1 minute and 90 minutes shows 1 hour. A
        // future publishTime makes diff negative and lands in the first bucket, and 30 days or
        // more falls through to a yyyy-MM-dd date.
        long diff = System.currentTimeMillis() - publishTime;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return longToStr(publishTime, "yyyy-MM-dd");
    }

    /**
     * 时长转为 分:秒，例如 65000 为 01:05
     */
    public static String longDurationToMS(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3 725 000 ms is 3725 s, printed as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 按 pattern 解析，不能解析时返回 null
     */
    public static Calendar strToCalendar(String pattern, String value) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
