package com.zenlalio.account.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlalio.account.utils.AppUtils;

/**
 * 网络状态判断
 */
public class NetworkParser {
    private static volatile NetworkParser mInstance;

    private NetworkParser() {
    }

    public static NetworkParser getInstance() {
        if (mInstance == null) {
            synchronized (NetworkParser.class) {
                if (mInstance == null) {
                    mInstance = new NetworkParser();
                }
            }
        }
        return mInstance;
    }

    /**
     * Tells only whether the active network is connected, not whether a server is reachable. This
     * needs ACCESS_NETWORK_STATE, and a missing ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
