package com.zenlalio.android.paysdk.utils;

import com.zenlalio.account.net.BaseApi;
import com.zenlalio.android.paysdk.bean.SignInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 支付接口地址（主机取自应用后台的同一设置）与请求参数
 */
public class PayApi {
    /**
     * Read once when the class loads, so later host changes do not reach these URLs.
     */
    private static final String HOST = BaseApi.getServerHost();
    public static final String orderConfigUrl = HOST + "/pay/api/order/config";
    public static final String orderUrl = HOST + "/pay/api/order";
    public static final String payCalculateUrl = HOST + "/pay/api/order/calculate";
    public static final String payOrderUrl = HOST + "/pay/api/order/{orderId}/pay";
    public static final String queryOrderUrl = HOST + "/pay/api/order/{orderId}";
    public static final String cancelOrderUrl = HOST + "/pay/api/order/{orderId}/cancel";
    public static final String channelConfigUrl = HOST + "/pay/api/channel/{channel}/config";

    public static String fillOrderId(String url, String orderId) {
        // A null orderId leaves an empty path segment, e.g. "/pay/api/order//pay".
        return url.replace("{orderId}", orderId == null ? "" : orderId);
    }

    public static String getChannelConfigUrl(String channel) {
        return channelConfigUrl.replace("{channel}", channel == null ? "" : channel);
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 请求自带的 requestId；没有时生成一个并写入请求
     */
    public static String getRequestId(JSONObject params) {
        // With null params, a new id is returned but stored nowhere.
        String requestId = params == null ? "" : params.optString("requestId");
        if (requestId.isEmpty()) {
            requestId = generateRequestId();
            if (params != null) {
                try {
                    params.put("requestId", requestId);
                } catch (Exception e) {
                    Logger.e("PayApi", "getRequestId error:", e);
                }
            }
        }
        return requestId;
    }

    /**
     * 每个支付请求都带上的订单签名信息（字段按 SignInfoParser 存放的位置读取：appId 在 sign，
     * SignValue 在 gameNickname，cpOrder 在 name，price 在 payKey，waresName 在 appId）
     */
    public static Map<String, Object> buildSignParams(SignInfo signInfo) {
        // Key names sent to the server differ from the SignInfo getter names. Keep this mapping in
        // step with where the fields are stored.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", signInfo.getSign());
        params.put("openId", signInfo.getOpenId());
        params.put("accessToken", signInfo.getAccessToken());
        params.put("token", signInfo.getToken());
        params.put("cpOrder", signInfo.getName());
        params.put("price", signInfo.getPayKey());
        params.put("name", signInfo.getAppId());
        params.put("cpPrivate", signInfo.getCpPrivate());
        params.put("callbackUrl", signInfo.getCallbackUrl());
        params.put("sign", signInfo.gameNickname);
        params.put("version", signInfo.getVersion());
        // A new UUID on every call, so each request built from these params has its own id.
        params.put("requestId", generateRequestId());
        return params;
    }
}
