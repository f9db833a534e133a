/*
 * Game SDK constants; SDK_VERSION is the common BASE_VERSION, then '_', then this BASE_VERSION,
 * and SDK_TYPE reuses the common game type.
 */
package com.zenlalio.sdk.common;

/**
 * 游戏sdk版本信息
 */
public interface GameSdkVersionConst {
    String SDK_TAG = "CPCommon_CPGameSdk", BASE_TAG = "CPGameSdk",
            BASE_VERSION = "20220214-v1.0.6",
            SDK_VERSION = CommonVersionConst.BASE_VERSION + CommonVersionConst.BASE_CONNECTOR + BASE_VERSION,
            SDK_TYPE = CommonVersionConst.SDK_TYPE_GAME;
}
