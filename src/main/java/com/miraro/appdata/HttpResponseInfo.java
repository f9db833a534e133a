/*
 * Read-only result of an HTTP request: status code, description and the StatisticData collected
 * for it.
 */
package com.miraro.appdata;

import anetwork.channel.statist.StatisticData;

public interface HttpResponseInfo {
    /**
     * 返回http code
     */
    public int getHttpCode();

    /**
     * 返回描述信息
     */
    public String getDesc();

    /**
     * 返回统计信息
     */
    public StatisticData getStatisticData();
}
