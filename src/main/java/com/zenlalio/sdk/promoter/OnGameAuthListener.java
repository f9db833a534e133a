package com.zenlalio.sdk.promoter;

import com.zenlalio.account.api.CPErrInfo;

/**
 * 预装sdk授权结果回调
 */
public interface OnGameAuthListener {
    /**
     * These are the same three outcomes as CPOnGameAuthCodeListener, declared in a different
     * order.
     */
    void onCancel();

    void onResult(String authCode);

    void onError(CPErrInfo info);
}
