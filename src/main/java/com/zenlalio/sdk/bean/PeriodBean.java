package com.zenlalio.sdk.bean;

/**
 * 统计周期：开始与结束时间（毫秒）
 */
public class PeriodBean {
    /**
     * Both values are kept as text. Nothing here checks that they are numeric or that start comes
     * before end.
     */
    private String start;
    private String end;

    public PeriodBean(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
