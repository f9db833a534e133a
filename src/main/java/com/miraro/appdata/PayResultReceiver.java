package com.miraro.appdata;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * The merchant's receiver of the payment plugin's result.
 */
public interface PayResultReceiver {
    /**
     * Receives the plugin's result parameters for one payment.
     */
    void onIpaynowTransResult(ResponseParams result);
}
