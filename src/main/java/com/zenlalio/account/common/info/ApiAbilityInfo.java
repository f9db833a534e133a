/*
 * Read-only record of one API call, holding the endpoint, its duration and the request id;
 * InfoFactory.createApiAbilityInfo builds it and toString feeds its log line.
 */
package com.zenlalio.account.common.info;

/**
 * api的调用记录
 */
public class ApiAbilityInfo {

    /**
     * Holds the JSON host-and-path form from InfoFactory, not the raw URL.
     */
    private String api;

    private long timeSpend;

    private String requestId;

    public ApiAbilityInfo(String api, long timeSpend, String requestId) {
        this.api = api;
        this.timeSpend = timeSpend;
        this.requestId = requestId;
    }

    public String getApi() {
        return api;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTimeSpend() {
        return timeSpend;
    }

    @Override
    public String toString() {
        return "ApiAbilityInfo{" +
                "api='" + api + '\'' +
                ", timeSpend=" + timeSpend +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
