package com.miraro.appdata;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Without the system's secret-data service (not a coolos device), asks the key server for the
 * data keys instead and keeps them as the secret data service's keys would be kept: the keys only
 * for status 1, the status always. Runs on the local event thread.
 */
class SecretKeyFetcher implements Runnable {
    private final AppInfoHolder holder;

    SecretKeyFetcher(AppInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        String json = SecretKeyTransport.getSecretKey();
        if (TextUtils.isEmpty(json)) {
            AppDataLogUtils.logDebug("SecretKeyFetcher", "no secret key for " + holder.sourceName);
            return;
        }
        try {
            JSONObject answer = new JSONObject(json);
            JSONObject data = answer.optJSONObject("data");
            if (data == null) {
                data = answer;
            }
            int statusCode = data.optInt("statusCode", -1);
            if (statusCode == 1) {
                AppContextHolder.encryptKey = data.optString("secretKey");
                AppContextHolder.cacheKey = data.optString("dekSecretData");
            }
            AppContextHolder.encryptMode = statusCode;
        } catch (Exception e) {
            AppDataLogUtils.logDebug("SecretKeyFetcher", "bad secret key answer: " + e.getMessage());
        }
    }
}
