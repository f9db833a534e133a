/*
 * Holds the shared ad fields for ad-related analytics events, each marked for Gson under an lw_
 * key. Subclasses create an instance, fill it through setupAdPosItem or setupCachedNativeAd, and
 * then call the inherited track. setupCachedNativeAd runs setupAdPosItem first and then lets the
 * cached ad's own values replace the config values, so the two must run in that order. The chained
 * setters return the same instance for fluent use.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

import java.util.HashMap;

public class AdEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_ad_code_id")
    protected String adCodeId;
    @Expose
    @SerializedName("lw_ad_transform")
    protected Integer adTransform;
    @Expose
    @SerializedName("lw_ad_type")
    protected Integer adType;
    @Expose
    @SerializedName("lw_ad_api_type")
    protected Integer adApiType;
    @Expose
    @SerializedName("lw_ad_image_url")
    protected String adImageUrl;
    @Expose
    @SerializedName("lw_ad_title")
    protected String adTitle;
    @Expose
    @SerializedName("lw_ad_detail")
    protected String adDetail;
    /**
     * Derived rather than set directly: updateAdTitleAndDetailMd5 recomputes it from adTitle and
     * adDetail, so any code that changes either field should call that method afterwards.
     */
    @Expose
    @SerializedName("lw_ad_title_and_detail_md5")
    protected String adTitleAndDetailMd5;
    @Expose
    @SerializedName("lw_advertiser_id")
    protected Integer advertiserId;
    /**
     * First filled from the config's cachedRealCodeId, then replaced by the cached ad's
     * getRealCodeId when that value is non-empty.
     */
    @Expose
    @SerializedName("lw_ad_code_real_id")
    protected String realAdCodeId;
    /**
     * Set to "0" when the cached ad reports an empty level. It stays null if getECPMLevel throws
     * or if only setupAdPosItem was used.
     */
    @Expose
    @SerializedName("lw_ad_ecpm_level")
    protected String ecpmLevel;
    @Expose
    @SerializedName("lw_ad_alg_mode")
    protected Integer adAlgMode;
    @Expose
    @SerializedName("lw_advance_explore")
    protected Boolean advanceExplore;
    @Expose
    @SerializedName("lw_task_id")
    protected String taskId;
    @Expose
    @SerializedName("lw_task_finish_times")
    protected Integer taskFinishTime;

    @Expose
    @SerializedName("lw_ad_category")
    protected String adCategory;

    @Expose
    @SerializedName("lw_strong_operation_level")
    protected String strongOperationLevel;

    @Expose
    @SerializedName("lw_strong_operation_reward_type")
    protected String strongOperationRewardType;

    @Expose
    @SerializedName("lw_original_ad_pos")
    protected Integer originalAdPos;

    @Expose
    @SerializedName("lw_app_name")
    protected String appName;

    @Expose
    @SerializedName("lw_package_name")
    protected String packageName;

    @Expose
    @SerializedName("lw_expired_duration")
    protected Long expiredDuration;


    protected AdEvent(String eventName) {
        super(eventName);
    }

    /**
     * setupAdPosItem later overwrites advanceExplore from isAdvancedAd, so call this setter after
     * it for the value to survive.
     */
    public AdEvent setAdvanceExplore(boolean isAdvanceExplore){
        this.advanceExplore = isAdvanceExplore;
        return this;
    }

    public AdEvent setTaskFinishTime(Integer taskFinishTime){
        this.taskFinishTime = taskFinishTime;
        return this;
    }

    public AdEvent setTaskId(String taskId){
        this.taskId = taskId;
        return this;
    }


    /**
     * 设置广告数据上下文
     */
    public AdEvent setupAdPosItem(AdConfigModel.AdPosItem adPosItem) {
        // A null item leaves the event unchanged and still returns it, so a call chain does not
        // break.
        if (adPosItem == null) {
            return this;
        }

        // These fields are copied unconditionally, so a null in the config clears any value set
        // earlier.
        setAdPos(adPosItem.getAdPosition());
        adCodeId = adPosItem.adCodeId;
        adType = adPosItem.adType;
        adApiType = adPosItem.adApiType;
        advertiserId = adPosItem.advertiserId;

        // From here on, most fields change only when the source is non-empty, so earlier values
        // survive an empty config value; one example is an adCategory preset by the caller.
        if (!TextUtils.isEmpty(adPosItem.getTraceId())) {
            requestId = adPosItem.getTraceId();
        }
        if (!TextUtils.isEmpty(adPosItem.cachedRealCodeId)) {
            realAdCodeId = adPosItem.cachedRealCodeId;
        }
        // This step checks only for null, so an empty noticeContent still replaces the title and
        // refreshes the hash.
        if (adPosItem.noticeContent != null) {
            adTitle = adPosItem.noticeContent;
            updateAdTitleAndDetailMd5();
        }
        adAlgMode = adPosItem.adAlgMode;
        this.advanceExplore = adPosItem.isAdvancedAd;
        if (!TextUtils.isEmpty(adPosItem.adCategory)) {
            adCategory = adPosItem.adCategory;
        }
        return this;
    }

    @Override
    protected void configAdListContext(){
        super.configAdListContext();
    }

    /**
     * Returns true for the three categories isNewLuckyPrizeAd accepts, plus ad_list and
     * single_lucky_prize. Because each equals call starts from the constant, a null adCategory
     * simply gives false.
     */
    protected boolean isLuckyPrizeAd(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null) {
            return false;
        }

        if (isNewLuckyPrizeAd(cachedNativeAd)){
            return true;
        }
        if ("ad_list".equals(cachedNativeAd.adCategory)) {
            return true;
        }
        if ("single_lucky_prize".equals(cachedNativeAd.adCategory)) {
            return true;
        }
        return false;
    }
    protected boolean isNewLuckyPrizeAd(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null) {
            return false;
        }

        if ("single_lucky_prize_one_ad".equals(cachedNativeAd.adCategory)) {
            return true;
        }
        if ("single_lucky_prize_two_ad".equals(cachedNativeAd.adCategory)) {
            return true;
        }

        if ("ad_list_pop".equals(cachedNativeAd.adCategory)) {
            return true;
        }
        return false;
    }


    /**
     * 根据广告缓存数据设置
     */
    public AdEvent setupCachedNativeAd(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null) {
            return this;
        }

        // Without the config item nothing is filled, not even the cached ad's own title or image.
        if (cachedNativeAd.adPosItem == null) {
            return this;
        }

        // Config values go in first so the cached-ad values below can replace them; for example, a
        // non-empty getRealCodeId wins over cachedRealCodeId.
        setupAdPosItem(cachedNativeAd.adPosItem);

        // The strong-operation fields, including the experiment pair, are written only when
        // strongOperationAd() is true; otherwise they keep their earlier values.
        if (cachedNativeAd.strongOperationAd()) {
            originalAdPos = cachedNativeAd.mOriginalAdPosInStrongOperation;
            strongOperationLevel = cachedNativeAd.mStrongOperationLevel;
            // String concatenation turns the reward type into its text form, so 2 becomes "2".
            strongOperationRewardType = "" + cachedNativeAd.mStrongOperationRewardType;
            experimentId = cachedNativeAd.mExperimentId;
            experimentConfigValue = cachedNativeAd.mExperimentConfigValue;

            appName = cachedNativeAd.mStrongOperationAppName;
            packageName = cachedNativeAd.mStrongOperationPackage;
        }

        cacheDuration = cachedNativeAd.cachedSeconds();
        expiredDuration = cachedNativeAd.cachedExpiredSeconds();
        //appAd表示安装类广告
        adTransform = cachedNativeAd.isAppAd() ? 1 : 0;

        // If getRealCodeId fails, the error is printed and reported under
        // cachedNativeAd_getRealCodeId, and realAdCodeId keeps the value from setupAdPosItem.
        try {
            if (!TextUtils.isEmpty(cachedNativeAd.getRealCodeId())) {
                realAdCodeId = cachedNativeAd.getRealCodeId();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        BKSensorDataApi.sendException(throwable, "cachedNativeAd_getRealCodeId");

        }

        // The image URL is always replaced. Title and description change only when non-empty, so a
        // noticeContent title from the config survives a cached ad that has no title.
        adImageUrl = clipLongText(cachedNativeAd.getFirstImageUrl());
        if (!TextUtils.isEmpty(cachedNativeAd.mTitle)) {
            adTitle = clipLongText(cachedNativeAd.mTitle);
        }
        if (!TextUtils.isEmpty(cachedNativeAd.mDesc)) {
            adDetail = clipLongText(cachedNativeAd.mDesc);
        }
        // Runs after both text fields are final so the hash matches the values that are sent.
        updateAdTitleAndDetailMd5();
        // If getECPMLevel throws, ecpmLevel keeps its previous value and the error is reported.
        try {
            String ecpmLevelT = cachedNativeAd.getECPMLevel();
            if (TextUtils.isEmpty(ecpmLevelT)){
                ecpmLevel = "0";
            }else {
                ecpmLevel = ecpmLevelT;
            }
        }catch (Throwable e){
            e.printStackTrace();
        BKSensorDataApi.sendException(e, "setupCachedNativeAd.getECPMLevel");

        }
        if (!TextUtils.isEmpty(cachedNativeAd.adCategory)) {
            adCategory = cachedNativeAd.adCategory;
        }
        // Fills exploreDuration only when nothing positive was set before. For example, null or 0
        // is replaced by the seconds since the last click, while an existing 5 is kept.
        if (exploreDuration == null || exploreDuration <= 0) {
            exploreDuration =cachedNativeAd.getPassSecondsSinceLastClick();
        }
        return this;
    }

    protected void updateAdTitleAndDetailMd5() {
        // With both fields null there is nothing to hash, and the previous digest stays.
        if (adTitle == null && adDetail == null) {
            return;
        }
        String titleAndDetail = adTitle + adDetail;
        if (!TextUtils.isEmpty(titleAndDetail)) {
            try {
                adTitleAndDetailMd5 = AppCommonUtils.getMD5Str(titleAndDetail);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("titleAndDetailMd5Error", e.getMessage());
                EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_JSON_ERROR", hashMap);
            }
        }

    }
}
