/*
 * Keeps the signed-in user's profile and session state. The profile is serialized with Gson,
 * passed through BytesEncoder and stored under user_info in a multi-process MMKV store, with a
 * copy cached in the singleton; the session key and visitor id are separate PreferenceUtils
 * entries. Login status rests on the session key alone, not on the profile. Sign-in and sign-off
 * events go to both analytics APIs.
 */
package com.welvodor.breader.commonlib.external;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.BytesEncoder;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

public class UserManager {
    public static final String dbName = "USERINFO";
    private static UserManager instance;
    /**
     * Reloaded from storage by getUserInfo whenever it is null or its username is empty.
     */
    private UserInfo cachedUserInfo = null;
    private String charset = "utf-8";

    private UserManager() {
    }

    /**
     * Reverses storeUserInfo: decodes the stored string's bytes with BytesEncoder and parses them
     * as UTF-8 JSON. A missing store decodes an empty string, and any exception yields a fresh
     * empty UserInfo instead of null.
     */
    private UserInfo loadUserInfoFromStore() {
        String gsonStr = "";
        MMKV mmkv = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE);
        try {
            if (null != mmkv) {
                gsonStr = mmkv.getString("user_info", "");
            }
            byte[] userInfoStrings = gsonStr.getBytes();
            String json = new String(BytesEncoder.decode(userInfoStrings), charset);
            return AppGsonUtils.GsonToBean(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new UserInfo();
        }
    }

    public static UserManager getInstance() {
        // Double-checked locking creates the single instance lazily on first use.
        if (null == instance) {
            synchronized (UserManager.class) {
                if (null == instance) {
                    instance = new UserManager();

                }
            }
        }
        return instance;
    }

    public static String getSession() {
        return PreferenceUtils.getPreferences("sessionKey");
    }

    public static String getVisitorId() {
        return PreferenceUtils.getPreferences("guestName");
    }

    public static void removeSession() {
        PreferenceUtils.removeByKey("sessionKey");
    }

    public static void setSession(String sessionStr) {
        PreferenceUtils.setPreferences("sessionKey", sessionStr);
    }

    public static void setVisitorId(String sessionStr) {
        PreferenceUtils.setPreferences("guestName", sessionStr);
    }

    public void clearPhoneNum() {
        UserInfo userInfo = getUserInfo();
        // Changes only the in-memory profile and writes nothing, so the change lasts only until
        // the cache is reloaded.
        userInfo.setPhoneNum("");
    }

    public void clearUserInfo() {
        // The saved empty profile has no username, so every later getUserInfo call rereads the
        // store until a real profile is saved.
        saveUser(new UserInfo());
    }

    @Nullable
    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo) {
            return null;
        }
        return userInfo.userId;
    }

    public UserInfo getUserInfo() {
        if (null == cachedUserInfo || TextUtils.isEmpty(cachedUserInfo.getUsername())) {
            cachedUserInfo = loadUserInfoFromStore();
        }

        return cachedUserInfo;
    }

    @Nullable
    public String getUserSex() {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo) {
            return null;
        }
        return userInfo.getSex();
    }

    public boolean hasUserAgreedLicense() {
        // False until the preference has been set.
        return PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
    }

    public boolean isMonthVipUser() {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo)
            return false;
        UserInfo.VipInfo vipInfo = userInfo.vipInfo;
        if (null == vipInfo)
            return false;
        // Only the value 1 counts as VIP; any other value, or a missing profile or VipInfo, gives
        // false.
        return vipInfo.isVip == 1;
    }

    public boolean isUserLogin() {
        return !TextUtils.isEmpty(getSession());
    }

    public void saveUser(UserInfo userInfo) {
        // The cache is updated even if the write fails, because storeUserInfo catches its own
        // exceptions; an exception from ConfigManager init is caught here after the cache is
        // already set.
        try {
            storeUserInfo(userInfo);
            this.cachedUserInfo = userInfo;
            ConfigManager.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSignInEvent(@NonNull String userId) {
        // Empty or null ids are skipped despite the annotation.
        if (TextUtils.isEmpty(userId))
            return;
        MobclickAgent.onProfileSignIn(userId);
        BKSensorDataApi.login(userId);
    }

    public void sendSignOffEvent() {
        MobclickAgent.onProfileSignOff();
        BKSensorDataApi.logout();
    }

    public void updateLogUserId() {
        // 更新日志中的用户ID
        String userId = getUserId();
        // Falls back to the id in the common log data when the profile has none; if that is empty
        // too, sendSignInEvent sends nothing.
        if (TextUtils.isEmpty(userId)) {
            CommonLogData commonLog = CommonDataCenter.getInstance().getCommonData();
            if (null != commonLog) {
                sendSignInEvent(commonLog.userId);
            }
        } else {
            sendSignInEvent(userId);
        }
    }

    /**
     * Returns null in every case; saveUser ignores the result.
     */
    private UserInfo storeUserInfo(UserInfo userInfo) {
        Gson gson = new Gson();
        String userInfoStr = gson.toJson(userInfo);
        MMKV mmkv = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE);
        byte[] userInfoStrings;
        try {
            userInfoStrings = userInfoStr.getBytes();
            byte[] postData = BytesEncoder.encode(userInfoStrings);
            String sessionStr = new String(postData, charset);
            if (mmkv != null) {
                mmkv.putString("user_info", sessionStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
