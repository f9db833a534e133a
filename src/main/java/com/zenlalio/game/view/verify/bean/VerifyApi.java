package com.zenlalio.game.view.verify.bean;

import com.zenlalio.account.net.BaseApi;

/**
 * @Description : 实名认证相关API
 */
public class VerifyApi extends BaseApi {

    /**
     * 校验用户是否已实名认证接口
     */
    public static final String API_CHECK_IS_REAL_NAME =
            HOSTNAME_MARIO + "/api/rest/user/checkIfVerified";

    /**
     * 实名信息绑定接口
     */
    public static final String API_BIND_ID_CARD = HOSTNAME_MARIO + "/api/rest/user/bindIdCard";

    /**
     * 防沉迷配置接口
     */
    public static final String API_GET_VERIFIED_CONFIG =
            HOSTNAME_MARIO + "/api/rest/user/verifiedConfig";

    /**
     * 在线状态上报接口(心跳接口)
     */
    public static final String API_UPLOAD_HEARTBEAT = HOSTNAME_MARIO + "/online/notify";

    /**
     * 账号信息主页的H5链接
     */
    public static final String API_H5_ACCOUNT_INFO = HOSTNAME_PASSPORT_H5 + "/index.html";

    /**
     * 获取验证码H5链接
     */
    public static final String API_H5_ACCOUNT_CODE = HOSTNAME_PASSPORT + "/passport/verify/code";

    /**
     * 信息认证H5链接
     */
    public static final String API_H5_INFO_AUTH = HOSTNAME_AUTH_H5 + "/index.html";
}
