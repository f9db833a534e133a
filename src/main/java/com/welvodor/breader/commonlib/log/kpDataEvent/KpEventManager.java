/*
 * Builds analytics events and passes them to AppDataClient.onEvent through a lazily created single
 * instance. Each public method creates a fresh AppEventInfo with a fixed event and event type. It
 * fills an ext map with only the non-empty arguments. It catches IllegalStateException from the
 * client, so a failed report just prints a stack trace. Ad clicks and exposures are item events,
 * while page exposures and book detail reads are page view events.
 */
package com.welvodor.breader.commonlib.log.kpDataEvent;

import android.text.TextUtils;

import com.miraro.appdata.AppDataClient;
import com.miraro.appdata.AppEventInfo;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;

import java.util.HashMap;

/**
 * @ Description 应用数据日志事件管理
 */

public class KpEventManager {
    private KpEventManager() {
    }

    /**
     * Created by the first getInstance call and never reset afterwards.
     */
    private static KpEventManager sInstance;

    public static KpEventManager getInstance() {
        if (sInstance == null) {
            // Null is checked again inside the lock, so a thread that waited while another thread
            // created the instance returns that instance instead of making a second one.
            synchronized (ReadRewardHelper.class) {
                if (sInstance == null) {
                    sInstance = new KpEventManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 广告点击事件
     *
     */
    public void adClickEvent(String pageName, String adName) {
        AppEventInfo eventInfo = new AppEventInfo();
        eventInfo.setEvent("click");
        eventInfo.setEvent_type("item");
        HashMap<String, String> ext = new HashMap<String, String>();
        // Empty or null arguments are left out of ext rather than sent as empty values.
        if(!TextUtils.isEmpty(pageName)) {
            ext.put("ad_pagename", pageName);
        }
        if(!TextUtils.isEmpty(adName)) {
            ext.put("ad_position", adName);
        }
        eventInfo.setExt(ext);
        // IllegalStateException from the client is caught and printed, so reporting does not pass
        // that exception on to the caller.
        try {
            AppDataClient.onEvent(eventInfo);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }


    /**
     * 广告曝光事件
     *
     */
    public void adExposureEvent(String pageName, String adName) {
        AppEventInfo eventInfo = new AppEventInfo();
        eventInfo.setEvent("exposure");
        eventInfo.setEvent_type("item");
        HashMap<String, String> ext = new HashMap<String, String>();
        if(!TextUtils.isEmpty(pageName)) {
            ext.put("ad_pagename", pageName);
        }
        if(!TextUtils.isEmpty(adName)) {
            ext.put("ad_position", adName);
        }
        eventInfo.setExt(ext);
        try {
            AppDataClient.onEvent(eventInfo);
        }catch (IllegalStateException e){
            e.printStackTrace();

        }
    }

    /**
     * app 页面曝光事件（分tab页曝光）
     *
     */
    public void pageExposureEvent(String pageName, String bookId,String tabId,String duration) {
        AppEventInfo eventInfo = new AppEventInfo();
        eventInfo.setEvent("view");
        eventInfo.setEvent_type("page");
        HashMap<String, String> ext = new HashMap<String, String>();
        if(!TextUtils.isEmpty(pageName)) {
            ext.put("page_name", pageName);
        }
        if(!TextUtils.isEmpty(bookId)) {
            ext.put("content_id", bookId);
        }
        // Tab ids map to channels: 2 gives select, 3 or 98 give male, 4 or 122 give female, and 5
        // or 79 give publish. Any other non-empty id sends an empty channel_id; for example, tab 7
        // yields channel_id "".
        if(!TextUtils.isEmpty(tabId)) {
            String channel = "";
            if(tabId.equals("2")){
                channel = "select";
            }else if(tabId.equals("3")||tabId.equals("98")){
                channel = "male";
            }else if(tabId.equals("4")||tabId.equals("122")){
                channel = "female";
            }else if(tabId.equals("5")||tabId.equals("79")){
                channel = "publish";
            }
            ext.put("channel_id", channel);
        }
        if(!TextUtils.isEmpty(duration)) {
            ext.put("page_duration", duration);
        }
        eventInfo.setExt(ext);
        try {
            AppDataClient.onEvent(eventInfo);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }


    /**
     * 书籍详情日志上报
     *
     * @param bookId  书籍ID
     * @param duration 阅读时长
     */
    public void readBookEvent(String bookId,String duration) {
        AppEventInfo eventInfo = new AppEventInfo();
        eventInfo.setEvent("view");
        eventInfo.setEvent_type("page");
        HashMap<String, String> ext = new HashMap<String, String>();
        // The page name is fixed here, so unlike pageExposureEvent this event always carries
        // page_name, even when both arguments are empty.
        ext.put("page_name", "novel_detail_view");
        if(!TextUtils.isEmpty(bookId)) {
            ext.put("content_id", bookId);
        }
        if(!TextUtils.isEmpty(duration)) {
            ext.put("page_duration", duration);
        }
        eventInfo.setExt(ext);
        try {
            AppDataClient.onEvent(eventInfo);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

}
