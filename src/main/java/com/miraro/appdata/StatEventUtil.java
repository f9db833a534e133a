/*
 * Builds string maps for download-failure, banner, notice and invitation click events and passes
 * each to onEvent. onEvent drops a null map and otherwise constructs a StatEventRequest with it.
 * Banner and notice events use the same keys, source and userPath, so their payloads differ only
 * in their values. The download event sends both flags as "true" or "false" text.
 */
package com.miraro.appdata;

import java.util.HashMap;
import java.util.Map;

public class StatEventUtil {

    /**
     * 下载失败上报
     *
     * @param isCache     是否有缓存
     * @param isFutureUrl
     * @param errMsg      错误描述
     */
    public static void onDownloadFailed(boolean isCache, boolean isFutureUrl, String errMsg) {
        Map<String, String> param = new HashMap<>();
        param.put("type", "download");
        param.put("isCache", String.valueOf(isCache));
        param.put("isFutureUrl", String.valueOf(isFutureUrl));
        // errMsg may be null, because HashMap accepts null values.
        param.put("errMsg", errMsg);
        onEvent(param);
    }

    public static void onEvent(Map<String, String> params) {
        if (params == null) {
            return;
        }
        // 创建即发送上报
        new StatEventRequest(params);
    }

    /**
     * banner点击上报
     *
     * @param source   数据源
     * @param userPath 用户路径
     */
    public static void onBannerClickEvent(String source, String userPath) {
        Map<String, String> param = new HashMap<>();
        param.put("source", source);
        param.put("userPath", userPath);
        onEvent(param);
    }

    /**
     * 通知点击上报
     *
     * @param source   数据源
     * @param userPath 用户路径
     */
    public static void onNoticeClickEvent(String source, String userPath) {
        Map<String, String> param = new HashMap<>();
        param.put("source", source);
        param.put("userPath", userPath);
        onEvent(param);
    }

    /**
     * 邀请点击上报
     *
     * @param source 来源
     * @param type   类型
     */
    public static void onInvitationClickEvent(String source, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("source", source);
        // The key type is also used by the download event, where its value is download.
        param.put("type", type);
        onEvent(param);
    }

}
