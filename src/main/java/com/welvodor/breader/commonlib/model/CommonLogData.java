/*
 * Common user data for event logging. It is Serializable so it can be written to and read from one
 * cache file through SerializableManager, using the global app context.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.utils.SerializableManager;

import java.io.Serializable;
import java.util.Map;

public class CommonLogData implements Serializable {

    private static final String CACHE_FILE_NAME = "bk_common_log_data.data";
    /**
     * 用户唯一标识
     */
    public String userId;
    /**
     * 0 老用户 1 新用户
     */
    public int newUser;
    /**
     * 注册时间
     */
    public long registryTime;

    /**
     * 0 没有领够两次普通红包 1 领取过两次
     */
    public int haveDisplayedNormalPrize;

    /**
     * 用户渠道
     */
    public String fromChannelName;

    /**
     * 投放公司
     */
    public String fromChannelProxyName;

    /**
     * 投放媒体
     */
    public String fromChannelMedia;

    /**
     * app 的所有透传字段
     */
    public Map<String,Object> eventProperties;

    /**
     * 服务器时间，毫秒单位
     */
    public long serverTime;

    @Nullable
    public static CommonLogData readCache() {

        CommonLogData logData = (CommonLogData) SerializableManager.readSerializable(AppContextHolder.globalContext, CACHE_FILE_NAME);

        if (logData != null) {
            // A cached time would be stale, so serverTime is zeroed; CommonDataCenter ignores
            // values below 1, so only a fresh response sets the clock offset.
            logData.serverTime = 0L;
        }

        return logData;
    }

    public void saveToCache() {
        // Overwrites the one cache file; eventProperties is serialized too, so its values need to
        // be Serializable for the write to succeed.
        SerializableManager.saveSerializable(AppContextHolder.globalContext, this, CACHE_FILE_NAME);
    }

}
