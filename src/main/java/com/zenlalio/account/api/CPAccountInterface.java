package com.zenlalio.account.api;

import android.content.Intent;

/**
 * Account operations for the current user. A user is either a system id user or a local user.
 * isUserForSystem and isUserForLocal are documented as opposites, and each set method switches the
 * user type.
 */
public interface CPAccountInterface {
    void getServiceToken(CPOnResultListener callback);

    void getMallServiceToken(CPOnResultListener callback);

    /**
     * 注销用户
     *
     * @param callback 注销结果回调
     */
    void loginOut(CPOnLoginOutListener callback);

    /**
     * 当前用户是否是系统 id 用户
     *
     * @return true: 系统 id 用户；false: 酷行云用户
     */
    boolean isUserForSystem();

    /**
     * 清除缓存的系统token
     *
     * @return true: 清除成功；false：清除失败
     */
    boolean clearCacheSystemToken();

    /**
     * 设置当前用户为系统 id 用户
     *
     * @return true：设置成功；false: 设置失败
     */
    boolean setCPUserForSystem();

    /**
     * 当前用户是否是酷行云用户
     *
     * @return true：酷行云用户；false: 系统 id 用户
     */
    boolean isUserForLocal();

    /**
     * 清除缓存的酷行云token
     *
     * @return true: 清除成功；false：清除失败
     */
    boolean clearCacheLocalToken();

    /**
     * 设置当前用户为酷行云IT用户
     *
     * @return true：设置成功；false: 设置失败
     */
    boolean setCPUserForLocal();

    /**
     * 清除所有缓存的 token，包含系统 id token、酷行云 token
     */
    boolean clearCacheAllToken();

    /**
     * Activity 返回通知
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    void onCPActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 获取当前用户信息
     * @param serviceId 服务 Id
     * @return 当前用户信息
     */
    CPUserInfo getCPUserInfo(String serviceId);
}
