package com.zenlalio.sdk.common.utils;

/**
 * 应用sdk常量
 */
public interface CoolAppSdkConstant {

    interface StatisticsParams {
        /**
         * This is the same text as CommonMessages.USER_CANCEL and follows any change to it.
         */
        String USER_CANCEL = CommonMessages.USER_CANCEL;
    }
}
