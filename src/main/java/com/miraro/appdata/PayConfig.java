/*
 * Holds process-wide payment settings in statics: a list of parameter key names filled once at
 * class load and a Context slot. configDebugMode sets logging switches on other classes.
 */
package com.miraro.appdata;

import android.content.Context;

import java.util.ArrayList;

/**
 * @ClassName: PayConfig
 * @Description: 配置环境和json参数
 */
public final class PayConfig {
    public static ArrayList<String> paramKeys = new ArrayList<>();
    public static Context context;

    static {
        // Keys keep their insertion order in a public, mutable list.
        paramKeys.add("$change");
        paramKeys.add("payChannelType");
        paramKeys.add("mhtOrderTimeOut");
        paramKeys.add("outputType");
        paramKeys.add("mhtOrderDetail");
        paramKeys.add("mhtCharset");
        paramKeys.add("mhtLimitPay");
        paramKeys.add("mhtSubAppId");
        paramKeys.add("mhtReserved");
        paramKeys.add("consumerId");
        paramKeys.add("consumerName");
    }

    /**
     * 日志开关
     */
    public static void configDebugMode(boolean debugModeBoolean, boolean upLoadBoolean, int logRule) {
        // These are static fields on other classes, so the values apply to every later call in the
        // process.
        com.ipaynow.plugin.log.b.T = "ipaynow";
        com.ipaynow.plugin.log.b.S = debugModeBoolean;
        LogConfig.uploadEnabled = upLoadBoolean;
        IndexCounter.counter = logRule;
    }

}
