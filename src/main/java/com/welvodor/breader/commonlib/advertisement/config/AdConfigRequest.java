/*
 * Builds form posts to the ad list endpoint and hands the parsed AdConfigModel or an error message
 * to the callback. Every public constructor starts its request at once. The fields are
 * supportAdvertiser, the position or position list, and optionally adReq, the encoded device JSON
 * from geneAdApiJson. The protected constructor posts nothing and is left for subclasses that
 * build their own request.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AdExposureRecorder;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.BytesEncoder;
import com.miraro.appdata.AppGsonUtils;
import com.welvodor.breader.commonlib.advertisement.model.ADPostBean;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdConfigRequest extends CommonRequest {

    /**
     * Takes supportAdvertiser from AdConfigManager. It leaves adPosList out when empty, and
     * includes adReq only when the static config asks for it for this list.
     */
    public AdConfigRequest(String adPosList, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/api/ad/adInfoList";

        Map<String, String> postDataMap = new HashMap<String, String>();
        postDataMap.put("supportAdvertiser", String.valueOf(AdConfigManager.getSupportAdvertisers()));
        if (!TextUtils.isEmpty(adPosList)) {
            postDataMap.put("adPosList", adPosList);
        }

        if (AdStaticConfigManager.getInstance().isIncludeAdReq(adPosList)) {
            // The Gson JSON bytes go through BytesEncoder and back into a String with the platform
            // default charset.
            byte[] tempData = BytesEncoder.encode(geneAdApiJson().getBytes());
            String adReq = new String(tempData);
            postDataMap.put("adReq", adReq);
        }

        onStartTaskPost(url, postDataMap, null);

    }

    /**
     * Same request as above, with the caller choosing supportAdvertiser.
     */
    public AdConfigRequest(int supportAdvertiser, String adPosList, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/api/ad/adInfoList";

        Map<String, String> postDataMap = new HashMap<String, String>();
        postDataMap.put("supportAdvertiser", String.valueOf(supportAdvertiser));
        if (!TextUtils.isEmpty(adPosList)) {
            postDataMap.put("adPosList", adPosList);
        }

        if (AdStaticConfigManager.getInstance().isIncludeAdReq(adPosList)) {
            byte[] tempData = BytesEncoder.encode(geneAdApiJson().getBytes());
            String adReq = new String(tempData);
            postDataMap.put("adReq", adReq);
        }

        onStartTaskPost(url, postDataMap, null);

    }

    public AdConfigRequest(int supportAdvertiser, int adPos, int pageSize, boolean isFirst, RequestCallback requestCallback) {
        this(supportAdvertiser, adPos, pageSize, isFirst, requestCallback, false);
    }

    /**
     * Requests one position. It sends pageSize only when positive, isFirst as "1" or "0", and the
     * serialized exposure record when it is non-empty.
     */
    public AdConfigRequest(int supportAdvertiser, int adPos, int pageSize, boolean isFirst, RequestCallback requestCallback, boolean shouldRefreshAd) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/api/ad/adInfoList";

        Map<String, String> postDataMap = new HashMap<String, String>();
        postDataMap.put("supportAdvertiser", String.valueOf(supportAdvertiser));
        postDataMap.put("adPos", String.valueOf(adPos));

        if (AdStaticConfigManager.getInstance().isIncludeAdReq(String.valueOf(adPos))) {
            byte[] tempData = BytesEncoder.encode(geneAdApiJson().getBytes());
            String adReq = new String(tempData);
            postDataMap.put("adReq", adReq);
        }
        if (pageSize > 0) {
            postDataMap.put("pageSize", String.valueOf(pageSize));
        }

        String isFirstStr = isFirst ? "1" : "0";
        postDataMap.put("isFirst", isFirstStr);

        // 加入曝光上报数据
        String exposureReportStr = AdExposureRecorder.getInstance().serialExposuredAd();
        if (!TextUtils.isEmpty(exposureReportStr)) {
            postDataMap.put("report", exposureReportStr);
        }

        // 同步请求时直接回调结果
        if (shouldRefreshAd) {
            // The synchronous result goes straight to requestCallback.success on the calling
            // thread, so requestCallback must not be null on this path.
            requestCallback.success(onStartTaskPostBySync(url, postDataMap));
        } else {
            onStartTaskPost(url, postDataMap, null);
        }
    }

    /**
     * Starts no request; the subclass builds the post and calls onStartTaskPost itself.
     */
    protected AdConfigRequest(RequestCallback requestCallback) {
        super(null, requestCallback);

    }

    /**
     * Fills an ADPostBean from device and app queries and serializes it with Gson. os, isGP, lat,
     * lon, orientation, ip_type and density are fixed strings. time and gps_timestamp read the
     * clock separately and can differ slightly.
     */
    protected String geneAdApiJson() {
        String os = "1";
        String osversion = AppCommonUtils.getSystemVersion();
        String appversion = AppCommonUtils.getVersionName();
        String androidid = AppCommonUtils.getAndroidID();
        String imei = AppCommonUtils.getIMEI();
        String mac = AppCommonUtils.getMas();
        String appname = AppCommonUtils.getAppName();
        String apppackagename = AppCommonUtils.getPackageName();
        String imsi = AppCommonUtils.getOperatorName();
        String ua = AppCommonUtils.getDeviceUserAgent();
        String network = AppCommonUtils.getNetWorkType();
        String time = String.valueOf(AppCommonUtils.getCurrentTimeMillis());
        String screenheight = String.valueOf(AppCommonUtils.getScreenHeight());
        String screenwidth = String.valueOf(AppCommonUtils.getScreenWidth());
        String manufacturer = AppCommonUtils.getDeviceBrand();
        String brand = AppCommonUtils.getDeviceBrand();
        String model = AppCommonUtils.getPhoneModel();
        String language = AppCommonUtils.getSystemLanguage();
        String wifissid = AppCommonUtils.getWiFIName();
        String isGP = "0";
        String lat = "0";
        String lon = "0";
        String orientation = "0";
        String ip_type = "0";
        String gps_timestamp = String.valueOf(AppCommonUtils.getCurrentTimeMillis());
        String density = "403";
        String imsi_full = AppCommonUtils.getOperatorFullName();
        ADPostBean adPostBean = new ADPostBean();
        adPostBean.os = os;
        adPostBean.osversion = osversion;
        adPostBean.appversion = appversion;
        adPostBean.androidid = androidid;
        adPostBean.imei = imei;
        adPostBean.mac = mac;
        adPostBean.appname = appname;
        adPostBean.apppackagename = apppackagename;
        adPostBean.imsi = imsi;
        adPostBean.ua = ua;
        adPostBean.network = network;
        adPostBean.time = time;
        adPostBean.screenheight = screenheight;
        adPostBean.screenwidth = screenwidth;
        adPostBean.manufacturer = manufacturer;
        adPostBean.brand = brand;
        adPostBean.model = model;
        adPostBean.language = language;
        adPostBean.wifissid = wifissid;
        adPostBean.isGP = isGP;
        adPostBean.lat = lat;
        adPostBean.lon = lon;
        adPostBean.orientation = orientation;
        adPostBean.ip_type = ip_type;
        adPostBean.gps_timestamp = gps_timestamp;
        adPostBean.density = density;
        adPostBean.imsi_full = imsi_full;
        adPostBean.adwidth = getAdWidth();
        adPostBean.adheight = getAdHeight();


        return AppGsonUtils.GsonString(adPostBean);
    }

    private int getAdHeight() {
        // A 16:9 height from the width in getAdWidth. For a 1080 px screen where dipToPixel(20) is
        // 60, the width is 1020 and the height is 573, since 573.75 is truncated.
        int adHeight = (int) ((AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20.0f)) * 0.5625f);
        return adHeight;
    }

    private int getAdWidth() {
        int adWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(20.0f);
        return adWidth;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object object) {
        boolean result = false;
        if (code != 100) {
            if (listener != null) {
                listener.fail(msg);
                result = true;
            }
        }
        return result;

    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return AppGsonUtils.GsonToBean(data.toString(), AdConfigModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
