package com.miraro.appdata;

/**
 * Log switches of the payment plugin, set by PayConfig.configDebugMode: whether its logs may be
 * uploaded.
 */
public final class LogConfig {
    /**
     * False until PayConfig.configDebugMode sets it; static, so one value for the whole process.
     */
    public static boolean uploadEnabled;

    private LogConfig() {
    }
}
