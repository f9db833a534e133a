/*
 * Static device-id facade in which only the OAID is looked up for real, by reading the global
 * setting "coolos.oaid". The AAID, VAID, UDID, IMEI and version getters return empty strings, and
 * isCoolOs returns true. init must run before getOAID, because getOAID dereferences mContext,
 * which is null until init stores it. init registers the callback under mLock and then at once
 * delivers the OAID to every pending callback and empties the list. Callbacks therefore run on the
 * caller's thread before init returns.
 */
package com.miraro.deviceid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceIdManager {

    private static final String SDK_VERSION = "1.1.0_direct";
    private static final String LOG_TAG = "deviceidsdk";
    private static final String DEVICEIDMANAGER_SERVICE_PACKAGENAME = "com.miraro.deviceidsupport";
    private static final String DEVICEIDMANAGER_SERVICE_CLASSNAME = "com.miraro.deviceidsupport.DeviceIdService";

    private static boolean isSuccess = false;
    private static Context mContext;
    private static boolean DEBUG = false;
    private static Object mLock = new Object();
    /**
     * Pending callbacks guarded by mLock; the list is emptied after each trigger.
     */
    private static List<IDeviceIdCallback> mCallbacks = new ArrayList<>();


    /**
     * 获得AAID
     */
    public static String getAAID() {
        return "";
    }

    /**
     * 获得OAID
     */
    public static String getOAID() {
        // A null or empty setting value is returned as "", so callers never get null here.
        String oaid = Settings.Global.getString(mContext.getContentResolver(), "coolos.oaid");
        if (TextUtils.isEmpty(oaid)) {
            return "";
        } else {
            return oaid;
        }
    }


    /**
     * 获得VAID
     */
    public static String getVAID() {
        return "";
    }

    /**
     * 获得UDID
     */
    public static String getUDID() {
        return "";
    }

    public static String getCoolOsVersion() { return ""; }

    public static boolean isCoolOs() { return true; }

	public static String getIMEI() {
    	return "";
    }

	/**
	 * A null context throws NullPointerException after the debug branch. The contains check drops
	 * duplicates only while callbacks are still pending. Because the list is cleared right after,
	 * passing the same callback in a later call fires it again. A null callback is added and then
	 * dereferenced in triggerCallbck, which throws NullPointerException.
	 */
	public static void init(Context context, IDeviceIdCallback callback) {
        boolean debug = DEBUG;
        if (debug) {
            StringBuilder sb = new StringBuilder();
            sb.append("sdk_version:");
            sb.append(SDK_VERSION());
        }
        if (context != null) {
            mContext = context;
            synchronized (mLock) {
                if (!mCallbacks.contains(callback)) {
                    if (DEBUG) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("add callback:");
                        sb2.append(callback);
                    }
                    mCallbacks.add(callback);
                }
            }
            triggerCallbck();
            return;
        }
        throw new NullPointerException("Context must not null");
    }

    public static void unbind() {
    }

    public static void DEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static String SDK_VERSION() {
        return "1.1.0_direct";
    }


    /**
     * Calls getOAID again for each callback while holding mLock, then clears the list so each
     * registered callback is notified once per trigger.
     */
    private static void triggerCallbck() {
        if (mCallbacks != null) {
            synchronized (mLock) {
                for (int i = 0; i < mCallbacks.size(); i++) {
                    mCallbacks.get(i).onObtainSuccess(getOAID());
                }
                mCallbacks.clear();
            }
        }
    }

}
