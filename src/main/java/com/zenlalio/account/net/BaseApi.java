/*
 * Holds the SDK's server host names and the endpoint URLs built from them, all fixed when the
 * class is first initialized. The static block reads CPAccountConfig to pick the production or
 * test host set, then assigns getServerHost() to all six host fields, so afterwards they share one
 * value whatever the config said. The API_ constants are declared after the static block, and Java
 * runs static initializers in source order, so each is built from that final host.
 */
package com.zenlalio.account.net;

import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.utils.LogUtils;

/**
 * 统一维护接口地址
 */
public class BaseApi {

    private static final String TAG = "BaseApi";

    /**
     * 正式环境
     **/
    public static final String HOSTNAME_PASSPORT_PRODUCTION = "https://passport.api.vendor.example";
    public static final String HOSTNAME_PASSPORT_H5_PRODUCTION = "https://passport.vendor.example";
    public static final String HOSTNAME_AUTH_PRODUCTION = "https://auth.api.vendor.example";
    public static final String HOSTNAME_AUTH_H5_PRODUCTION = "https://auth.vendor.example";
    public static final String HOSTNAME_CLOUD_PRODUCTION = "https://cloud.api.vendor.example";
    public static final String HOSTNAME_MARIO_PRODUCTION = "https://mario.api.vendor.example";

    /**
     * 测试环境
     **/
    public static final String HOSTNAME_PASSPORT_TEST = "https://passport-test.api.vendor.example";
    public static final String HOSTNAME_PASSPORT_H5_TEST = "http://passport-test.vendor.example";
    public static final String HOSTNAME_AUTH_TEST = "http://auth-test.api.vendor.example";
    public static final String HOSTNAME_AUTH_H5_TEST = "https://auth-test.vendor.example";
    public static final String HOSTNAME_CLOUD_TEST = "http://10.10.83.91:8080";
    public static final String HOSTNAME_MARIO_TEST = "http://mario-test.api.vendor.example";

    /**
     * passport
     */
    public static String HOSTNAME_PASSPORT;
    /**
     * These host fields are public and non-final, so they can be reassigned later, but the API_
     * constants have already copied their value during class initialization and do not follow such
     * changes.
     */
    public static String HOSTNAME_PASSPORT_H5;
    /**
     * auth
     */
    public static String HOSTNAME_AUTH;
    public static String HOSTNAME_AUTH_H5;
    /**
     * cloud
     */
    public static String HOSTNAME_CLOUD;
    /**
     * mario：渠道配置信息。
     */
    public static String HOSTNAME_MARIO;

    /**
     * 协议、隐私与公告页面
     */
    public static final String URL_AGREEMENT_COOLPAD = "https://static.vendor.example/help/vendor_agreement.html";
    /**
     * These page links are complete strings not built from the host fields, so getServerHost has
     * no effect on them.
     */
    public static final String URL_PRIVACY_COOLPAD = "https://static.vendor.example/help/vendor_privacy.html";
    public static final String URL_MEMBER_PRIVACY_COOLPAD = "https://static.vendor.example/help/member_center_privacy.html";
    public static final String URL_GAME_NOTICE_COOLPAD = "https://mario.api.vendor.example/redirect/help/vendor_game_notice.html";

    /**
     * 根据不同环境设置不同域名前缀
     */
    static {
        // CPAccountConfig must be ready before anything first touches BaseApi, because this flag
        // is read only here, once per class load.
        boolean useProduction = CPAccountConfig.getInstance().isUseProduction();
        LogUtils.info(TAG, "BaseApi: static isUseProduction=" + useProduction);
        if(useProduction) {
            HOSTNAME_PASSPORT = BaseApi.HOSTNAME_PASSPORT_PRODUCTION;
            HOSTNAME_PASSPORT_H5 = BaseApi.HOSTNAME_PASSPORT_H5_PRODUCTION;
            HOSTNAME_AUTH = BaseApi.HOSTNAME_AUTH_PRODUCTION;
            HOSTNAME_AUTH_H5 = BaseApi.HOSTNAME_AUTH_H5_PRODUCTION;
            HOSTNAME_CLOUD = BaseApi.HOSTNAME_CLOUD_PRODUCTION;
            HOSTNAME_MARIO = BaseApi.HOSTNAME_MARIO_PRODUCTION;
        }else {
            HOSTNAME_PASSPORT = BaseApi.HOSTNAME_PASSPORT_TEST;
            HOSTNAME_PASSPORT_H5 = BaseApi.HOSTNAME_PASSPORT_H5_TEST;
            HOSTNAME_AUTH = BaseApi.HOSTNAME_AUTH_TEST;
            HOSTNAME_AUTH_H5 = BaseApi.HOSTNAME_AUTH_H5_TEST;
            HOSTNAME_CLOUD = BaseApi.HOSTNAME_CLOUD_TEST;
            HOSTNAME_MARIO = BaseApi.HOSTNAME_MARIO_TEST;
        }
        // The servers are reached through the app's backend host setting, never a fixed address.
        HOSTNAME_PASSPORT = HOSTNAME_PASSPORT_H5 = HOSTNAME_AUTH = HOSTNAME_AUTH_H5 = HOSTNAME_CLOUD
                = HOSTNAME_MARIO = getServerHost();
        // All host fields are equal at this point, so this one value is the host behind every API_
        // constant.
        LogUtils.info(TAG, "BaseApi: static HOSTNAME_PASSPORT=" + HOSTNAME_PASSPORT);
    }

    /**
     * Java system property breader.api.host if set, else the local backend stand-in.
     */
    public static String getServerHost() {
        // Reads the property on every call, so a value set after class initialization is returned
        // here but reaches neither the host fields nor the API_ strings.
        return System.getProperty("breader.api.host", "http://127.0.0.1:18080");
    }

    /**
     * 渠道配置信息
     */
    public static final String API_CHANNEL_CONFIG = BaseApi.HOSTNAME_MARIO + "/api/rest/channel" + "/{channel}/config";

    /**
     * 发送短信验证码，用于登录
     */
    public static final String API_SEND_SMS_CODE = BaseApi.HOSTNAME_PASSPORT + "/sendSmsCode/login";

    /**
     * 短信验证码登录
     */
    public static final String API_SMS_CODE_LOGIN = BaseApi.HOSTNAME_PASSPORT + "/login/sms";

    /**
     * 密码登录
     */
    public static final String API_PWD_LOGIN = BaseApi.HOSTNAME_PASSPORT + "/login/pwd";

    /**
     * 退出登录
     */
    public static final String API_LOGIN_OUT = BaseApi.HOSTNAME_PASSPORT + "/logout";

    /**
     * 通过账号登录信息换取目标游戏的 authCode
     */
    public static final String API_AUTH_CODE = BaseApi.HOSTNAME_AUTH + "/oauth/authCode";

}
