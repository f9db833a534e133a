package com.zenlalio.android.paysdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 扫码支付：生成付款二维码，查询订单状态（结果交给 OrderStatusListener）
 */
public class QrCodeHelper {
    private final OrderStatusListener listener;
    private final PayScanCodeModel model;

    public QrCodeHelper(OrderStatusListener listener) {
        this.listener = listener;
        this.model = new PayScanCodeModel();
    }

    public Bitmap createQrCode(String url) {
        // A square bitmap 200 dp wide, converted to pixels, e.g. 600 px at density 3.
        int size = DimenUtils.dp2px(200f);
        return QrCodeUtils.createQRCodeBitmap(url, size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
    }

    public void queryOrderStatus(String orderId) {
        // The status result goes to the listener given in the constructor.
        model.queryOrderStatus(orderId, listener);
    }
}
