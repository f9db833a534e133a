/*
 * Holds constants for exchanges with a separate account app: its package name, the full class
 * names of its auth and splash activities, Intent extra keys, and int request and result codes.
 * The private constructor stops instantiation, so members are read statically. Nested interfaces
 * group the process-code ints and one auth-code string value. Codes are plain literals, so both
 * sides of an exchange must agree on each value.
 */
package com.zenlalio.account.common.constant;

public class SdkConst {
    public static final String ACCOUNT_APP_PKG_NAME = "com.zenlalio.android.account";// 与Account模块和登录窗交互的包名
    public static final int REQUEST_CODE_ACCOUNT = 6406;// 与Account模块交互的请求码
    public static final int REQUEST_CODE_GAME_VERIFY = 6480;// 与Account模块交互的请求码
    /**
     * Key names are string literals that must match the key the receiving side reads; renaming one
     * silently breaks the exchange.
     */
    public static final String KEY_SERVICE_ID = "mServiceId";
    // 额外字段
    public static final String KEY_DELIVERED_PHONE_NUM = "key_delivered_phone_num";// 外部传给登录窗的手机号码
    public static final String ACCOUNT_CHECK_AUTH_ACTIVITY_NAME = "com.coolcloud.uac.android.newview.author.CheckAuthorActivity";// Account的授权页面路径
    public static final int RESULT_CODE_ACCOUNT = 6407;// Account 模块返回的 ResultCode
    public static final int REQUEST_CODE_OBTAIN_APP_AUTH_CODE = 6408;// 获取 AuthCode
    public static final int REQUEST_CODE_APP_AUTH_CODE_TO_SERVICE_TOKEN = 6409;// AuthCode 置换成 ServiceToken
    public static final int REQUEST_CODE_MALL_SERVICE_TOKEN = 6417;// 商城 ServiceToken

    public static final int REQUEST_CODE_SERVICE_AUTH_CODE = 6416;// 游戏获取 AuthCode
    public static final String GAME_ACCOUNT_CHECK_AUTH_ACTIVITY_NAME = "com.coolcloud.uac.game.view.auth.CheckGameAuthActivity";// Account的游戏介质过程授权页面路径
    public static final String GAME_ACCOUNT_SPLASH_ACTIVITY_NAME = "com.coolcloud.uac.android.newview.SplashActivity";// Account的闪屏页
    public static final int REQUEST_CODE_INFO_AUTH = 6496;// 信息授权
    public static final int RESULT_CODE_GAME_VERIFY = 6481;// Account 模块返回的 ResultCode
    public static final int RESULT_CODE_INFO_AUTH = 6497;// 信息授权时 Account 模块返回的 ResultCode

    /**
     * No instances are needed; every member is a static constant.
     */
    private SdkConst() {
    }

    /**
     * The values 1, 2 and 4 are distinct; a new process code must not reuse one of them.
     */
    public interface ProcessCode {
        int VALUE_OBTAIN_APP_AUTH_CODE_SYSTEM = 1;// 基于系统账号的获取 AuthCode
        int VALUE_APP_AUTH_CODE_TO_SERVICE_TOKEN_SYSTEM = 2;// 基于系统账号的置换 ServiceToken
        int VALUE_OBTAIN_AUTH_CODE_SYSTEM = 4;// 游戏介质过程获取AuthCode
    }


    public interface AuthCode {
        /**
         * Kept as the string "-1", so it is compared against string values; an int -1 would never
         * equal it.
         */
        String VALUE_CHANGE_TO_LOCAL_LOGIN = "-1";// 需要切换为本地账号模式
    }

}
