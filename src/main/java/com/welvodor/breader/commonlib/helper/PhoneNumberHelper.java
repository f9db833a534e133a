package com.welvodor.breader.commonlib.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.miraro.appdata.NavigationUtils;

/**
 * 本机号码一键登录/绑定。
 * 运营商的一键登录服务不在本构建中，init 不会接通它，所以 checkEnvAvailable 只在服务接通且
 * SIM 卡可用时为 true；取号不可用时 getLoginToken 转到普通的手机号登录页。
 */
public class PhoneNumberHelper {

    private static volatile PhoneNumberHelper instance;
    private Context context;
    /** 一键登录服务是否已接通 */
    private boolean serviceReady = false;

    private PhoneNumberHelper() {
    }

    /**
     * Double-checked locking. The field is volatile so the second check sees a fully built
     * instance.
     */
    public static PhoneNumberHelper getInstance() {
        if (instance == null) {
            synchronized (PhoneNumberHelper.class) {
                if (instance == null) {
                    instance = new PhoneNumberHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Throws on a null context. Only the application context is kept, so the singleton holds no
     * Activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // 没有运营商一键登录服务可接
        serviceReady = false;
    }

    public boolean checkEnvAvailable() {
        // init always leaves serviceReady false, so this returns false before the SIM is queried.
        if (!serviceReady || context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 取号登录；取号不可用时打开手机号登录页
     */
    public void getLoginToken(String oldPhoneNum) {
        // Whenever one-tap login is unavailable, this falls back to the phone-number login page.
        if (!checkEnvAvailable()) {
            NavigationUtils.startLoginActivity();
        }
    }
}
