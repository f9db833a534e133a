/*
 * Reports whether a Wi-Fi or mobile data connection is up, via the application context's
 * ConnectivityManager. Below Android 6.0 it asks for those two network types directly; from 6.0 it
 * walks every network the system reports and checks their type names. Any exception is printed and
 * the result keeps the value reached so far.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.melrevia.common.AppContextHolder;

public class NetworkConnectManager {
    /**
     * description ： 检测网络状态
     * return ： 有网返回true，没有网络返回false
     */
    public static boolean isNetWorkConnect() {
        boolean isConnect = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//sdk判断是否是23 6.0以下
                ConnectivityManager manager = (ConnectivityManager) AppContextHolder.globalContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wi-Fi sets the flag first; the mobile check afterwards can only raise it to
                // true, never reset it.
                isConnect = networkInfo != null && networkInfo.isConnected();
                networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnect = true;
                }
            } else {//6.0及以上
                ConnectivityManager manager = (ConnectivityManager) AppContextHolder.globalContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = manager.getAllNetworks();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        String typeName = networkInfo.getTypeName();
                        // Only types named exactly "MOBILE" or "WIFI" count, so a device connected
                        // solely through other types such as Ethernet reports false.
                        if (typeName.equals("MOBILE")) {
                            if (networkInfo.isConnected()) {
                                isConnect = true;
                            }
                        } else if (typeName.equals("WIFI")) {
                            if (networkInfo.isConnected()) {
                                isConnect = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure mid-loop keeps whatever was found before it, e.g. true if an earlier
            // network was already connected, and false otherwise.
            e.printStackTrace();
        }
        return isConnect;
    }
}
