/*
 * Splits a bracketed log line into fields and converts single fields to typed values. It also
 * carries the typed properties of one event log entry. parseLogInternal strips the outer brackets
 * and splits on "] [". getItem then reads one index of that array as an Integer, Long, String,
 * Date or fastjson JSONObject. It returns null instead of throwing for a short array, a bad number
 * or a bad date.
 */
package com.welvodor.breader.commonlib.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PutEventLog implements Serializable {

    /**
     * Returns null for null input. For example, "[2] [abc] [x]\n" first loses its leading '['.
     * Because its second-to-last character is ']', it then loses its last two characters, leaving
     * "2] [abc] [x", which splits into {"2", "abc", "x"}. A line ending in ']' with nothing after
     * it keeps that ']' on its last item.
     */
    public static String[] parseLogInternal(String logline) {

        if (logline==null) {
            return null;
        }

        if (logline.length()>0 && logline.charAt(0)=='[') {
            logline = logline.substring(1, logline.length());
        }
        // The length check keeps charAt from reading index -1 on a one-character string.
        if (logline.length()>1 && logline.charAt(logline.length()-2)==']') {
            logline = logline.substring(0, logline.length()-2);
        }


        String items[] = logline.split("\\] \\[");
        // split returns an empty array when the line holds only separators, so index 0 is guarded.
        // Any '[' still left in the first item is removed.
        if (items.length>0) {
            items[0] = items[0].replaceAll("\\[", "");
        }

        return items;
    }

    /**
     * Converts items[pos] to clazz; any class other than the five handled ones yields null. For
     * example, with items {"2","abc"}: pos 0 with Integer.class gives 2. pos 1 with Integer.class
     * gives null after a printed NumberFormatException. pos 2 gives null from the bounds check.
     */
    public static <T> T getItem(Class<T> clazz, String items[], Integer pos) {
        try {
            // A position at or past the array length returns null rather than throwing.
            if (pos >= items.length) {
                return null;
            }
            if (clazz == Integer.class) {
                return (T)(new Integer(Integer.parseInt(items[pos])));
            } else if (clazz == Long.class) {
                return (T)(new Long(Long.parseLong(items[pos])));
            } else if (clazz == String.class) {
                return (T)items[pos];
            } else if (clazz == Date.class) {
                try {
                    // A new formatter is made on each call and parses in the JVM default time
                    // zone. A ParseException is printed, and control falls through to return null.
                    return (T)(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(items[pos]));
                } catch(ParseException e) {
                    e.printStackTrace();
                }
            } else if (clazz == JSONObject.class) {
                return (T)(JSON.parseObject(items[pos]));
            }
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Instance properties with plain accessors; neither static helper above sets them.
     */
    private String packageName;
    private Long scanTime;
    private String clientIp;
    private Date reqTime;
    private String ua;
    private Long userId;
    private String userPath;
    private String viewPath;
    private String apiUrl;
    private Integer apiCode;
    private Integer eventId;
    private String eventName;
    private Integer logFieldsCount;
    private Integer eventType;
    private Integer eventSubType;
    private JSONObject extraData;
    private Integer bookId;
    private Integer chapterNum;
    private Integer readChapterNum;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Long getScanTime() {
        return scanTime;
    }

    public void setScanTime(Long scanTime) {
        this.scanTime = scanTime;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public Date getReqTime() {
        return reqTime;
    }

    public void setReqTime(Date reqTime) {
        this.reqTime = reqTime;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public Integer getApiCode() {
        return apiCode;
    }

    public void setApiCode(Integer apiCode) {
        this.apiCode = apiCode;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Integer getLogFieldsCount() {
        return logFieldsCount;
    }

    public void setLogFieldsCount(Integer logFieldsCount) {
        this.logFieldsCount = logFieldsCount;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Integer getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(Integer eventSubType) {
        this.eventSubType = eventSubType;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public Integer getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(Integer chapterNum) {
        this.chapterNum = chapterNum;
    }

    public Integer getReadChapterNum() {
        return readChapterNum;
    }

    public void setReadChapterNum(Integer readChapterNum) {
        this.readChapterNum = readChapterNum;
    }
}
