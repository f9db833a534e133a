/*
 * Stores and reads string preferences encrypted by TripleDesCipher under CryptoHelper's key and
 * kept as hex text in SharedPrefsStore. Both operations hold the class lock.
 */
package com.miraro.appdata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPreferences {


    /**
     * Returns null when the context is null, the file name or key is empty, nothing non-empty is
     * stored, or decryption throws.
     */
    public static String getString(Context context, String fileName, String key) {
        String result = null;
        synchronized (EncryptedPreferences.class) {
            if (context != null && !AppStringUtils.isEmpty(fileName) && !AppStringUtils.isEmpty(key)) {
                try {
                    String encrryStr = SharedPrefsStore.getString(context, fileName, key, "");
                    if (AppStringUtils.isEmpty(encrryStr)) {
                        return null;
                    }
                    result = TripleDesCipher.decryptFromHex(CryptoHelper.getKey(), encrryStr);
                } catch (Throwable t) {
                }
            }
        }
        return result;
    }

    public static void putString(Context context, String fileName, String key, String value) {
        synchronized (EncryptedPreferences.class) {
            if (!AppStringUtils.isEmpty(fileName) && !AppStringUtils.isEmpty(key) && context != null) {
                try {
                    // Any failure while encrypting or saving is swallowed, and nothing is reported
                    // to the caller. Only this one key is written.
                    String encrryStr = TripleDesCipher.encryptToHex(CryptoHelper.getKey(), value);
                    Map<String, String> prefParams = new HashMap<>();
                    prefParams.put(key, encrryStr);
                    SharedPrefsStore.putAll(context, fileName, prefParams);
                } catch (Throwable t) {
                }
            }
        }
    }
}
