package com.miraro.deviceid;

/**
 * Called from init on the caller's thread. oaid may be empty.
 */
public interface IDeviceIdCallback {
    /**
     * 获取成功
     *
     * @param oaid
     */
    void onObtainSuccess(String oaid);
}
