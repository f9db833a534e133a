/*
 * Keeps an in-memory list of install tasks and decides, in one call, whether any of them counts as
 * a finished install. isHaveTaskSucc looks for a task recorded more than the configured delay ago
 * and less than an hour ago. The task must have a package name, and the
 * KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE preference must be true. Every call leaves the list empty,
 * and a true result or an empty list also resets that preference to false. The list is static, so
 * every holder of the singleton sees the same tasks.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class InstallTaskManager {

    private static InstallTaskManager instance;
    private static List<InstallTaskRecord> installTasks = new ArrayList<>();

    private InstallTaskManager(){

    }

    /**
     * Lazily creates the one instance, checking for null both before and inside the lock.
     */
    public static InstallTaskManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new InstallTaskManager();
                }
            }
        }
        return instance;
    }

    // 延迟时长（毫秒），配置值单位为秒，无配置时为60秒
    private int getInstallDelay() {
        int delayTime = 60 * 1000;
        AppConfigInfo.DlAdInfo dlAdInfo = ConfigManager.getInstance().getDlAdInfo();
        if (null != dlAdInfo) {
            int totalTime = dlAdInfo.delayTime;
            int overBackTimesDelayTime = dlAdInfo.overBackTimesDelayTime;
            // At lucky prize level 1, overBackTimesDelayTime is used; otherwise delayTime is used.
            // For example, 30 seconds becomes 30,000 ms.
            delayTime = ConfigManager.getInstance().getLuckyPrizeLevel() == 1 ? overBackTimesDelayTime : totalTime;
            delayTime = delayTime * 1000;
        }
        return delayTime;
    }

    public void addInstallTask(InstallTaskRecord data) {
        // Null records are ignored.
        if (null == data) {
            return;
        }
        installTasks.add(data);
    }

    public void clearInstallTask() {
        if (installTasks.size() == 0) {
            return;
        }
        installTasks.clear();
    }


    public boolean isHaveTaskSucc() {
        int count = installTasks.size();
        if (count == 0) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", false);
            return false;
        }
        long nowTime = System.currentTimeMillis();
        boolean flag = PreferenceUtils.getPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", false);
        for (int i = 0; i < count; i++) {
            InstallTaskRecord data = installTasks.get(i);
            long timeDiff = nowTime - data.getInstallTime();
            // Example: with a 60,000 ms delay, a task from two minutes ago (120,000 ms) passes,
            // but one from 90 minutes ago (5,400,000 ms) does not, because the upper bound is
            // 3,600,000 ms. The delay is read from config on every pass through the loop.
            if (timeDiff > getInstallDelay() && timeDiff < 3600000L) {
                if (!TextUtils.isEmpty(data.pkgName) && flag) {
                    installTasks.clear();
                    PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", false);
                    return true;
                }
            }
        }
        // Even without a qualifying task the list is cleared, so each task is judged by a single
        // call only.
        installTasks.clear();
        return false;
    }

    public static class InstallTaskRecord {
        private String pkgName;
        private long installTime;

        public long getInstallTime() {
            return installTime;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setInstallTime(long installTime) {
            this.installTime = installTime;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }
}
