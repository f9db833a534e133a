/*
 * Common constants: a log tag, a base version, the '_' connector used to join versions, and SDK
 * and app type keys.
 */
package com.zenlalio.sdk.common;

public interface CommonVersionConst {
    /**
     * 版本及sdk类型常量
     */
    String BASE_TAG = "CPCommon",
            BASE_VERSION = "20220214-v1.0.6",
            BASE_CONNECTOR = "_",
            SDK_TYPE_APP = "sdk_type_app",
            SDK_TYPE_GAME = "sdk_type_game",
            APP_TYPE_ACCOUNT = "app_type_account";

}
