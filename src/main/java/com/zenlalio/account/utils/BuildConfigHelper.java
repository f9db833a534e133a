package com.zenlalio.account.utils;

import com.zenlalio.sdk.common.BuildConfig;

/**
 * 构建配置
 */
public class BuildConfigHelper {
    /**
     * GAME_TYPE 为 "2" 时是供应用使用的游戏 sdk
     */
    private static final String GAME_TYPE_APP = "2";
    private static final BuildConfigHelper INSTANCE = new BuildConfigHelper();

    public static BuildConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        // This is the DEBUG flag of the common module's BuildConfig, not the host app's.
        return BuildConfig.DEBUG;
    }

    public boolean isGameForApp() {
        // Compared by string, so a null GAME_TYPE gives false instead of throwing.
        return GAME_TYPE_APP.equals(BuildConfig.GAME_TYPE);
    }
}
