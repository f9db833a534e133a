/*
 * Formats times and durations into display strings, mostly Chinese-labelled, in the device's
 * default locale and time zone. Nearly every date helper funnels into format(String, Date), which
 * builds a fresh SimpleDateFormat on each call and substitutes DEFAULT_DATE_FORMAT for an empty
 * pattern. Duration helpers split a count into minutes and seconds (or hours) with integer
 * division and remainder, and when and getVipTime choose a wording by which range an elapsed or
 * remaining span falls into.
 */
package com.welvodor.breader.commonlib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    public static final String DEFAULT_DATE_FORMAT = "yyyy年MM月dd日 HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String BOOK_COVER_DATE_FORMAT = "MM月dd日 HH:mm";

    public static String format(long date){
        return format(DEFAULT_DATE_FORMAT, date);
    }

    public static String formatBookCover(long date){
        return format(BOOK_COVER_DATE_FORMAT, date);
    }

    public static String formatToDate(long date){
        String dateStr = "";
        try{
            // Any formatting exception yields an empty string.
            dateStr = format("yyyy.MM.dd", date);
        }catch (Exception e){
        }
        return dateStr;
    }

    /**
     * 格式化时间
     */
    public static String getLuckyTimeOfDate(long date){
        Long minute;
        Long second;
        String luckTime;
        try {
            // Takes milliseconds, e.g. 125,000 ms gives minute 2 and second 5, i.e. "2:05";
            // minutes are not padded or capped.
            minute = date / 1000 / 60;
            second = date / 1000 % 60;
            luckTime = minute + ":" + String.format("%02d", second);
        } catch (Exception e) {
            e.printStackTrace();
            luckTime = null;
        }
        return luckTime;
    }

    /**
     * 秒转换为分秒
     */
    public static String getSecondNumToCountDownStr(long totalSeconds){
        // Takes seconds and pads each part to two digits, e.g. 125 gives "02 : 05"; 6000 seconds
        // gives "100 : 00".
        long minute=  totalSeconds/60;
        long second = totalSeconds%60;
        StringBuffer sb=new StringBuffer();
        if(minute<10){
            sb.append(0);
        }
        sb.append(minute);
        sb.append(" : ");
        if(second<10){
            sb.append(0);
        }
        sb.append(second);
        return sb.toString();
    }

    public static String getSecondNumToMS(long totalSeconds){
        long minute=  totalSeconds/60;
        long second = totalSeconds%60;
        StringBuffer sb=new StringBuffer();
        // Zero parts are left out, so 120 gives "2分钟", 5 gives "5秒" and 0 gives an empty string.
        if(minute>0){
            sb.append(minute);
            sb.append("分钟");
        }

        if(second>0){
            sb.append(second);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * 根据过期时间及当前时间计算
     */
    public static String getVipTime(long endTime){
        String remainingText = "";
        long now = System.currentTimeMillis();
        // Less than one remaining minute is rounded up to "1分钟"; from 60 up to exactly 1440
        // minutes hours and minutes are shown, e.g. 90 minutes gives "1小时30分钟" and 1440 gives
        // "24小时"; beyond a day the end date itself is shown.
        long remainingMillis = (endTime - now);
        long remainingMinutes = (endTime - now) / (60 * 1000);

        if (remainingMillis <= 0) {
            remainingText = "";
        } else if (remainingMillis > 0 && remainingMillis < 60 * 1000) {
            remainingText = "1分钟";
        } else if (remainingMinutes > 0 && remainingMinutes < 60) {
            remainingText =remainingMinutes + "分钟";
        } else if (remainingMinutes >= 60 && remainingMinutes <= 24 * 60) {
            if (remainingMinutes % 60 != 0) {
                remainingText = remainingMinutes / 60 + "小时" + remainingMinutes % 60 + "分钟";
            } else {
                remainingText = remainingMinutes / 60 + "小时";
            }

        } else if (remainingMinutes > 24 * 60) {
            remainingText = format("yyyy年MM月dd日", endTime);
        }

        return remainingText;
    }

    /**
     * 获取指定日期是星期几
     */
    public static String getWeekOfDate(Date date){
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array that starts
        // with Sunday.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weekDays[index];
    }



    /**
     * 判断是否是当年
     */
    public static boolean isCurrentYear(long date){
        return isCurrentYear(new Date(date));
    }

    public static String secondToTime(int second) {
        if (second <= 0) {
            return "0分钟";
        }

        // Seconds below a full minute round down, e.g. 59 gives "0分钟"; 3725 seconds gives 62
        // minutes, i.e. "1时2分钟"; over 99 hours the fixed text is returned.
        int minute = second / 60;
        if (minute < 60) {
            return minute + "分钟";
        }

        int hour = minute / 60;

        if (hour > 99) {
            return "99:59:59";
        }

        minute = minute % 60;

        return hour + "时" + minute + "分钟";
    }

    /** 刚刚、半小时前、30分前、1小时前、2小时前、昨天、前天、MM-dd HH:mm、 YYYY-MM-dd HH:mm */
    public static String when(long pastTime) {
        long millis = System.currentTimeMillis() - pastTime;
        // Counts elapsed minutes, not calendar days: 1500 minutes ago (25 hours) gives "昨天" even
        // if that falls on the same calendar day.
        long minute = millis / (60 * 1000);
        if (minute == 0) {      // 1分钟内
            return "刚刚";
        }

        // Exactly 30 minutes is the only value given its own wording; 29 and 31 use the numeric
        // form.
        if (minute == 30) {
            return "半小时前";
        }

        if (minute < 60) {      // 60分钟内
            return minute + "分钟前";
        }

        if (minute < 24 * 60) { // 24小时内
            return minute / 60 + "小时前";
        }

        if (minute < 24 * 60 * 2) { // 昨天
            return "昨天";
        }

        if (minute < 24 * 60 * 3) { // 前天
            return "前天";
        }

        // Older than three days: the year is omitted only when it equals the current year.
        if (isCurrentYear(pastTime)) {  // 本年
            return format("MM-dd HH:mm", pastTime);
        }

        return format("yyyy-MM-dd HH:mm", pastTime);
    }

    /**
     * @param date 时间
     * @return 格式化的时间
     */
    public static String format(Date date){
        return format(DATE_FORMAT, date);
    }

    /**
     * @param date 时间
     */
    public static String format(String date){
        Date time = null;
        try {
            // Lenient parsing then reformatting to the same pattern normalizes the text; an
            // unparseable string yields an empty string.
            time = (new SimpleDateFormat("yyyy-MM-dd")).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return format(DATE_FORMAT, time);
    }

    /**
     * @param date 时间
     */
    public static boolean isCurrentYear(Date date){
        String currentYear = format("yyyy", new Date());
        String year = format("yyyy", date);
        // Compares years as formatted strings in the default time zone.
        return currentYear.equalsIgnoreCase(year);
    }

    /**
     * @param format 格式化时间的pattern
     * @param date 时间
     */
    public static String format(String format, long date){
        return format(format, new Date(date));
    }

    /**
     * 得到星期
     *
     * @return String
     */
    public static String getWeekOfDate() {
        Date date = new Date();
        // 日期定义
        return new SimpleDateFormat("EEEE").format(date);
    }

    /**
     * @param format 格式化时间的pattern
     * @param date 时间
     */
    public static String format(String format, Date date){
        if (TextUtils.isEmpty(format)){
            format = DEFAULT_DATE_FORMAT;
        }
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }
}
