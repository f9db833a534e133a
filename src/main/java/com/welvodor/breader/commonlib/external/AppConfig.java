package com.welvodor.breader.commonlib.external;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.deviceid.DeviceIdManager;

/**
 * 应用的全局配置：服务器地址、版本、渠道、第三方应用ID，以及登录状态的判断。
 * <p>
 * 所有服务器地址都来自同一个设置：系统属性 {@code breader.api.host}，没有设置时为
 * {@link #DEFAULT_API_HOST}（本机上的后台）。
 */
public class AppConfig {

    /** 没有设置 breader.api.host 时使用的服务器地址 */
    public static final String DEFAULT_API_HOST = "http://127.0.0.1:18080";
    /**
     * This is the system property read by getApiHost; every host getter below depends on it.
     */
    public static final String KEY_API_HOST = "breader.api.host";
    /** 签名密钥，与后台一致；可用系统属性 breader.sign.key 覆盖 */
    public static final String KEY_SIGN_KEY = "breader.sign.key";
    /**
     * Used when the breader.sign.key property is unset or empty.
     */
    private static final String DEFAULT_SIGN_KEY = "bkstub0123456789";
    private static final String KEY_CHANNEL = "KEY_APP_CHANNEL";
    private static final String DEFAULT_CHANNEL = "1";
    private static final String PLATFORM_NO = "1";
    private static final String SIGN_VERSION = "1";
    private static final String WEB_VERSION = "1";
    private static final String FLAVOR_APPLICATION = "app";

    /** 第三方平台分配的应用ID，本地构建没有注册，保持为空 */
    private static final String WECHAT_APP_ID = "";
    private static final String QQ_APP_ID = "";
    private static final String WEIBO_APP_KEY = "";
    private static final String IFLYTEK_APP_ID = "";
    private static final String SM_API_KEY = "";
    private static final String CSJ_AD_APP_ID = "";
    private static final String M_AD_APP_ID = "";
    private static final String GDT_AD_APP_ID = "";
    private static final String BAIDU_AD_APP_ID = "";
    private static final String KS_AD_APP_ID = "";

    /** 是否允许展示广告引导，展示福利弹窗期间置为 false */
    public static boolean showAdGuide = true;
    /** 红包列表进入次数的轮转计数 */
    public static int sAdListCount = 0;
    /**
     * These are plain static flags with no synchronisation; they keep their value for the life of
     * the process.
     */
    public static boolean sForceRefreshBookstore = false;
    public static boolean sForceRefreshBookshelfRecommend = false;

    private static String sChannel;
    /** 是否有 1 元会员体验资格，1 为有 */
    private static int sHasVipExperience = 0;

    public static String getApiHost() {
        String host = System.getProperty(KEY_API_HOST);
        if (TextUtils.isEmpty(host)) {
            return DEFAULT_API_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String getMessageHost() {
        // The message, cartoon, exp and static hosts all return the API host, so one property
        // moves all of them together.
        return getApiHost();
    }

    public static String getCartoonHost() {
        return getApiHost();
    }

    public static String getExpHost() {
        return getApiHost();
    }

    public static String getAppStaticApiHost() {
        return getApiHost();
    }

    /** 神策数据的上报地址 */
    public static String getDataUrl() {
        return getApiHost() + "/sa";
    }

    /** 日志文件的上报地址 */
    public static String getLogUrl() {
        return getApiHost() + "/log_api/upload";
    }

    public static String getSignKey() {
        String key = System.getProperty(KEY_SIGN_KEY);
        return TextUtils.isEmpty(key) ? DEFAULT_SIGN_KEY : key;
    }

    public static String getSignVersion() {
        return SIGN_VERSION;
    }

    public static String getWebVersion() {
        return WEB_VERSION;
    }

    public static String getPlatformNo() {
        return PLATFORM_NO;
    }

    /**
     * 客户端版本：平台号.版本名，例如 "1.3.2.0"
     */
    public static String getVersion() {
        String versionName = "";
        Context context = AppContextHolder.globalContext;
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    versionName = info.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no context, or a missing version name, the result is "1." with nothing after the
        // dot.
        return getPlatformNo() + "." + versionName;
    }

    public static String getChannel() {
        // The value is cached after the first non-empty read. An empty stored value makes every
        // call read preferences again.
        if (TextUtils.isEmpty(sChannel)) {
            sChannel = PreferenceUtils.getPreferences(KEY_CHANNEL, DEFAULT_CHANNEL);
        }
        return sChannel;
    }

    public static void setChannel(String channel) {
        // Empty input is ignored, so a known channel is never replaced by a blank one.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        sChannel = channel;
        PreferenceUtils.setPreferences(KEY_CHANNEL, channel);
    }

    public static String getOAID() {
        return DeviceIdManager.getOAID();
    }

    public static String getFlavorApplication() {
        return FLAVOR_APPLICATION;
    }

    public static int getHasVipExperience() {
        return sHasVipExperience;
    }

    public static void setHasVipExperience(int hasVipExperience) {
        sHasVipExperience = hasVipExperience;
    }

    public static boolean isLogin() {
        return UserManager.getInstance().isUserLogin();
    }

    public static boolean isBindPhone() {
        return UserManager.getInstance().getUserInfo().isBindPhone();
    }

    /**
     * 已登录但还没有绑定手机号的用户需要绑定
     */
    public static boolean needBindPhone() {
        // A user who is not logged in never needs binding, whatever the phone state.
        return isLogin() && !isBindPhone();
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean toLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // This only opens the login page; the caller gets false at once, not the login result.
        NavigationUtils.startLoginActivity();
        return false;
    }

    /**
     * 退出登录时清除和账号相关的内存状态
     */
    public static void loginOut() {
        // Only the VIP trial flag is cleared here; the channel, ad counters and refresh flags keep
        // their values.
        sHasVipExperience = 0;
        UserManager.removeSession();
    }

    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static String getWeiboAppKey() {
        return WEIBO_APP_KEY;
    }

    public static String getIflytekAppId() {
        return IFLYTEK_APP_ID;
    }

    public static String getSmApiKey() {
        return SM_API_KEY;
    }

    public static String getsCsjAdAppId() {
        return CSJ_AD_APP_ID;
    }

    public static String getsMAdAppId() {
        return M_AD_APP_ID;
    }

    public static String getGdtAdAppId() {
        return GDT_AD_APP_ID;
    }

    public static String getsBaiDuAdAppId() {
        return BAIDU_AD_APP_ID;
    }

    public static String getsKSAdAppId() {
        return KS_AD_APP_ID;
    }
}
