package com.zenlalio.sdk.common.utils;

/**
 * sdk 公共提示文字
 */
public class CommonMessages {
    /**
     * These are compile-time constants that get inlined into the classes using them. After a text
     * change, those classes must be recompiled, e.g. CoolAppSdkConstant.
     */
    public static final String NETWORK_UNAVAILABLE = "网络不可用，请检查网络设置";
    public static final String NETWORK_UNKNOWN = "网络异常，请稍后重试";
    public static final String NETWORK_TIMEOUT = "网络连接超时，请稍后重试";
    public static final String SERVER_RESPONSE_FAILED = "服务器响应失败";
    public static final String EMPTY_RESPONSE_BODY = "服务器返回数据为空";
    public static final String DATA_ERROR = "服务器返回数据异常";
    public static final String RESPONSE_HANDLE_FAILED = "服务器返回数据处理失败";
    public static final String SERVER_DATA_PARSE_ABNORMAL = "服务器数据解析异常";
    public static final String PWD_TO_MD5_ERROR = "密码处理失败";
    public static final String PARAM_ERROR = "参数错误";
    public static final String CALL_API_TOO_OFTEN = "调用过于频繁，请稍后再试";
    public static final String SWITCH_ACCOUNT = "切换账号";
    public static final String OK = "成功";
    public static final String STARTUP_PARAM_ERROR = "启动参数错误";
    public static final String PROCESS_CODE_ERROR = "流程码错误";
    public static final String APP_AUTH_CODE_ERROR = "应用授权码错误";
    public static final String PERMISSION_ERROR = "没有权限";
    public static final String FORBIDDEN_LOGIN = "禁止登录";
    public static final String USER_CANCEL = "用户取消";
    public static final String LAST_STEP = "返回上一步";
    public static final String SKIP = "跳过";
}
