/*
 * Builds delimited log records for ad events, API error maps, permission actions and the
 * kill-process path, and hands each finished string to a logging sink. Every public gene* method
 * queues a Runnable on one shared single-thread executor, so records are assembled off the
 * caller's thread, in submission order, with the timestamp read when the task runs rather than
 * when the method is called. Each record is a fixed sequence of slots, each wrapped by the
 * inherited genePrefix() and geneSuffix() and closed by geneEndSuffix(). The private helpers
 * serialize ad, permission or error data into the adInfo slot, and callers reach all of this
 * through the lazily created instance from getInstance().
 */
package com.welvodor.breader.commonlib.log;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.NativeAdInfo;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdLogInfo;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.SelectLogInfo;
import com.welvodor.breader.commonlib.advertisement.model.WelfareLogInfo;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.log.logreport.LoggerReporter;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LastReadLogInfo;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Slot formatting (genePrefix, geneSuffix, geneEndSuffix) and getEventName, getLogFieldCount and
 * getLogHeaders are not declared here and come from BasesLogInfoHelper, so changing the record
 * layout means keeping this class and that one in step.
 */
public class LogInfoHelper extends BasesLogInfoHelper {
    /**
     * Shared instance, assigned only inside getInstance() and never reset.
     */
    private static LogInfoHelper sLogInfoHelper;
    /**
     * One core and one maximum thread over a FIFO queue means records are built strictly one at a
     * time in submission order. Once 1000 tasks are waiting, DiscardPolicy drops further records
     * silently instead of throwing or blocking the caller, so a burst of logging can lose entries
     * without any error.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
            60L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1000),new CustomThreadFactory("bk-log-info-helper"),
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Action codes; READ_TYPE is compared against the action argument in geneLog(AdPosItem), where
     * any other value takes the else branch.
     */
    public static final String READ_TYPE = "1";
    public static final String DOWNLOAD_TYPE = "3";
    public static final String CLICK_TYPE = "2";

    /**
     * Both arguments are captured by the Runnable, so they must not be reassigned in this method;
     * the record goes to LoggerReporter.logPermissionReport rather than to LoggerWriter like the
     * other record types.
     */
    public void genePermissionLog(String event, String action) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer permissionLogBuffer = new StringBuffer();
                // The first two slots hold the literal tokens "__USER_ID__" and "__IP__", written
                // verbatim in every record type built in this class.
                permissionLogBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + "__IP__" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + 20 + geneSuffix());
                // Uses getPermissionXClient() in the slot where the kill-process and AdPosItem
                // records use getXClient() and the CachedNativeAd and error-map records use
                // getLogHeaders().
                permissionLogBuffer.append(genePrefix() + CommonRequest.getPermissionXClient() + geneSuffix());
                permissionLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                permissionLogBuffer.append(genePrefix() + 32 + geneSuffix());
                permissionLogBuffer.append(genePrefix() + 1 + geneSuffix());
                permissionLogBuffer.append(genePrefix() + getEventName(event) + geneSuffix());//eventName
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + geneSuffix());//packageName
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + geneSuffix());//bookId
                permissionLogBuffer.append(genePrefix() + geneSuffix());//chapterId
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // The action string becomes the adInfo slot as a serialized PermissionModel rather
                // than the ad JSON used by the other records.
                permissionLogBuffer.append(genePrefix() + getPermissionLog(action) + geneSuffix()); //adInfo
                permissionLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // Closing slot: an empty value followed by the end marker, the same tail every
                // record in this class finishes with.
                permissionLogBuffer.append(genePrefix() + geneEndSuffix());
                LoggerReporter.getInstance().logPermissionReport(permissionLogBuffer.toString());

            }
        });
    }

    /**
     * 进程被杀log合成
     */
    public void geneKillProcessLog(String event, String bookId, String chapterNum) {
        // Same slot layout as the other records, but the event fills the slot where the permission
        // log puts 32, and the book and chapter slots carry real values.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer killLogBuffer = new StringBuffer();
                killLogBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix());
                killLogBuffer.append(genePrefix() + "__IP__" + geneSuffix());
                killLogBuffer.append(genePrefix() + 20 + geneSuffix());
                killLogBuffer.append(genePrefix() + CommonRequest.getXClient() + geneSuffix());
                killLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                killLogBuffer.append(genePrefix() + event + geneSuffix());
                killLogBuffer.append(genePrefix() + 1 + geneSuffix());
                killLogBuffer.append(genePrefix() + getEventName(event) + geneSuffix());//eventName
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                killLogBuffer.append(genePrefix() + geneSuffix());//packageName
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // String concatenation turns a null bookId or chapterNum into the text "null" in
                // the record rather than an empty slot.
                killLogBuffer.append(genePrefix() + bookId + geneSuffix());//bookId
                killLogBuffer.append(genePrefix() + chapterNum + geneSuffix());//chapterId
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // A literal empty JSON object fills the adInfo slot, since no ad is involved.
                killLogBuffer.append(genePrefix() + "{}" + geneSuffix()); //adInfo
                killLogBuffer.append(genePrefix() + "0" + geneSuffix());
                killLogBuffer.append(genePrefix() + geneEndSuffix());
                LoggerWriter.getInstance().contentWrite(killLogBuffer.toString());
            }
        });
    }

    /**
     * Protected rather than private, so subclasses can still be created outside getInstance().
     */
    protected LogInfoHelper() {
    }

    /**
     * Double-checked creation: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one; both
     * return paths yield the same field.
     */
    public static LogInfoHelper getInstance() {
        if (sLogInfoHelper == null) {
            synchronized (LogInfoHelper.class) {
                if (sLogInfoHelper == null) {
                    sLogInfoHelper = new LogInfoHelper();
                    return sLogInfoHelper;
                }
            }
        }
        return sLogInfoHelper;
    }

    /**
     * 抽奖广告的log
     *
     * @param action         曝光1 "1" 点击2 “2”
     */
    public void geneLuckyPrizeAdLog(CachedNativeAd cachedNativeAd, String action) {
        // Fixes the event to "1" and forwards the caller's action; a null ad is ignored here as
        // well as in geneLog.
        if (cachedNativeAd == null) return;
        geneLog(cachedNativeAd, "1", action);
    }

    /**
     * 广告的log
     */
    public void geneLog(final CachedNativeAd cachedNativeAd, final String event, final String action) {
        // The null check runs on the caller's thread; the ad's fields are read later on the
        // executor thread, so changes made to the ad between this call and the task running appear
        // in the record.
        if (cachedNativeAd == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer adLogBuffer = new StringBuffer();
                adLogBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix());
                adLogBuffer.append(genePrefix() + "__IP__" + geneSuffix());
                // Slots three and four come from getLogFieldCount() and getLogHeaders() here,
                // where the AdPosItem and permission records put the literal 20 and the X-Client
                // value.
                adLogBuffer.append(genePrefix() + getLogFieldCount() + geneSuffix());
                adLogBuffer.append(genePrefix() + getLogHeaders() + geneSuffix());
                adLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                adLogBuffer.append(genePrefix() + event + geneSuffix());
                adLogBuffer.append(genePrefix() + action + geneSuffix());
                adLogBuffer.append(genePrefix() + getEventName(event) + geneSuffix());//eventName
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // The cast relies on isZKNativeAd() being true only for NativeAdInfo instances;
                // any other type reporting true would throw ClassCastException on the executor
                // thread and the record would be lost.
                if (cachedNativeAd.isZKNativeAd()) {
                    NativeAdInfo nativeAdInfo = (NativeAdInfo) cachedNativeAd;
                    adLogBuffer.append(genePrefix() + nativeAdInfo.mPkgName + geneSuffix());//packageName
                } else {
                    adLogBuffer.append(genePrefix() + geneSuffix());
                }
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//bookId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//chapterId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                // Ads flagged ZK or API get adInfo from getZKOrAPIAdPosInfo, which adds a deep
                // link and an action-based type, while all other ads go through getSdkAdType by
                // way of getAdPosInfo(CachedNativeAd).
                if (cachedNativeAd.isZKNativeAd() || cachedNativeAd.isApiNativeAd()) {
                    adLogBuffer.append(genePrefix() + getZKOrAPIAdPosInfo(cachedNativeAd) + geneSuffix());//adInfo
                } else {
                    adLogBuffer.append(genePrefix() + getAdPosInfo(cachedNativeAd) + geneSuffix());//adInfo
                }
                // The final data slot carries the ad's scanTime where the other ad records write
                // "0" or a timestamp.
                adLogBuffer.append(genePrefix() + cachedNativeAd.scanTime + geneSuffix());
                adLogBuffer.append(genePrefix() + geneEndSuffix());
                LoggerWriter.getInstance().contentWrite(adLogBuffer.toString());
            }
        });
    }

    /**
     * Variant for a config position item with no loaded ad: package name stays empty and adInfo
     * prefers the server-side position and local advertiser ids (see getAdPosInfo(AdPosItem)).
     */
    public void geneLog(final AdConfigModel.AdPosItem adPosItem, final String event, final String action) {
        if (adPosItem == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer adLogBuffer = new StringBuffer();
                adLogBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix());
                adLogBuffer.append(genePrefix() + "__IP__" + geneSuffix());
                adLogBuffer.append(genePrefix() + 20 + geneSuffix());
                adLogBuffer.append(genePrefix() + CommonRequest.getXClient() + geneSuffix());
                adLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                adLogBuffer.append(genePrefix() + event + geneSuffix());
                adLogBuffer.append(genePrefix() + action + geneSuffix());
                adLogBuffer.append(genePrefix() + getEventName(event) + geneSuffix());//eventName
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + geneSuffix());//packageName
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//bookId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//chapterId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + getAdPosInfo(adPosItem) + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + geneEndSuffix());
                if (adPosItem.adApiType == 2) {
                    if (READ_TYPE.equals(action)) {
                        String message = "110上报广告曝光日志，requestId: " + adPosItem.reportInfo.get("requestId") + ", log: " + adLogBuffer.toString();
                    } else {
                        String message = "110上报广告点击日志，requestId: " + adPosItem.reportInfo.get("requestId") + ", log: " + adLogBuffer.toString();
                    }
                }
                // The record is written for every action value; the adApiType and action checks
                // above do not change what is written.
                LoggerWriter.getInstance().contentWrite(adLogBuffer.toString());
            }
        });
    }

    /**
     * No null check on the map here because getAPIErrorLogInfo turns a null or empty map into an
     * empty adInfo slot.
     */
    public void geneLog(final Map<String, String> apiErrorLog, final String event, final String action) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer adLogBuffer = new StringBuffer();
                adLogBuffer.append(genePrefix() + "__USER_ID__" + geneSuffix());
                adLogBuffer.append(genePrefix() + "__IP__" + geneSuffix());
                adLogBuffer.append(genePrefix() + getLogFieldCount() + geneSuffix());
                adLogBuffer.append(genePrefix() + getLogHeaders() + geneSuffix());
                adLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix());
                adLogBuffer.append(genePrefix() + event + geneSuffix());
                adLogBuffer.append(genePrefix() + action + geneSuffix());
                adLogBuffer.append(genePrefix() + getEventName(event) + geneSuffix());//eventName
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + geneSuffix());//packageName
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//bookId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());//chapterId
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + "0" + geneSuffix());
                adLogBuffer.append(genePrefix() + getAPIErrorLogInfo(apiErrorLog) + geneSuffix());
                // The final slot gets a second, finer-grained timestamp from
                // getCurrentDateTimeWithSS() instead of "0" or scanTime.
                adLogBuffer.append(genePrefix() + AppCommonUtils.getCurrentDateTimeWithSS() + geneSuffix());
                adLogBuffer.append(genePrefix() + geneEndSuffix());
                LoggerWriter.getInstance().contentWrite(adLogBuffer.toString());
            }
        });
    }

    /*************************************************        内部方法           **********************************************************************************************/

    private String getPermissionLog(String action) {
        // Wraps the single action string in a PermissionModel so the slot carries JSON produced by
        // AppGsonUtils.GsonString.
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionAction(action);
        return AppGsonUtils.GsonString(permissionModel);
    }

    private String getAPIErrorLogInfo(Map<String, String> apiErrorLog) {
        // Example: a map {code=500} becomes the JSON text {"code":"500"}; null or an empty map
        // gives "".
        if (apiErrorLog == null || apiErrorLog.isEmpty()) return "";
        JSONObject adLogObject = new JSONObject(apiErrorLog);
        return adLogObject.toString();
    }

    /**
     * Branch order matters: a video ad takes the second branch even when isAppAd() is true, so
     * only non-video app ads become "download", and everything that is neither app nor video
     * becomes "scan".
     */
    private String getSdkAdType(CachedNativeAd cachedNativeAd) {
        String adType;
        if (cachedNativeAd.isAppAd() && !cachedNativeAd.isNativeVideoAd()) {
            adType = "download";
        } else if (cachedNativeAd.isNativeVideoAd()) {
            adType = "landcsape";
        } else {
            adType = "scan";
        }
        return adType;
    }

    /**
     * Local-side variant: position id is always adPosLocal and advertiser always advertiserId,
     * with the description taken from the cached ad and the type from getSdkAdType.
     */
    private String getAdPosInfo(CachedNativeAd cacheNativeAd) {
        if (cacheNativeAd == null || cacheNativeAd.adPosItem == null) {
            return "";
        }
        AdLogInfo adLogInfo = new AdLogInfo();
        Map<String, Object> reportInfo = cacheNativeAd.adPosItem.reportInfo;
        // An empty or null reportInfo leaves the report field unset; if Gson throws, the stack
        // trace is printed and the record is still built without it.
        if (reportInfo != null && reportInfo.size() > 0) {
            try {
                adLogInfo.setReportInfo(new Gson().toJson(reportInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adLogInfo.setAdPosId(cacheNativeAd.adPosItem.adPosLocal);
        adLogInfo.setAdId(cacheNativeAd.adPosItem.adCodeId);
        adLogInfo.setAdDescription(cacheNativeAd.mDesc);
        adLogInfo.setAdvertiserId(cacheNativeAd.adPosItem.advertiserId);
        String adType = getSdkAdType(cacheNativeAd);//下载，扫码，手机横版
        adLogInfo.setAdType(adType);
        return AppGsonUtils.GsonString(adLogInfo);
    }

    /**
     * Config-only variant: it adds the configured adType but no description or type string, and
     * chooses the server position and the local advertiser id when set.
     */
    private String getAdPosInfo(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return "";
        }
        AdLogInfo adLogInfo = new AdLogInfo();
        Map<String, Object> reportInfo = adPosItem.reportInfo;
        if (reportInfo != null && reportInfo.size() > 0) {
            try {
                adLogInfo.setReportInfo(new Gson().toJson(reportInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // prefer the server-side position / advertiser, fall back to the local ones
        if (adPosItem.adPos > 0) {
            adLogInfo.setAdPosId(adPosItem.adPos);
        } else {
            adLogInfo.setAdPosId(adPosItem.adPosLocal);
        }
        adLogInfo.setAdId(adPosItem.adCodeId);
        adLogInfo.setAdvertType(adPosItem.adType);
        // Example: advertiserIdLocal 12 and advertiserId 4 give 12; advertiserIdLocal 0 falls back
        // to 4, and the same positive-wins test picks adPos over adPosLocal above.
        if (adPosItem.advertiserIdLocal > 0) {
            adLogInfo.setAdvertiserId(adPosItem.advertiserIdLocal);
        } else {
            adLogInfo.setAdvertiserId(adPosItem.advertiserId);
        }
        return AppGsonUtils.GsonString(adLogInfo);
    }

    /**
     * Builds the adInfo JSON for ZK and API ads; the second null check on adPosItem repeats the
     * first and can never return here.
     */
    private String getZKOrAPIAdPosInfo(CachedNativeAd cacheNativeAd) {
        if (cacheNativeAd == null || cacheNativeAd.adPosItem == null)
            return "";

        AdConfigModel.AdPosItem adPosItem = cacheNativeAd.adPosItem;

        if (adPosItem == null)
            return "";

        AdLogInfo adLogInfo = new AdLogInfo();
        Map<String, Object> reportInfo = adPosItem.reportInfo;
        if (reportInfo != null && reportInfo.size() > 0) {
            try {
                adLogInfo.setReportInfo(new Gson().toJson(reportInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adLogInfo.setAdPosId(adPosItem.adPosLocal);
        adLogInfo.setAdId(adPosItem.adCodeId);
        adLogInfo.setAdDescription(cacheNativeAd.mDesc);
        adLogInfo.setAdvertiserId(adPosItem.advertiserId);
        // For adApiType 5 the deep link comes from opAdInfo and the type from getAPIAdType, which
        // reads adApiResult.action; for adApiType 2 the deep link comes from adApiResult and the
        // type from getZkAdType, which reads opAdInfo.action. Any other adApiType leaves both deep
        // link and type unset.
        if (adPosItem.adApiType == 5) {
            String adType = "";
            if (adPosItem.opAdInfo != null)
                adLogInfo.setDeepLink(adPosItem.opAdInfo.dpUrl);
            adType = getAPIAdType(adPosItem);
            adLogInfo.setAdType(adType);
        } else if (adPosItem.adApiType == 2) {
            String adType = "";
            if (adPosItem.adApiResult != null)
                adLogInfo.setDeepLink(adPosItem.adApiResult.dpUrl);
            adType = getZkAdType(adPosItem);
            adLogInfo.setAdType(adType);
        }
        return AppGsonUtils.GsonString(adLogInfo);
    }

    /**
     * Maps opAdInfo.action 1, 2 and 3 to "scan", "download" and "landscape_download"; any other
     * action value, or a missing opAdInfo, yields "".
     */
    private String getZkAdType(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.opAdInfo == null)
            return "";
        String adType = "";

        switch (adPosItem.opAdInfo.action) {
            case 1:
                adType = "scan";
                break;
            case 2:
                adType = "download";
                break;
            case 3:
                adType = "landscape_download";
                break;
        }
        return adType;
    }

    /**
     * Same mapping as getZkAdType but on adApiResult.action, with a fourth case for 4 giving
     * "video"; other values or a missing adApiResult yield "".
     */
    private String getAPIAdType(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.adApiResult == null)
            return "";
        String adType = "";

        switch (adPosItem.adApiResult.action) {
            case 1:
                adType = "scan";
                break;
            case 2:
                adType = "download";
                break;
            case 3:
                adType = "landscape_download";
                break;
            case 4:
                adType = "video";
                break;
        }
        return adType;
    }

    /**
     * This and the two methods below return the object as JSON, or "" when it is null or
     * serialization throws, so callers never receive null.
     */
    public String getSelectLogInfo(SelectLogInfo selectLogInfo) {
        if (selectLogInfo == null) {
            return "";
        }
        String infoStr = "";
        try {
            infoStr = AppGsonUtils.GsonString(selectLogInfo);
        } catch (Exception e) {

        }
        return infoStr;
    }

    public String getWelfareLogInfo(WelfareLogInfo welfareLogInfo) {
        if (welfareLogInfo == null) {
            return "";
        }
        String infoStr = "";
        try {
            infoStr = AppGsonUtils.GsonString(welfareLogInfo);
        } catch (Exception e) {

        }
        return infoStr;
    }

    public String getLastReadInfo(LastReadLogInfo lastReadLogInfo) {
        if (lastReadLogInfo == null) {
            return "";
        }
        String infoStr = "";
        try {
            infoStr = AppGsonUtils.GsonString(lastReadLogInfo);
        } catch (Exception e) {

        }
        return infoStr;
    }
    /**
     * Gson-serializable holder for one permission action, built only by getPermissionLog().
     */
    public static class PermissionModel {
        private String permissionAction;

        public String getPermissionAction() {
            return permissionAction;
        }

        public void setPermissionAction(String permissionAction) {
            this.permissionAction = permissionAction;
        }
    }
}
