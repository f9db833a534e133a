/*
 * Holds the fields shared by every tracked event, each mapped to its JSON key through Gson
 * annotations. The values are read once, when an event object is constructed, from the user,
 * config, device and common-data sources. An event therefore carries a snapshot from its creation
 * time, not from the time it is sent.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.CommonLogData;

/**
 * 所有埋点事件共有字段
 */
public class BKBaseCommonData {

    @Expose
    @SerializedName("lw_public_channel")
    private String channel;
    @Expose
    @SerializedName("lw_public_ad_user_group")
    private Integer adUserGroup;
    @Expose
    @SerializedName("lw_public_new_user")
    private Integer newUser;
    @Expose
    @SerializedName("lw_public_regist_time")
    private Long registTime;
    @Expose
    @SerializedName("lw_public_vid")
    private String vid;
    @Expose
    @SerializedName("lw_public_session_id")
    private String sessionId;
    @Expose
    @SerializedName("lw_public_imei")
    private String imei;
    @Expose
    @SerializedName("lw_public_oaid")
    private String oaid;
    @Expose
    @SerializedName("lw_public_device_id")
    private String deviceId;
    @Expose
    @SerializedName("lw_public_platform_id")
    private String platformId;
    @Expose
    @SerializedName("lw_public_user_sex")
    private String sex;
    @Expose
    @SerializedName("lw_from_channel_proxy_name")
    private String fromChannelProxyName;
    @Expose
    @SerializedName("lw_from_channel_media")
    private String fromChannelMedia;
    @Expose
    @SerializedName("lw_from_channel_name")
    private String fromChannelName;
    @Expose
    @SerializedName("lw_public_server_time")
    private Long serverTime;
    @Expose
    @SerializedName("lw_app_life_time_id")
    private String lifeTimeId;

    public BKBaseCommonData() {
        init();
    }

    /**
     * Runs in the super constructor, so subclasses have every field filled before their own
     * initialisation runs.
     */
    private void init() {
        sex = UserManager.getInstance().getUserSex();
        channel = AppConfig.getChannel();
        adUserGroup = ConfigManager.getInstance().getUserGroupType();
        vid = UserManager.getVisitorId();
        sessionId = UserManager.getSession();
        imei = AppCommonUtils.getIMEI();
        oaid = AppConfig.getOAID();
        deviceId = AppCommonUtils.getAndroidID();
        platformId = AppConfig.getPlatformNo();
        serverTime = CommonDataCenter.getInstance().currentServerTimeMillis();
        lifeTimeId = CommonDataCenter.getInstance().getLifeTimeId();

        // If no common log data has been fetched yet, the channel source fields, the new-user flag
        // and the registration time stay null. Gson's default settings leave null fields out of
        // the JSON.
        CommonLogData logData = CommonDataCenter.getInstance().getCommonData();
        if (logData != null) {
            fromChannelMedia = logData.fromChannelMedia;
            fromChannelName = logData.fromChannelName;
            fromChannelProxyName = logData.fromChannelProxyName;
            newUser = logData.newUser;
            registTime = logData.registryTime;
        }
    }
}
