// Stand-in for UnionPay control's obfuscated logger com.unionpay.mobile.android.utils.k (not served by
// any registry): a debug line under the given tag.
package com.unionpay.mobile.android.utils;

import android.util.Log;

public final class k {
    private k() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
