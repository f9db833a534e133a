package com.zenlalio.account.api;

/**
 * 退出/注销账户回调
 */
public interface CPOnLoginOutListener {
    /**
     * 退出登录成功
     */
    void onLoginOutSuccess();

    /**
     * 退出失败
     *
     * @param errInfo 错误信息
     */
    void onError(CPErrInfo errInfo);
}
