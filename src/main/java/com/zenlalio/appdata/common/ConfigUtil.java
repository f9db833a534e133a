/*
 * Stores the agent's settings in the param preferences: send time, silent period, package size,
 * endpoint, cuid, a crash dedup list and a storage threshold. Several numeric getters read the
 * typed value and fall back to parsing a string, which matches setters that store a string when
 * the typed write throws. Storage gating has three steps: updateValidateInternalSize sets the
 * threshold, checkInternalMemory compares free space against it and saves a flag, and
 * canSaveEvent, used by AppDataDbProxy.insertEvent, reads that flag.
 */
package com.zenlalio.appdata.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class ConfigUtil {
    /**
     * Process-wide cache of the save flag: -1 means not loaded yet, 0 means blocked and 1 means
     * allowed.
     */
    private static int canSaveEventFlag = -1;

    public static int getMaxSilentPeriod(Context context) {
        int re = 100;
        if (context == null) {
            return re;
        } else {
            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);

            try {
                // Returns 100 when the value is unset, and also when the context is null.
                return PreferenceUtil.getInt(sp, "param_max_silent_period", 100);
            } catch (Exception e) {
                try {
                    // Covers a value that setMaxSilentPeriod stored as a string after its setInt
                    // failed.
                    return Integer.valueOf(PreferenceUtil.getString(sp, "param_max_silent_period", "100"));
                } catch (Exception e1) {
                    return re;
                }
            }
        }
    }

    public static void setRequestInterval(Context context, int interval) {
        if (context == null) {
            ;
        } else {
            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
            // Only stores the value, and does nothing for a null context.
            PreferenceUtil.setInt(sp, "param_request_interval", interval);
        }
    }

    public static void setCuid(Context context, String cuid) {
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        PreferenceUtil.setString(sp, "param_cuid", cuid);
    }

    public static long getLastSendTime(Context context) {
        long re = 0L;
        if (context == null) {
            return re;
        } else {
            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);

            try {
                // 0 means no send time has been recorded yet.
                return PreferenceUtil.getLong(sp, "param_last_send_time", 0L);
            } catch (Exception e) {
                try {
                    return Long.valueOf(PreferenceUtil.getString(sp, "param_last_send_time", "0"));
                } catch (Exception e1) {
                    return re;
                }
            }
        }
    }

    public static void setMaxPackageSize(Context context, int size) {
        if (context == null) {
            ;
        } else {
            int theSize = size;
            // Raises small sizes to the 2048 floor, so 1000 is stored as 2048.
            if (size < 2048) {
                AppDataLog.info("ConfigUtil", "Max package size can not below 2048 byets.");
                theSize = 2048;
            }

            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);

            try {
                PreferenceUtil.setInt(sp, "param_max_package_size", theSize);
            } catch (Exception e) {
                PreferenceUtil.setString(sp, "param_max_package_size", String.valueOf(theSize));
            }

        }
    }

    // Stores crash hashes behind a timestamp; the list is reset after three days
    public static boolean isNewCrash(Context context, String excepton) {
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        String oldCrash = sp.getString("crash", "");
        String newCrash = Md5Util.md5(excepton);
        if (TextUtils.isEmpty(oldCrash)) {
            PreferenceUtil.setString(sp, "crash", System.currentTimeMillis() + "#&#&#" + newCrash);
            return true;
        } else {
            // The stored format is "<firstTime>#&#&#<hash>#&#&#<hash>...", where the first part is
            // the time the current window started.
            String[] crashs = oldCrash.split("#&#&#");
            if (TextUtils.isEmpty(crashs[0])) {
                PreferenceUtil.setString(sp, "crash", System.currentTimeMillis() + "#&#&#" + newCrash);
                return true;
            } else {
                boolean result;
                try {
                    long firstCrashTime = Long.parseLong(crashs[0]);
                    long now = System.currentTimeMillis();
                    if (now - firstCrashTime <= 259200000L) {
                        // More than 10 parts means the timestamp plus 10 hashes are already
                        // stored, so any further crash is reported as not new until the window
                        // expires.
                        if (crashs.length > 10) {
                            return false;
                        }

                        String[] crashArray = crashs;
                        int count = crashs.length;

                        for (int i = 0; i < count; ++i) {
                            String crash = crashArray[i];
                            if (crash.equals(newCrash)) {
                                return false;
                            }
                        }

                        // Appends the new hash, so "1000#&#&#a" with hash b becomes
                        // "1000#&#&#a#&#&#b" and the method returns true.
                        PreferenceUtil.setString(sp, "crash", oldCrash + "#&#&#" + newCrash);
                        return true;
                    }

                    // Once more than 259200000 ms (3 days) have passed since the window start, the
                    // list restarts with the current time and only the new hash.
                    PreferenceUtil.setString(sp, "crash", now + "#&#&#" + newCrash);
                    result = true;
                } catch (Exception e) {
                    // A timestamp that does not parse returns false without writing anything.
                    return false;
                }

                return result;
            }
        }
    }

    public static void updateLastSendTime(Context context) {
        if (context == null) {
            ;
        } else {
            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);

            try {
                PreferenceUtil.setLong(sp, "param_last_send_time", System.currentTimeMillis());
            } catch (Exception e) {
                PreferenceUtil.setString(sp, "param_last_send_time", "" + System.currentTimeMillis());
            }

        }
    }

    public static void setMaxSilentPeriod(Context context, int duration) {
        if (context == null) {
            ;
        } else {
            int theDuration = duration;
            // Raises short durations to 60, so 30 is stored as 60.
            if (duration < 60) {
                AppDataLog.info("ConfigUtil", "Max silent duration can not below 60 minutes.");
                theDuration = 60;
            }

            SharedPreferences sp = PreferenceUtil.getParamPreferences(context);

            try {
                PreferenceUtil.setInt(sp, "param_max_silent_period", theDuration);
            } catch (Exception e) {
                PreferenceUtil.setString(sp, "param_max_silent_period", String.valueOf(theDuration));
            }

        }
    }

    public static String getBizUrl(Context context) {
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        // When nothing is stored, falls back to the breader.api.host system property (or a local
        // default) followed by the collect path.
        return PreferenceUtil.getString(sp, "param_biz_url", System.getProperty("breader.api.host", "http://127.0.0.1:18080") + "/collectData/moduleserverfilter/");
    }

    public static void setBizUrlLocal(Context context){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        // Each setBizUrl* method overwrites the stored endpoint, which getBizUrl returns until
        // another setter runs.
        PreferenceUtil.setString(sp, "param_biz_url", "http://192.168.201.1:8080/collectData/moduleserverfilter/");
    }

    public static void setBizUrlGray(Context context){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        PreferenceUtil.setString(sp, "param_biz_url", "http://gray.staging.example:8080/collectData/moduleserverfilter/");
    }

    public static void setBizUrlDev(Context context){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        PreferenceUtil.setString(sp, "param_biz_url", "http://dev.staging.example:8080/collectData/moduleserverfilter/");
    }

    public static void setBizUrlProduction(Context context){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        // Stores the same URL that getBizUrl returns when nothing is stored.
        PreferenceUtil.setString(sp, "param_biz_url", System.getProperty("breader.api.host", "http://127.0.0.1:18080") + "/collectData/moduleserverfilter/");
    }

    public static String getBizCode(Context context) {
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        // Falls back to a fixed code when none is stored.
        return PreferenceUtil.getString(sp, "param_biz_code", "1001");
    }

    public static void updateValidateInternalSize(Context context){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context);
        long internalSize = getAvailableInternalMemorySize(context);
        long availableDataSize = StorageUtil.getAvailableDataSize();
        // Takes the larger of the stored threshold and the current free data space.
        long maxInternalSize = availableDataSize > internalSize ? availableDataSize : internalSize;
        // Adds 10 MiB: with a 30 MiB threshold and 200 MiB free, the new threshold is 210 MiB.
        long size = 10 * 1024 * 1024 + maxInternalSize;
        AppDataLog.logError("ConfigUtil","updateValidateInternalSize size="+size);
        PreferenceUtil.setLong(sp,"param_available_internal_memory_size",size);
    }

    public static boolean checkInternalMemory(Context ctx){
        long availableSize = StorageUtil.getAvailableDataSize();
        // Saving is allowed only while the free space is at least the stored threshold.
        boolean canSave = availableSize >= getAvailableInternalMemorySize(ctx);
        if(!canSave){
            AppDataLog.logError("FileSizeUtil","availableSize = "+availableSize);
        }
        // Updates both the in-memory cache and the persisted flag, so canSaveEvent sees the result
        // at once and in later processes.
        canSaveEventFlag = canSave?1:0;
        SharedPreferences sp = PreferenceUtil.getParamPreferences(ctx);
        PreferenceUtil.setInt(sp,"param_is_can_save_event",canSaveEventFlag);
        return canSave;
    }

    public static boolean canSaveEvent(Context ctx){
        if(canSaveEventFlag == -1) {
            SharedPreferences sp = PreferenceUtil.getParamPreferences(ctx.getApplicationContext());
            // Loads the persisted flag once per process. The default is 1, so saving is allowed
            // before any check has run.
            canSaveEventFlag = PreferenceUtil.getInt(sp,"param_is_can_save_event",1);
        }
        return canSaveEventFlag == 1;
    }

    public static String getCuid(Context context){
        if(context == null){
            return null;
        }
        SharedPreferences sp = PreferenceUtil.getParamPreferences(context.getApplicationContext());
        // Returns null when unset; CommonUtil.getDeviceId2 treats null or empty as a missing cuid.
        return PreferenceUtil.getString(sp,"param_cuid",null);
    }

    private static long getAvailableInternalMemorySize(Context ctx){
        SharedPreferences sp = PreferenceUtil.getParamPreferences(ctx);
        // Defaults to 31457280 bytes (30 MiB) when no threshold has been written.
        return PreferenceUtil.getLong(sp,"param_available_internal_memory_size", 31457280L);
    }
}
