// Stand-in for the old Alipay SDK's obfuscated device-info helper com.alipay.sdk.util.b (no served
// alipaysdk has it): per context, a() gives the phone's device id (IMEI) and b() the SIM serial,
// both read from TelephonyManager; "" where the system withholds them.
package com.alipay.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class b {
    private final TelephonyManager telephony;

    private b(Context context) {
        this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** The device id (IMEI). */
    public String a() {
        try {
            String id = telephony == null ? null : telephony.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM card's serial number. */
    public String b() {
        try {
            String serial = telephony == null ? null : telephony.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }
}
