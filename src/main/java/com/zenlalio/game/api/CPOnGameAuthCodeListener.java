package com.zenlalio.game.api;

import com.zenlalio.account.api.CPErrInfo;

/**
 * 游戏授权码结果回调
 */
public interface CPOnGameAuthCodeListener {
    /**
     * Success delivers the authorization code. Cancel and failure come through the other two
     * methods.
     */
    void onResult(String authCode);

    void onCancel();

    void onError(CPErrInfo info);
}
