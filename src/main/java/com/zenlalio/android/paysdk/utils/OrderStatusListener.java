package com.zenlalio.android.paysdk.utils;

public interface OrderStatusListener extends PayCallback<Object> {

    /**
     * 支付状态回调（非支付页面）
     * @param orderId 订单号
     * @param status 订单状态
     */
    void onOrderStatus(String orderId,int status);
}
