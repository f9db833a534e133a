package com.miraro.appdata;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * Hands the payment plugin's outcome to the merchant's result receiver and ends the plugin run.
 */
public final class MerchantNotifier {
    private static final MerchantNotifier INSTANCE = new MerchantNotifier();
    /**
     * The response code the merchant receives for every failure sent through here.
     */
    private static final String RESP_CODE_FAIL = "02";

    private MerchantNotifier() {
    }

    public static MerchantNotifier getInstance() {
        return INSTANCE;
    }

    public void callMerchantFail(String errorCode, String errorMsg) {
        ResponseParams result = new ResponseParams();
        result.respCode = RESP_CODE_FAIL;
        result.errorCode = errorCode;
        result.respMsg = errorMsg;
        SdkState state = SdkState.getInstance();
        // The run is marked ended before the receiver is told, and even when no receiver is set.
        state.setPluginStarted(false);
        PayResultReceiver receiver = state.getMerchantCallResultReceive();
        // With no receiver registered the result is dropped.
        if (receiver != null) {
            receiver.onIpaynowTransResult(result);
        }
    }
}
