package com.zenlalio.android.paysdk.utils;

import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.view.pay.bean.request.Goods;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付入口页的流程：取订单配置，客服支付渠道检查，直接下单与拉起支付；结果回到 OrderCallback
 */
public class CoolPaySDKPresenter {

    public OrderCallback callback;

    public OrderModel orderModel;

    public SignInfo signInfo;

    public CoolPaySDKPresenter(OrderCallback callback, SignInfo signInfo) {
        this.callback = callback;
        this.signInfo = signInfo;
    }

    public void init() {
        orderModel = new OrderModel();
        StatisticsUtils.sendPayFetchStart(signInfo);
    }

    public void loadOrderConfig() {
        Logger.debug("CoolPaySDKPresenter", "loadOrderConfig call..");
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);
        authMap.put("goods", buildGoods());
        JSONObject params = toJson(authMap);
        if (params != null) {
            orderModel.getOrderConfig(params, callback);
        }
    }

    public void checkKfConfig() {
        Logger.debug("CoolPaySDKPresenter", "checkKfConfig call..");
        orderModel.checkKfValid(signInfo.getPayUrl(), callback);
    }

    public void createOrder() {
        Logger.debug("CoolPaySDKPresenter", "createOrder call..");
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);
        authMap.put("goods", buildGoods());
        authMap.put("orderAmount", signInfo.getPayKey());
        JSONObject params = toJson(authMap);
        if (params != null) {
            orderModel.createOrder(params, callback);
        }
    }

    public void payOrder(String orderId, String payChannel) {
        Logger.debug("CoolPaySDKPresenter", "payOrder call.. orderId:" + orderId);
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);
        authMap.put("payChannel", payChannel);
        JSONObject params = toJson(authMap);
        if (params != null) {
            orderModel.orderPay(orderId, params, payChannel, callback);
        }
    }

    public void destroy() {
        orderModel = null;
        callback = null;
    }

    /**
     * cp 传入的默认商品（与支付页下单时的商品一致）
     */
    private List<Goods> buildGoods() {
        List<Goods> goodsList = new ArrayList<>();
        Goods goods = new Goods();
        goods.setGoodsId(signInfo.getCpOrder());
        goods.setPrice(signInfo.getPayKey());
        goods.setName(signInfo.getAppId());
        goods.setCount(signInfo.getPrice());
        goodsList.add(goods);
        return goodsList;
    }

    private JSONObject toJson(Map<String, Object> authMap) {
        try {
            return new JSONObject(JsonUtils.toJson(authMap));
        } catch (JSONException e) {
            Logger.error("CoolPaySDKPresenter", "toJson JSONException=", e);
            return null;
        }
    }
}
