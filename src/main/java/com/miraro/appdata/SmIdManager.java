/*
 * Manages a cached device ID from the cn.shuzilm SDK. It is kept in a static field and stored in
 * preferences under "smIdKey". getSMId reads memory first, then preferences, and only then queries
 * the SDK. getQueryId initialises the SDK once, then asks for the ID, which arrives in a listener
 * that updates both the field and the preferences.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;

/**
 * 数字联盟ID管理
 */
public
class SmIdManager
{
    private static String smId;
    private static boolean smInitialized = false;

    public static String getQueryId()
    {
        try {
            // initSM sets the flag itself before its own nested getQueryId call, so that nested
            // call skips initialisation and does not recurse.
            if (!smInitialized) {
                initSM();
                smInitialized = true;
            }
            Main.getQueryID(AppContextHolder.globalContext, AppConfig.getChannel(), "queryId", 1, new Listener()
            {
                @Override
                public void handler(String idSupplier)
                {
                    smId = idSupplier;
                    setLocalSMId(smId);
                }

            });
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        // This returns whatever smId holds at this point, which may still be the earlier or null
        // value if the listener has not run yet.
        return smId;
    }

    /**
     * 获取本地中已经存在的数字联盟Id,先从内存中取，没有则从本地sp中取,如果本地中也没有ID则重新获取一次数字联盟ID
     */
    public static String getSMId()
    {
        // Both null and "" count as missing.
        if (TextUtils.isEmpty(smId)) {
            String smIdSp = PreferenceUtils.getPreferences("smIdKey");
            if (!TextUtils.isEmpty(smIdSp)) {
                smId = smIdSp;
            } else {
                smId = getQueryId();
            }
        }
        return smId;
    }

    public static void initSM()
    {
        try {
            Main.init(AppContextHolder.globalContext, AppConfig.getSmApiKey());
            smInitialized = true;
            getQueryId();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    public static void setLocalSMId(String smId)
    {
        PreferenceUtils.setPreferences("smIdKey", smId);
    }
}
