/*
 * Callback through which a finished payment's CoolPayResult reaches the caller.
 */
package com.zenlalio.android.paysdk.base;

import com.zenlalio.android.paysdk.base.common.CoolPayResult;

public interface IPayResult {

    void onResult(CoolPayResult coolPayResult);
}
