package com.welvodor.breader.commonlib.router.service;

/**
 * 书架服务的结果回调
 */
public interface BookshelfCallback {

    void onSuccess();

    /**
     * Called instead of onSuccess; message describes the failure.
     */
    void onFailed(String message);
}
