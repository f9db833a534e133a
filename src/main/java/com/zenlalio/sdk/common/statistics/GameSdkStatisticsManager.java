/*
 * Records analytics events for a game SDK's sign-in and for a pay front end, as a singleton built
 * on StatisticsManager. Each report method fills a HashMap from one of two inherited
 * common-parameter builders, adds its own keys, and hands the map to reportGameSdkEvent with an
 * event name and an action. Auth and login events go out only when the service id equals
 * mini_game_logging_sdk; launch and logout events depend on the inherited mIsGameSdk flag; the pay
 * and widget events check neither. The auth flow keeps state across calls:
 * reportGameAuthStartEvent creates a trigger id that later login and auth end events carry, and
 * reportGameAuthSuccEvent captures the user ids that the later launch-fetch, order and pay events
 * include. The start report must come first for the others to share its id; otherwise they carry
 * an empty trigger id.
 */
package com.zenlalio.sdk.common.statistics;

import android.text.TextUtils;

import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.game.utils.GameSPUtils;
import com.zenlalio.sdk.common.utils.CommonMessages;

import java.util.HashMap;
import java.util.UUID;

/**
 * 游戏 SDK 数据统计管理器
 */
public class GameSdkStatisticsManager extends StatisticsManager {

    private static final String TAG = "GameSdkStatisticsManager";

    /**
     * Used both as the reset value and as the default for preference reads, so the fields below
     * start out as an empty string rather than null.
     */
    private static final String VALUE_EMPTY_STRING = "";

    /**
     * Marked volatile so that the double-checked lock in getInstance cannot hand another thread a
     * reference to a partly built instance.
     */
    private static volatile GameSdkStatisticsManager mInstance;

    /**
     * Id of the current auth flow. reportGameAuthStartEvent sets it to a random UUID, and the
     * success and fail reports clear it to empty. Empty means no flow is open, which makes
     * reportGameAuthCancelEvent skip its report.
     */
    private String mGameAuthTriggerId = VALUE_EMPTY_STRING;
    /**
     * Uid read from preferences on auth success and reset to empty by the next auth start. Pay
     * events sent between a start and its success therefore carry an empty uid.
     */
    private String mCoolId = VALUE_EMPTY_STRING;
    /**
     * Phone number read from preferences on auth success and sent as user_name. It is reset on the
     * same schedule as mCoolId.
     */
    private String mUserName = VALUE_EMPTY_STRING;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private GameSdkStatisticsManager() {

    }

    /**
     * 获取单例模式的实例
     *
     * @return {@link GameSdkStatisticsManager} 实例
     */
    public static GameSdkStatisticsManager getInstance() {
        // The first check skips the lock once the instance exists, so later calls need no
        // synchronization.
        if (mInstance == null) {
            synchronized (GameSdkStatisticsManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new GameSdkStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 上报游戏授权流程被取消事件
     */
    public void reportGameAuthCancelEvent() {
        // Auth cancel is reported only for the mini_game_logging_sdk service id. With any other
        // id, or an empty one, the method logs and returns.
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportGameAuthCancelEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        // An empty id means no start was recorded, or the flow already ended in success or fail. A
        // cancel would then have no trigger id to link to, so it is dropped.
        if (TextUtils.isEmpty(mGameAuthTriggerId)) {
            LogUtils.info(TAG, "reportGameAuthCancelEvent: trigger is empty, do not report cancel");
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("fail_info", CommonMessages.USER_CANCEL);
        // Cancel leaves mGameAuthTriggerId unchanged, so a second cancel without a new start
        // reports again under the same id.
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("game-auth",
                "cancel", commonParams);
        // Only the three auth end reports call uploadDataImmediately. Here it runs after
        // reportGameSdkEvent, once the cancel event has been handed over.
        uploadDataImmediately();
    }

    /**
     * 上报游戏授权流程失败事件
     *
     * @param failType 错误类型
     * @param failInfo 错误详情
     */
    public void reportGameAuthFailEvent(String failType, String failInfo) {
        // Unlike cancel, fail has no empty-trigger check. A failure with no open flow is still
        // reported, with an empty trigger_id.
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportGameAuthFailEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("fail_type", failType);
        commonParams.put("fail_info", failInfo);
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("game-auth",
                "fail", commonParams);
        // The id is cleared after the put. The map already holds the old id, so this event keeps
        // it, while later login events and cancels see no open flow.
        mGameAuthTriggerId = VALUE_EMPTY_STRING;
        uploadDataImmediately();
    }

    /**
     * 上报游戏授权流程开始事件
     */
    public void reportGameAuthStartEvent() {
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportGameAuthStartEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        // Reset before the new flow starts, so pay events between now and the matching success
        // carry empty uid and user_name instead of the previous user's values.
        mCoolId = VALUE_EMPTY_STRING;
        mUserName = VALUE_EMPTY_STRING;
        // The common map is built before the new id exists; the trigger is added to it explicitly
        // below.
        HashMap<String, String> startParams = appendGameSdkCommonParams();
        // Each start makes a fresh UUID. Calling start twice replaces the first id, so end and
        // login events then link only to the second.
        mGameAuthTriggerId = UUID.randomUUID().toString();
        startParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("game-auth",
                "start", startParams);
    }

    /**
     * 上报游戏授权流程成功事件
     *
     * @param authCode 授权码
     */
    public void reportGameAuthSuccEvent(String authCode) {
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportGameAuthSuccEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        // Read from GameSPUtils with an empty default, so a missing entry yields an empty string.
        // Both values are kept in the fields for the pay events that follow, as well as sent here.
        mCoolId = GameSPUtils.getInstance().getString(GameSPUtils.KEY_COOL_ID, VALUE_EMPTY_STRING);
        mUserName = GameSPUtils.getInstance().getString(GameSPUtils.KEY_GAME_PHONE_NUM,
                VALUE_EMPTY_STRING);
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("auth_code", authCode);
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("game-auth",
                "succ", commonParams);
        // Cleared after the put, so this event keeps the id and the flow then counts as closed.
        mGameAuthTriggerId = VALUE_EMPTY_STRING;
        // Called after the flow is closed and the event handed over, as in the cancel and fail
        // reports.
        uploadDataImmediately();
    }

    /**
     * 上报游戏 SDK 端启动事件
     */
    public void reportLaunchEvent() {
        // Launch is gated by the inherited mIsGameSdk flag rather than by the service id, so it
        // can report even when the auth events are suppressed.
        if (!mIsGameSdk) {
            LogUtils.info(TAG, "reportLaunchEvent: is not game sdk launch no need report");
            return;
        }
        HashMap<String, String> launchParams = appendGameSdkCommonParams();
        // from_ref carries the inherited mPkgName.
        launchParams.put("from_ref", mPkgName);
        reportGameSdkEvent("launch",
                "game-sdk", launchParams);
    }

    /**
     * 上报登录流程被取消事件
     */
    public void reportLoginCancelEvent() {
        // Login events use the same service-id gate as the auth events.
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginStartEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("fail_info", CommonMessages.USER_CANCEL);
        // Login events borrow the current auth trigger id to tie login steps to the auth flow. If
        // no auth start is open, it is an empty string. Login cancel neither clears the id nor
        // calls uploadDataImmediately.
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("login",
                "cancel", commonParams);
    }

    /**
     * 上报登录流程失败事件
     *
     * @param userName  用户名
     * @param loginType 登录类型
     * @param failType  失败类型
     * @param failInfo  失败详情
     */
    public void reportLoginFailEvent(String userName, String loginType,
                                     String failType, String failInfo) {
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginStartEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        // HashMap accepts null values, so a null argument here and in the other report methods
        // becomes a null entry rather than an error.
        commonParams.put("user_name", userName);
        commonParams.put("login_type", loginType);
        commonParams.put("fail_type", failType);
        commonParams.put("fail_info", failInfo);
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("login",
                "fail", commonParams);
    }

    /**
     * 埋点登录流程开始事件
     *
     * @param userName  用户名
     * @param loginType 登录类型
     */
    public void reportLoginStartEvent(String userName, String loginType) {
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginStartEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("user_name", userName);
        commonParams.put("login_type", loginType);
        // The trigger id is read, never set, by login events, so a login started before any auth
        // start carries an empty id.
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("login", "start",
                commonParams);
    }

    /**
     * 埋点登录流程成功事件
     *
     * @param userName  用户名
     * @param loginType 登录类型
     * @param uid       用户 cool id
     */
    public void reportLoginSuccEvent(String userName, String loginType, String uid) {
        if (isNotGameSdkServiceId()) {
            LogUtils.info(TAG, "reportLoginStartEvent: not game about sdk no need report "
                    + getServiceId());
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("user_name", userName);
        // uid here is the caller's value, not mCoolId, which is filled only on auth success.
        commonParams.put("uid", uid);
        commonParams.put("login_type", loginType);
        commonParams.put("trigger_id", mGameAuthTriggerId);
        reportGameSdkEvent("login",
                "succ", commonParams);
    }

    /**
     * 埋点登出流程失败事件
     *
     * @param userName   用户名
     * @param uid        用户 cool id
     * @param logoutType 登出类型
     * @param failType   失败类型
     * @param failInfo   失败原因
     * @param requestId  请求 id
     */
    public void reportLogoutFailEvent(String userName, String uid, String logoutType,
                                      String failType, String failInfo, String requestId) {
        // Logout events are gated by mIsGameSdk, like reportLaunchEvent. They carry the caller's
        // request_id instead of the auth trigger id.
        if (!mIsGameSdk) {
            LogUtils.info(TAG, "reportLogoutFailEvent: is not game sdk launch no need report");
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("user_name", userName);
        commonParams.put("uid", uid);
        commonParams.put("logout_type", logoutType);
        commonParams.put("fail_type", failType);
        commonParams.put("fail_info", failInfo);
        commonParams.put("request_id", requestId);
        reportGameSdkEvent("logout",
                "fail", commonParams);
    }

    /**
     * 埋点登出流程开始事件
     *
     * @param userName   用户名
     * @param uid        用户 cool id
     * @param logoutType 登出类型
     * @param requestId  请求 id
     */
    public void reportLogoutStartEvent(String userName, String uid, String logoutType,
                                       String requestId) {
        // Same gate and keys as the logout fail report, without the failure fields.
        if (!mIsGameSdk) {
            LogUtils.info(TAG, "reportLogoutStartEvent: is not game sdk launch no need report");
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("user_name", userName);
        commonParams.put("uid", uid);
        commonParams.put("logout_type", logoutType);
        commonParams.put("request_id", requestId);
        reportGameSdkEvent("logout",
                "start", commonParams);
    }

    /**
     * 埋点登出流程成功事件
     *
     * @param userName   用户名
     * @param uid        用户 cool id
     * @param logoutType 登出类型
     * @param requestId  请求 id
     */
    public void reportLogoutSuccEvent(String userName, String uid, String logoutType,
                                      String requestId) {
        // The logout start and success reports send identical keys and differ only in the action.
        if (!mIsGameSdk) {
            LogUtils.info(TAG, "reportLogoutSuccEvent: is not game sdk launch no need report");
            return;
        }
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("user_name", userName);
        commonParams.put("uid", uid);
        commonParams.put("logout_type", logoutType);
        commonParams.put("request_id", requestId);
        reportGameSdkEvent("logout",
                "succ", commonParams);
    }

    /**
     * 埋点 web 页面点击充值档位组件事件
     *
     * @param pageName   web 页面名称
     * @param widgetName 资源位名称
     * @param itemName   档位名称
     */
    public void reportPayClickItemEvent(String pageName, String widgetName, String itemName) {
        // Pay events build on appendPaySdkCommonParams instead of the game builder. They apply no
        // gate of their own before calling reportGameSdkEvent.
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        commonParams.put("item_name", itemName);
        reportGameSdkEvent("click", "item",
                commonParams);
    }

    /**
     * 埋点 web 页面点击组件事件
     *
     * @param pageName   web 页面名称
     * @param widgetName 组件名称
     */
    public void reportPayClickWidgetEvent(String pageName, String widgetName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        // Same event name and action as reportClickWidgetEvent; only the common-parameter builder
        // differs.
        reportGameSdkEvent("click", "widget",
                commonParams);
    }

    /**
     * 埋点 web 页面下载完成事件
     *
     * @param pageName web 页面名称
     */
    public void reportPayDownloadEndEvent(String pageName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        // The download and install reports share one pattern of start, end and fail, with fail
        // adding its reason under res.
        reportGameSdkEvent("download",
                "end", commonParams);
    }

    /**
     * 埋点 web 页面下载失败事件
     *
     * @param pageName web 页面名称
     * @param res      失败原因
     */
    public void reportPayDownloadFailEvent(String pageName, String res) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("res", res);
        reportGameSdkEvent("download",
                "fail", commonParams);
    }

    /**
     * 埋点 web 页面下载开始事件
     *
     * @param pageName web 页面名称
     */
    public void reportPayDownloadStartEvent(String pageName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        reportGameSdkEvent("download",
                "start", commonParams);
    }

    /**
     * 埋点 web 页面曝光挡位事件
     *
     * @param pageName   web 页面名称
     * @param widgetName 资源位名
     * @param itemName   档位名称
     */
    public void reportPayExposureItemEvent(String pageName, String widgetName,
                                           String itemName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        commonParams.put("item_name", itemName);
        // Exposure reports mirror the click reports key for key, with exposure as the event name.
        reportGameSdkEvent("exposure", "item",
                commonParams);
    }

    /**
     * 埋点 web 页面曝光组件事件
     *
     * @param pageName   web 页面名称
     * @param widgetName 资源位名
     */
    public void reportPayExposureWidgetEvent(String pageName, String widgetName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        reportGameSdkEvent("exposure", "widget",
                commonParams);
    }

    /**
     * 埋点 web 页面安装成功事件
     *
     * @param pageName 页面名称
     */
    public void reportPayInstallEndEvent(String pageName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        reportGameSdkEvent("install",
                "end", commonParams);
    }

    /**
     * 埋点 web 页面安装失败事件
     *
     * @param pageName 页面名称
     * @param res      失败原因
     */
    public void reportPayInstallFailEvent(String pageName, String res) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("res", res);
        reportGameSdkEvent("install",
                "fail", commonParams);
    }

    /**
     * 埋点 web 页面安装开始事件
     *
     * @param pageName 页面名称
     */
    public void reportPayInstallStartEvent(String pageName) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        reportGameSdkEvent("install",
                "start", commonParams);
    }

    /**
     * 积分使用点击事件
     *
     * @param pageName   web 页面名称
     * @param widgetName 资源位名称
     * @param leftValue  剩余积分
     * @param useValue   使用积分
     */
    public void reportPayIntegralUseClickEvent(String pageName, String widgetName,
                                               String leftValue, String useValue) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        // Sent as click/widget, like reportPayClickWidgetEvent. The leftValue and useValue keys
        // are what set this event apart.
        commonParams.put("leftValue", leftValue);
        commonParams.put("useValue", useValue);
        reportGameSdkEvent("click", "widget",
                commonParams);
    }

    /**
     * 充值端被拉起事件
     */
    public void reportPayLaunchEvent() {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        // Carries only the pay common parameters, with no uid or user_name.
        reportGameSdkEvent("pay",
                "launch", commonParams);
    }

    /**
     * 数据获取完成事件
     *
     * @param openId        应用 open id
     * @param requestParams 请求参数
     */
    public void reportPayLaunchFetchEndEvent(String openId, String requestParams) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        // uid and user_name come from the fields captured by the last auth success, not from
        // arguments. They are empty if no success has followed the latest auth start.
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("open_id", openId);
        commonParams.put("product", requestParams);
        // pay_param carries the inherited mApkChannel, while the caller's requestParams goes under
        // product.
        commonParams.put("pay_param", mApkChannel);
        reportGameSdkEvent("launch_fetch",
                "end", commonParams);
    }

    /**
     * 数据获取失败事件
     *
     * @param openId     应用 open id
     * @param failType   失败类型
     * @param exceptions 失败原因
     */
    public void reportPayLaunchFetchFailEvent(String openId, String failType, String exceptions) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("open_id", openId);
        // The failure type goes under type and the reason under res, not under the fail_type and
        // fail_info keys the auth and login events use.
        commonParams.put("type", failType);
        commonParams.put("res", exceptions);
        reportGameSdkEvent("launch_fetch",
                "fail", commonParams);
    }

    /**
     * 数据获取开始事件
     *
     * @param openId        应用 open id
     * @param requestParams 请求参数
     */
    public void reportPayLaunchFetchStartEvent(String openId, String requestParams) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("open_id", openId);
        commonParams.put("product", requestParams);
        commonParams.put("pay_param", mApkChannel);
        reportGameSdkEvent("launch_fetch",
                "start", commonParams);
    }

    /**
     * 订单取消事件
     *
     * @param openId   应用 open id
     * @param pid      产品 id
     * @param pname    产品名称
     * @param discount 折扣
     * @param credit   积分
     * @param price    充值价格
     * @param payPrice 实际支付价格
     * @param orderId  订单号
     */
    public void reportPayOrderCancelEvent(String openId, String pid, String pname,
                                          String discount, String credit, String price,
                                          String payPrice, String orderId) {
        // Cancel and create send the same key set and differ only in the action.
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("order_id", orderId);
        reportGameSdkEvent("order",
                "cancel", commonParams);
    }

    /**
     * 创建订单事件
     *
     * @param openId   应用 open id
     * @param pid      产品 id
     * @param pname    产品名称
     * @param discount 折扣
     * @param credit   积分
     * @param price    充值价格
     * @param payPrice 实际支付价格
     * @param orderId  订单号
     */
    public void reportPayOrderCreateEvent(String openId, String pid, String pname,
                                          String discount, String credit, String price,
                                          String payPrice, String orderId) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("order_id", orderId);
        reportGameSdkEvent("order",
                "create", commonParams);
    }

    /**
     * 支付失败事件
     *
     * @param orderId    订单号
     * @param openId     应用 open id
     * @param pid        产品 id
     * @param pname      产品名称
     * @param discount   折扣
     * @param credit     积分
     * @param price      充值价格
     * @param payPrice   实际支付价格
     * @param payChannel 渠道
     * @param failType   失败类型
     */
    public void reportPayPayFailEvent(String orderId, String openId, String pid, String pname,
                                      String discount, String credit,
                                      String price, String payPrice,
                                      String payChannel, String failType) {
        // Adds pay_channel and fail_type to the order keys. Unlike the auth failure, it sends no
        // fail_info.
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("order_id", orderId);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("pay_channel", payChannel);
        commonParams.put("fail_type", failType);
        reportGameSdkEvent("pay",
                "fail", commonParams);
    }

    /**
     * 拉单完成事件
     *
     * @param orderId     订单号
     * @param openId      应用 open id
     * @param pid         产品 id
     * @param pname       产品名称
     * @param discount    折扣
     * @param credit      积分
     * @param price       充值价格
     * @param payPrice    实际支付价格
     * @param payChannel  渠道
     * @param fetchStatus 当前支付渠道拉单结果
     */
    public void reportPayPayFetchEndEvent(String orderId, String openId, String pid,
                                          String pname, String discount, String credit,
                                          String price, String payPrice,
                                          String payChannel, String fetchStatus) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("order_id", orderId);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("pay_channel", payChannel);
        // fetch_status is the only key beyond those of reportPayPayFetchStartEvent.
        commonParams.put("fetch_status", fetchStatus);
        reportGameSdkEvent("pay",
                "fetch_end", commonParams);
    }

    /**
     * 拉单开始事件
     *
     * @param orderId    订单号
     * @param openId     应用 open id
     * @param pid        产品 id
     * @param pname      产品名称
     * @param discount   折扣
     * @param credit     积分
     * @param price      充值价格
     * @param payPrice   实际支付价格
     * @param payChannel 渠道
     */
    public void reportPayPayFetchStartEvent(String orderId, String openId, String pid,
                                            String pname, String discount, String credit,
                                            String price, String payPrice, String payChannel) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("order_id", orderId);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("pay_channel", payChannel);
        reportGameSdkEvent("pay",
                "fetch_start", commonParams);
    }

    /**
     * 开始支付事件
     *
     * @param orderId    订单号
     * @param openId     应用 open id
     * @param pid        产品 id
     * @param pname      产品名称
     * @param discount   折扣
     * @param credit     积分
     * @param price      充值价格
     * @param payPrice   实际支付价格
     * @param payChannel 渠道
     */
    public void reportPayPayStartEvent(String orderId, String openId, String pid,
                                       String pname, String discount, String credit,
                                       String price, String payPrice, String payChannel) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("order_id", orderId);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("pay_channel", payChannel);
        // The pay start and pay success reports send identical keys, matching the fetch start
        // report, and differ only in the action.
        reportGameSdkEvent("pay",
                "start", commonParams);
    }

    /**
     * 支付成功事件
     *
     * @param orderId    订单号
     * @param openId     应用 open id
     * @param pid        产品 id
     * @param pname      产品名称
     * @param discount   折扣
     * @param credit     积分
     * @param price      充值价格
     * @param payPrice   实际支付价格
     * @param payChannel 渠道
     */
    public void reportPayPaySuccEvent(String orderId, String openId, String pid,
                                      String pname, String discount, String credit,
                                      String price, String payPrice, String payChannel) {
        HashMap<String, String> commonParams = appendPaySdkCommonParams();
        commonParams.put("uid", mCoolId);
        commonParams.put("user_name", mUserName);
        commonParams.put("order_id", orderId);
        commonParams.put("open_id", openId);
        commonParams.put("pid", pid);
        commonParams.put("pname", pname);
        commonParams.put("discount", discount);
        commonParams.put("credit", credit);
        commonParams.put("price", price);
        commonParams.put("pay_price", payPrice);
        commonParams.put("pay_channel", payChannel);
        reportGameSdkEvent("pay",
                "succ", commonParams);
    }

    /**
     * 上报点击组件事件
     *
     * @param pageName   页面名称
     * @param widgetName 组件名称
     */
    public void reportClickWidgetEvent(String pageName, String widgetName) {
        // Widget reports for game pages use appendGameSdkCommonParams. Like the pay events, they
        // apply no gate before reporting.
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        reportGameSdkEvent("click", "widget",
                commonParams);
    }

    /**
     * 上报曝光组件事件
     *
     * @param pageName   页面名称
     * @param widgetName 组件名称
     */
    public void reportExposureWidgetEvent(String pageName, String widgetName) {
        HashMap<String, String> commonParams = appendGameSdkCommonParams();
        commonParams.put("page_name", pageName);
        commonParams.put("widget_name", widgetName);
        reportGameSdkEvent("exposure", "widget",
                commonParams);
    }

    /**
     * 检测当前 ServiceId 是否不是游戏 SDK 的 ServiceId
     *
     * @return ServiceId 为空或不是游戏 SDK 时 true（不需要上报）；否则 false
     */
    private boolean isNotGameSdkServiceId() {
        // Examples: a null or empty id returns true, and "foo" returns true. Only the exact,
        // case-sensitive value mini_game_logging_sdk returns false, which lets auth and login
        // events through.
        String sdkServiceId = getServiceId();
        if (TextUtils.isEmpty(sdkServiceId)) {
            return true;
        }
        return !TextUtils.equals(sdkServiceId, "mini_game_logging_sdk");
    }

    @Override
    protected boolean isNoNeedReportData() {
        // Overrides the inherited hook. It answers true exactly when mIsAppSdk is set and false
        // otherwise; the base class decides what that answer suppresses.
        if (mIsAppSdk) {
            return true;
        }
        return false;
    }

}
