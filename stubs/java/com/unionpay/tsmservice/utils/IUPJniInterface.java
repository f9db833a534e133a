// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice.utils;

/**
 * The native key exchange of the TSM SDK. No native library is here: the session key is kept in
 * memory and messages pass through unchanged.
 */
public class IUPJniInterface {
    private static String sessionKey = "";

    public static String mSK() {
        return sessionKey;
    }

    public static void sSK(String key) {
        sessionKey = key;
    }

    public static String rER(String publicKeyMessage, String key) {
        return publicKeyMessage;
    }

    public static String dMG(String message, int cryptType) {
        return message;
    }

    public static void uSKT(String packageName, String key) {
        sessionKey = key;
    }
}
