package com.zenlalio.account.common.constant.errorcode;

/***
 *   错误码
 ***/

public interface ErrorCodeConst {

    // 自定义错误码
    interface ClientCustom {
        /**
         * Client-side codes are negative strings grouped by prefix: -101xxx network, -102xxx
         * server, -109xxx client or parameter problems.
         */
        String CODE_NETWORK_UNKNOWN = "-101000"; // 网络不稳定
        String CODE_NETWORK_UNAVAILABLE = "-101001"; // 网络不稳定
        String CODE_NETWORK_TIMEOUT = "-101002"; // 网络请求超时
        String CODE_SERVER_UNKNOWN = "-102000"; // 服务器繁忙
        String CODE_SERVER_RESPONSE_FAIL = "-102001"; // 服务器返回异常
        String CODE_SERVER_LOGIC = "-102002"; // 服务器逻辑错误
        String CODE_CLIENT_MD5_ERROR = "-109000"; // 签名异常
        String CODE_CLIENT_STARTUP_PARAM_ERROR = "-109001"; // 传入参数异常
        String CODE_CLIENT_PROCESS_CODE_ERROR = "-109002"; // 第三方接口流程参数异常
        String CODE_CLIENT_APP_AUTH_CODE_ERROR = "-109003"; // AuthCode异常，无法获取到ServiceToken
        String CODE_CLIENT_PARAM_ERROR = "-109004"; // API参数异常
        String CODE_CLIENT_PERMISSION_ERROR = "-109005"; // 权限异常
        String CODE_CLIENT_FORBIDDEN_LOGIN_ERROR = "-109006"; // 系统被禁用登录
        String CODE_CLIENT_TYPE_ERROR = "-109007"; // 游戏类型异常
        String CODE_CLIENT_CALL_API_TOO_OFTEN = "-109008"; // 调用API过于频繁
    }

    // 错误码
    interface ResultCode {
        /**
         * Zero is success and negatives are failures or user actions, but
         * CODE_RESULT_SWITCH_ACCOUNT is positive, so compare with exact values rather than by
         * sign.
         */
        int CODE_RESULT_OK = 0; // 登录成功 或 操作成功
        int CODE_RESULT_ERROR = -1; // 错误 (各种原因导致的失败)
        int CODE_RESULT_CANCEL = -2; // 用户取消了操作
        int CODE_RESULT_CLICK_LAST_STEP = -3; // 点击了上一步
        int CODE_RESULT_CLICK_SKIP = -4; // 点击了跳过
        int CODE_RESULT_SWITCH_ACCOUNT = 3; // 切换了账号
    }

    // Token 失效时的错误码
    interface Auth {
        /**
         * Server codes are kept as strings because their leading zeros matter; parsing "08004" to
         * an int would give 8004 and no longer match.
         */
        String CODE_TOKEN_EXPIRED = "08004"; // token过期
    }

    // 自定义Server端的错误码
    interface Server {
        String CODE_SERVER_NAME_ID_ILLEGAL = "13105"; // 用户名包含非法字符
        String CODE_SERVER_NAME_ID_ERROR = "13106"; // 用户名被占用
        String CODE_SERVER_NAME_ID_MORE_THAN_3 = "13107"; // 用户名只可修改3次
        String CODE_SERVER_INCORRECT_PASS_ERROR = "05006"; // 用户名密码不正确
        String CODE_SERVER_SMS_CODE_ERROR = "05003"; // 短信验证码不正确
    }

    // 在线时长心跳
    interface Heartbeat {
        String CODE_SERVER_FORCED_OFFLINE = "05009"; // 被强制下线
    }
}
