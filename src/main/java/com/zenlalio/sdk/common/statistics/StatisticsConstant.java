/*
 * String constants for the statistics code: event names, event types, parameter keys, fixed
 * parameter values and the SharedPreferences file name that StatisticsManager and its subclasses
 * use when building AppEvents. An event is identified by its name and its type together. Type
 * strings such as "start", "end" and "fail" are therefore reused under several event names and
 * only mean something beside the name. All members are implicitly public static final, as in any
 * interface.
 */
package com.zenlalio.sdk.common.statistics;

public interface StatisticsConstant {

    /**
     * Event names become the AppEvent name in StatisticsManager.reportOldEvent; EVENT_NAME_REQUEST
     * is the name used there for API request fail, success and count events.
     */
    String EVENT_NAME_APP_TOKEN = "app-token";
    String EVENT_NAME_LOGIN = "login";
    String EVENT_NAME_LOGOUT = "logout";
    String EVENT_NAME_EXPOSURE = "exposure";
    String EVENT_NAME_CLICK = "click";
    String EVENT_NAME_GAME_AUTH = "game-auth";
    String EVENT_NAME_ORDER = "order";
    String EVENT_NAME_LAUNCH_FETCH = "launch_fetch";
    String EVENT_NAME_LAUNCH = "launch";
    String EVENT_NAME_PAY = "pay";
    String EVENT_NAME_DOWNLOAD = "download";
    String EVENT_NAME_INSTALL = "install";
    String EVENT_NAME_REQUEST = "request";
    /**
     * Parameter keys are the map keys handed to AppEvent.addValueSet, matched by exact string, so
     * changing a value changes the key under which that field is reported.
     */
    String PARAM_KEY_AUTH_CODE = "auth_code";
    String PARAM_KEY_UID = "uid";
    String PARAM_KEY_PID = "pid";
    String PARAM_KEY_PNAME = "pname";
    /**
     * time_spend carries the request duration as the decimal string of a long, for example "1350".
     */
    String PARAM_KEY_TIME_SPEND = "time_spend";
    String PARAM_KEY_APP_NAME = "app_name";
    String PARAM_KEY_USER_NAME = "user_name";
    String PARAM_KEY_OPEN_ID = "open_id";
    String PARAM_KEY_LOGIN_TYPE = "login_type";
    String PARAM_KEY_PAY_PARAM_INFO = "pay_param";
    String PARAM_KEY_LOGOUT_TYPE = "logout_type";
    String PARAM_KEY_FROM_REF = "from_ref";
    String PARAM_KEY_APP_VER = "app_ver";
    String PARAM_KEY_APK_CHANNEL = "apk_channel";
    String PARAM_KEY_REQUEST_ID = "request_id";
    String PARAM_KEY_RESULT_TYPE = "result_type";
    String PARAM_KEY_FAIL_INFO = "fail_info";
    String PARAM_KEY_PAGE_NAME = "page_name";
    /**
     * Page name values are meant for the PARAM_KEY_PAGE_NAME key.
     */
    String PARAM_VALUE_PAGE_NAME_ONEKEY_LOGIN = "onekey_login_page";
    String PARAM_VALUE_PAGE_NAME_SMS_LOGIN = "sms_login_page";
    String PARAM_VALUE_PAGE_NAME_PWORD_LOGIN = "pwd_login_page";
    String PARAM_VALUE_PAGE_NAME_AUTH = "auth_page";
    String PARAM_VALUE_PAGE_NAME_REAL_NAME = "real_name_page";
    String PARAM_VALUE_PAGE_NAME_FORCED_OFFLINE = "forced_offline_page";
    String PARAM_VALUE_PAGE_NAME_INDULGE_TIPS = "indulge_tips_page";
    /**
     * api, period and all_time_count make up the count event in reportApiAbilityCountEvent; period
     * holds a PeriodBean as JSON and all_time_count an Arrays.toString rendering of seven
     * counters.
     */
    String PARAM_KEY_API = "api";
    String PARAM_KEY_PERIOD = "period";
    String PARAM_KEY_ALL_TIME_COUNT = "all_time_count";
    String PARAM_KEY_APP_SDK_NAME = "app_sdk_name";
    String PARAM_KEY_APP_SDK_VER = "app_sdk_ver";
    String PARAM_KEY_GAME_SDK_NAME = "game_sdk_name";
    String PARAM_KEY_GAME_SDK_VER = "game_sdk_ver";
    String PARAM_KEY_ORDER_ID = "order_id";
    String PARAM_KEY_PAY_CHANNEL = "pay_channel";
    String PARAM_KEY_PAY_PRICE = "pay_price";
    /**
     * appendPaySdkCommonParams stores the pay trigger id under this key.
     */
    String PARAM_KEY_TRIGGER_ID = "trigger_id";
    String PARAM_KEY_PRICE = "price";
    String PARAM_KEY_CREDIT = "credit";
    String PARAM_KEY_DISCOUNT = "discount";
    /**
     * Same string as PARAM_KEY_TRIGGER_ID, so a map written with both constants keeps only one
     * entry.
     */
    String PARAM_KEY_PAY_TRIGGER_ID = "trigger_id";
    String PARAM_KEY_ITEM_NAME = "item_name";
    String PARAM_KEY_PAY_RES = "res";
    String PARAM_KEY_PAY_FETCH_STATUS = "fetch_status";
    String PARAM_KEY_PAY_TYPE = "type";
    /**
     * These keys are camelCase, unlike most others; they must be kept exactly as written because
     * keys are matched by string.
     */
    String PARAM_KEY_PAY_LEFT_VALUE = "leftValue";
    String PARAM_KEY_PAY_USE_VALUE = "useValue";
    String PARAM_KEY_PAY_PRODUCT_INFO = "product";
    String PARAM_KEY_EXTERNAL_SDK_NAME = "external_sdk_name";
    String PARAM_KEY_EXTERNAL_SDK_VER = "external_sdk_ver";
    /**
     * Widget name values are meant for the PARAM_KEY_WIDGET_NAME key.
     */
    String PARAM_KEY_WIDGET_NAME = "widget_name";
    String PARAM_VALUE_WIDGET_NAME_ONEKEY_LOGIN = "onekey_login";
    String PARAM_VALUE_WIDGET_NAME_SMS_LOGIN = "sms_login";
    String PARAM_VALUE_WIDGET_NAME_PWORD_LOGIN = "pwd_login";
    String PARAM_VALUE_WIDGET_NAME_SMS_PWORD_LOGIN = "sms_pwd_login";
    String PARAM_VALUE_WIDGET_NAME_COOLPAD_LOGIN = "coolpad_login";
    String PARAM_VALUE_WIDGET_NAME_CHANGE_TO_PWORD_LOGIN = "change_to_pwd_login";
    String PARAM_VALUE_WIDGET_NAME_CHANGE_TO_SMS_LOGIN = "change_to_sms_login";
    String PARAM_VALUE_WIDGET_NAME_AUTH_LOGIN = "auth_login";
    String PARAM_VALUE_WIDGET_NAME_GET_SMS_CODE = "get_sms_code";
    String PARAM_VALUE_WIDGET_NAME_REAL_NAME = "real_name";
    String PARAM_VALUE_WIDGET_NAME_SUBMIT_REAL_NAME = "submit_real_name";
    String PARAM_VALUE_WIDGET_NAME_FORCED_OFFLINE = "forced_offline";
    String PARAM_VALUE_WIDGET_NAME_CONFIRM_FORCED_OFFLINE = "confirm_forced_offline";
    String PARAM_VALUE_WIDGET_NAME_INDULGE_TIPS = "indulge_tips";
    String PARAM_VALUE_WIDGET_NAME_CONFIRM_INDULGE_TIPS = "confirm_indulge_tips";
    String PARAM_VALUE_WIDGET_NAME_AUTH_SWITCH_ACCOUNT = "auth_switch_account";
    String PARAM_VALUE_WIDGET_NAME_VERIFY_SWITCH_ACCOUNT = "verify_switch_account";
    String PARAM_VALUE_PAGE_NAME_VERIFY = "verify_page";
    String PARAM_VALUE_PAGE_NAME_SMS_PWORD_LOGIN = "sms_pwd_login_page";
    /**
     * parseFailType returns these fail type values, and reportApiAbilityFailEvent sends them under
     * result_type rather than fail_type.
     */
    String PARAM_KEY_FAIL_TYPE = "fail_type";
    String PARAM_VALUE_FAIL_TYPE_NO_NETWORK = "no-network";
    String PARAM_VALUE_FAIL_TYPE_NETWORK_UNKNOWN = "network-unknown";
    String PARAM_VALUE_FAIL_TYPE_SERVER_NORMAL = "server-normal";
    String PARAM_VALUE_FAIL_TYPE_SERVER_LOGIC = "server-logic";
    String PARAM_VALUE_FAIL_TYPE_SERVER_UNKNOWN = "server-unknown";
    String PARAM_VALUE_FAIL_TYPE_TIMEOUT = "timeout";
    String PARAM_VALUE_FAIL_TYPE_OTHER = "other";
    /**
     * Name of the private SharedPreferences file in which handleTimeSpendStat keeps per-API
     * counters; renaming it starts all counts from zero in a new file.
     */
    String SP_NAME_API_COUNT_FILE = "api_count";
    /**
     * Login type values are meant for login_type.
     */
    String PARAM_VALUE_LOGIN_TYPE_SMS = "sms";
    String PARAM_VALUE_LOGIN_TYPE_PWORD = "pwd";
    String PARAM_VALUE_LOGIN_TYPE_ONECLICK = "oneclick";
    /**
     * Logout type values are meant for logout_type.
     */
    String PARAM_VALUE_LOGOUT_TYPE_USER = "user";
    String PARAM_VALUE_LOGOUT_TYPE_FORCED = "forced";

    //事件类型
    String EVENT_TYPE_START = "start";
    /**
     * "cancel" is also the value of EVENT_TYPE_ORDER_CANCEL and EVENT_TYPE_PAY_CANCEL, so only the
     * event name tells them apart.
     */
    String EVENT_TYPE_CANCEL = "cancel";
    /**
     * Besides being an event type, "fail" is the suffix of the per-API failure counter key in
     * handleTimeSpendStat, so a new value would leave stored failure counts under the old key.
     */
    String EVENT_TYPE_FAIL = "fail";
    String EVENT_TYPE_SUCC = "succ";
    String EVENT_TYPE_GAME_SDK = "game-sdk";
    String EVENT_TYPE_ORDER_PARAM = "param";
    String EVENT_TYPE_ORDER_CREATE = "create";
    String EVENT_TYPE_ORDER_CANCEL = "cancel";
    String EVENT_TYPE_ORDER_DELETE = "delete";
    /**
     * The start/end/fail values repeat for launch fetch, pay download and pay install and are told
     * apart only by the event name.
     */
    String EVENT_TYPE_LAUNCH_FETCH_START = "start";
    String EVENT_TYPE_LAUNCH_FETCH_END = "end";
    String EVENT_TYPE_LAUNCH_FETCH_FAIL = "fail";
    String EVENT_TYPE_PAY_LAUNCH = "launch";
    String EVENT_TYPE_PAY_START = "start";
    String EVENT_TYPE_PAY_CANCEL = "cancel";
    String EVENT_TYPE_PAY_FAIL = "fail";
    String EVENT_TYPE_PAY_FETCH_START = "fetch_start";
    String EVENT_TYPE_PAY_FETCH_END = "fetch_end";
    String EVENT_TYPE_PAY_DOWNLOAD_START = "start";
    String EVENT_TYPE_PAY_DOWNLOAD_END = "end";
    String EVENT_TYPE_PAY_DOWNLOAD_FAIL = "fail";
    String EVENT_TYPE_PAY_INSTALL_START = "start";
    String EVENT_TYPE_PAY_INSTALL_END = "end";
    String EVENT_TYPE_PAY_INSTALL_FAIL = "fail";
    String EVENT_TYPE_PAY_SUCC = "succ";
    String EVENT_TYPE_WIDGET = "widget";
    String EVENT_TYPE_ITEM = "item";
    /**
     * Type of the periodic per-API summary event sent by reportApiAbilityCountEvent.
     */
    String EVENT_TYPE_COUNT = "count";
}
