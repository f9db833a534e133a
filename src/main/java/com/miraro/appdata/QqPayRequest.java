// Stands in for the QQ wallet open SDK's pay request (com.tencent.mobileqq.openpay, not served by any registry).
package com.miraro.appdata;

import android.text.TextUtils;

/**
 * A QQ wallet payment order as the server signed it.
 */
public class QqPayRequest {
    public String appId;
    public String callbackScheme;
    public long timeStamp;
    public String serialNumber;
    public String tokenId;
    public String pubAcc;
    public String nonce;
    public String bargainorId;
    public String sig;
    public String sigType;

    /** Every field the wallet needs is set (pubAcc is optional). */
    public boolean checkParams() {
        // An empty string fails the same as null, and a timeStamp of zero or less fails.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(callbackScheme) && timeStamp > 0
                && !TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(tokenId)
                && !TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(bargainorId)
                && !TextUtils.isEmpty(sig) && !TextUtils.isEmpty(sigType);
    }
}
