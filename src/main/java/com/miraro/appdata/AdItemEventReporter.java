/*
 * Builds flat string maps describing an ad position item and sends them through
 * EventReporter.onEvent with the global application context. There are three entry points. The
 * error report adds the error code, the message and a combined error key. The stat report adds the
 * same extra fields minus the error ones. The plain report sends only advertiser, ad id and
 * position. All three name the advertiser through getAdPlatformName, and no state is kept between
 * calls.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.ConfigManager;

import java.util.HashMap;
import java.util.Map;

class AdItemEventReporter {
    /**
     * Sends nothing when the event name is empty or the item is null. Any exception thrown while
     * building or sending the report is caught and only printed, so a failed report never reaches
     * the caller.
     */
    static void reportAdError(String event, AdConfigModel.AdPosItem adPosItem, int errorCode, String message) {
        try {
            if (!TextUtils.isEmpty(event) && adPosItem != null) {
                Map<String, String> params = new HashMap<>();
                params.put("advertiser", getAdPlatformName(adPosItem.advertiserId));
                params.put("ad_id", adPosItem.adCodeId);
                params.put("position", String.valueOf(adPosItem.adPosLocal));
                params.put("errorCode", String.valueOf(errorCode));
                params.put("errorMsg", message);
                // The three adOffset writes run in order, so the later one wins; for example
                // adOffset 3, adOffsetByClient 1 and showType 1 ends as "independence".
                if (adPosItem.adOffset != null) {
                    params.put("adOffset", String.valueOf(adPosItem.adOffset));
                }
                if (adPosItem.adOffsetByClient == 1) {
                    params.put("adOffset", "client");
                }
                if (adPosItem.showType == 1) {
                    params.put("adOffset", "independence");
                }
                // Stat params are merged after the fixed keys, so a stat param with the same name
                // overwrites them; unLimitGroup and version are written later and so override any
                // stat param of those names.
                if (adPosItem.getStatParams() != null) {
                    params.putAll(adPosItem.getStatParams());
                }
                // Only items with adApiType 2 carry a request id. When the lookup comes back
                // blank, a separate API_AD_REQUEST_ID_NULL event is sent, and the main event is
                // still sent without a requestId key.
                if (adPosItem.adApiType == 2) {
                    int type = adPosItem.adApiType;
                    String requestId = ApiReportManager.getInstance().getApiAdRequestId(adPosItem);
                    if (!AppCommonUtils.isBlank(requestId)) {
                        params.put("requestId", requestId);
                    } else {
                        Map<String, String> nullParam = new HashMap<>(4);
                        nullParam.put("adApiType", String.valueOf(type));
                        nullParam.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                        nullParam.put("adCodeId", adPosItem.adCodeId);
                        // String concatenation turns a null requestId into the text "null", so an
                        // ad code "c1" gives "c1,null".
                        String unionId = adPosItem.adCodeId + "," + requestId;
                        nullParam.put("unionId", unionId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_REQUEST_ID_NULL", nullParam);
                    }
                }
                // The value is inverted: "0" marks the unlimited group and "1" every other case.
                if (ConfigManager.getInstance().isUnlimitedGroup()) {
                    params.put("unLimitGroup", "0");
                } else {
                    params.put("unLimitGroup", "1");
                }
                params.put("version", AppConfig.getVersion());
                // Joins code id, error code and message with underscores, so "c1", 40020 and "no
                // fill" give "c1_40020_no fill".
                String unionErrorInfo = adPosItem.adCodeId + "_" + errorCode + "_" + message;
                params.put("unionErrorInfo", unionErrorInfo);
                EventReporter.onEvent(AppContextHolder.globalContext, event, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same map as reportAdError minus errorCode, errorMsg and unionErrorInfo, with the
     * same guard and the same exception swallowing.
     */
    static void reportAdStatEvent(String event, AdConfigModel.AdPosItem adPosItem) {
        try {
            if (!TextUtils.isEmpty(event) && adPosItem != null) {
                Map<String, String> params = new HashMap<>();
                params.put("advertiser", getAdPlatformName(adPosItem.advertiserId));
                params.put("ad_id", adPosItem.adCodeId);
                params.put("position", String.valueOf(adPosItem.adPosLocal));
                if (adPosItem.adOffset != null) {
                    params.put("adOffset", String.valueOf(adPosItem.adOffset));
                }
                if (adPosItem.adOffsetByClient == 1) {
                    params.put("adOffset", "client");
                }
                if (adPosItem.showType == 1) {
                    params.put("adOffset", "independence");
                }
                if (adPosItem.getStatParams() != null) {
                    params.putAll(adPosItem.getStatParams());
                }
                if (adPosItem.adApiType == 2) {
                    int type = adPosItem.adApiType;
                    String requestId = ApiReportManager.getInstance().getApiAdRequestId(adPosItem);
                    if (!AppCommonUtils.isBlank(requestId)) {
                        params.put("requestId", requestId);
                    } else {
                        Map<String, String> nullParam = new HashMap<>(4);
                        nullParam.put("adApiType", String.valueOf(type));
                        nullParam.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                        nullParam.put("adCodeId", adPosItem.adCodeId);
                        String unionId = adPosItem.adCodeId + "," + requestId;
                        nullParam.put("unionId", unionId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_REQUEST_ID_NULL", nullParam);
                    }

                }
                if (ConfigManager.getInstance().isUnlimitedGroup()) {
                    params.put("unLimitGroup", "0");
                } else {
                    params.put("unLimitGroup", "1");
                }
                params.put("version", AppConfig.getVersion());
                EventReporter.onEvent(AppContextHolder.globalContext, event, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try/catch, unlike the other two reports, so an exception from building or sending the
     * event reaches the caller. Only three keys are sent.
     */
    static void reportAdEvent(String event, AdConfigModel.AdPosItem adPosItem) {
        if (!TextUtils.isEmpty(event) && adPosItem != null) {
            Map<String, String> params = new HashMap<>();
            params.put("advertiser", getAdPlatformName(adPosItem.advertiserId));
            params.put("ad_id", adPosItem.adCodeId);
            params.put("position", String.valueOf(adPosItem.adPosLocal));
            EventReporter.onEvent(AppContextHolder.globalContext, event, params);
        }
    }

    /**
     * Maps four known advertiser ids to fixed names; any other id is returned as its decimal text,
     * so 16 becomes "16".
     */
    private static String getAdPlatformName(int advertiserId) {
        String typeStr;
        switch (advertiserId) {
            case 1:
                typeStr = "baidu";
                break;
            case 4:
                typeStr = "csj";
                break;
            case 8:
                typeStr = "gdt";
                break;
            case 2048:
                typeStr = "kuai_shou";
                break;
            default:
                typeStr = String.valueOf(advertiserId);
                break;
        }
        return typeStr;
    }

}
