/*
 * Receives the results of OrderModel's four requests (config, channel check, order creation,
 * payment), plus load-end and error hooks. onSubscribe2 and onStart2 come from PayCallback.
 */
package com.zenlalio.android.paysdk.utils;

import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;

public interface OrderCallback extends PayCallback<Object> {
    void onConfigLoaded(OrderResponseConfig config);

    void onCheckResult(String useKfSdk, String payCode);

    /*用于获取订单结果*/
    void onOrderResult(boolean success, String orderId, String errorMessage);

    /*用于获取支付结果*/
    void onPayResult(boolean success, String payCode, String errorMessage, String payChannel);

    void onLoadFinished();

    void onLoadError(String errCode, String errMsg);

    void onError2(String msg);
}
