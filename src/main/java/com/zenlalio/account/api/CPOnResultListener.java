package com.zenlalio.account.api;

/**
 * 结果回调
 */
public interface CPOnResultListener {
    /**
     * 取消
     */
    void onCancel();

    /**
     * 失败
     *
     * @param errInfo 错误信息
     */
    void onError(CPErrInfo errInfo);

    /**
     * 返回结果
     *
     * @param serviceInfo 用户信息
     */
    void onResult(CPServiceInfo serviceInfo);
}
