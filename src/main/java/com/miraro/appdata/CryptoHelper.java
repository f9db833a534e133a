package com.miraro.appdata;

import java.util.Collections;
import java.util.UUID;

/**
 * The key EncryptedPreferences encrypts with (Triple DES, TripleDesCipher): 24 random characters
 * made on first use and kept in the app's own preferences, so values written in one run can be
 * read in the next. Needs AppContextHolder.context.
 */
final class CryptoHelper {
    private static final String KEY_FILE = "encrypted_preferences_key";
    private static final String KEY_NAME = "key";

    private CryptoHelper() {
    }

    static synchronized String getKey() {
        String key = SharedPrefsStore.getString(AppContextHolder.context, KEY_FILE, KEY_NAME, "");
        if (AppStringUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            SharedPrefsStore.putAll(AppContextHolder.context, KEY_FILE, Collections.singletonMap(KEY_NAME, key));
        }
        return key;
    }
}
