package com.miraro.appdata;

import android.content.pm.PackageInfo;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The reading page's bottom download ad task. After a click on an app ad, an app installed within
 * the effective download time counts as installed from the ad and is recorded (for the
 * configured number of days, up to the configured count); staying long enough on the ad's page
 * earns the reward (taskFinish).
 */
public class DownloadAdTaskManager {
    private static final String KEY_RECORDED_APPS = "KEY_DOWNLOAD_AD_RECORDED_APPS";
    private static final String KEY_CLICK_TIME = "KEY_DOWNLOAD_AD_CLICK_TIME";
    private static volatile DownloadAdTaskManager instance;
    /** Packages that were installed before the ad was clicked. */
    private final Map<String, Boolean> localApps = new HashMap<>();

    private DownloadAdTaskManager() {
    }

    public static DownloadAdTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadAdTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadAdTaskManager();
                }
            }
        }
        return instance;
    }

    /** Arms (after a click on an app ad) or disarms the recording of the next install. */
    public void setEnableInsertApp(boolean enable) {
        PreferenceUtils.setPreferences(KEY_CLICK_TIME, enable ? System.currentTimeMillis() : 0L);
    }

    /** Notes the apps installed now, so that only a new install counts. */
    public void findLocalAppList() {
        localApps.clear();
        List<PackageInfo> installed = AppContextHolder.globalContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : installed) {
            localApps.put(info.packageName, Boolean.TRUE);
        }
    }

    /**
     * An app was installed: recorded when an app ad was clicked within the effective download
     * time and the app wasn't there before.
     */
    public void saveLocalApp(String packageName) {
        long clickTime = PreferenceUtils.getPreferences(KEY_CLICK_TIME, 0L);
        long effective = AdStaticConfigManager.getInstance().getDownloadAdEffectiveDownloadDuration() * 1000L;
        if (clickTime <= 0 || System.currentTimeMillis() - clickTime > effective || localApps.containsKey(packageName)) {
            return;
        }
        JSONObject apps = recordedApps();
        try {
            apps.put(packageName, System.currentTimeMillis());
            while (apps.length() > AdStaticConfigManager.getInstance().getDownloadAdRecordAppCount()) {
                apps.remove(oldest(apps));
            }
        } catch (Exception e) {
            return;
        }
        PreferenceUtils.setPreferences(KEY_RECORDED_APPS, apps.toString());
        localApps.put(packageName, Boolean.TRUE);
        setEnableInsertApp(false);
    }

    /** Forgets the recorded apps older than the configured number of days. */
    public void checkTask() {
        JSONObject apps = recordedApps();
        long keep = AdStaticConfigManager.getInstance().getDownloadAdLocalDataShowDays() * 24L * 3600 * 1000;
        Iterator<String> keys = apps.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (System.currentTimeMillis() - apps.optLong(key) > keep) {
                keys.remove();
            }
        }
        PreferenceUtils.setPreferences(KEY_RECORDED_APPS, apps.toString());
    }

    /** Claims the reward for browsing the download ad long enough. */
    public void taskFinish() {
        new DownloadAdRewardRequest().start(new RequestCallback() {
            @Override
            public void success(Object result) {
                AppCommonUtils.showToast(AdStaticConfigManager.getInstance().getDownloadAdRewardDesc());
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg);
            }
        });
    }

    private static JSONObject recordedApps() {
        try {
            return new JSONObject(PreferenceUtils.getPreferences(KEY_RECORDED_APPS, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String oldest(JSONObject apps) {
        String oldest = null;
        Iterator<String> keys = apps.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (oldest == null || apps.optLong(key) < apps.optLong(oldest)) {
                oldest = key;
            }
        }
        return oldest;
    }

    /** The reward claim of the download ad task. */
    private static final class DownloadAdRewardRequest {
        void start(RequestCallback callback) {
            new ModelRequest(null, null, callback) {
                {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "downloadAd");
                    onStartTaskPost(AppConfig.getApiHost() + "/api/ad/downloadAdReward", params, "");
                }
            };
        }
    }
}
