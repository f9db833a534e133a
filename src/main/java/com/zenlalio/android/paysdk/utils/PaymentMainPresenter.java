/*
 * Turns the signed session data in SignInfo plus the user's choices into JSON request bodies and
 * passes them to PaymentMainModel, with one CalculateCallback shared by all four requests. Each
 * method starts from PayApi.buildSignParams(signInfo), adds its own fields, serializes the map
 * with JsonUtils and parses it back into a JSONObject. If that JSON step throws, the error is only
 * logged and no request is sent, so the callback hears nothing for that call.
 */
package com.zenlalio.android.paysdk.utils;

import android.text.TextUtils;

import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.view.pay.bean.SelectAccount;
import com.zenlalio.android.paysdk.view.pay.bean.request.Goods;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.CouponsBean;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMainPresenter {

    /**
     * Receives the results of every request this presenter starts; it is passed unchanged to the
     * model.
     */
    public CalculateCallback callback;

    public PaymentMainModel paymentModel;

    public SignInfo signInfo;

    public PaymentMainPresenter(CalculateCallback callback, SignInfo signInfo) {
        this.callback = callback;
        paymentModel = new PaymentMainModel();
        this.signInfo = signInfo;
    }

    /**
     * Builds the price request: the configured amount, at most one coupon, at most one account
     * deduction and a single goods entry taken from SignInfo.
     */
    public void calculatePrice(OrderResponseConfig config, SelectAccount selectAccount, CouponsBean selectCoupons) {
        //获得鉴权参数
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);

        authMap.put("amount", config.getAmount());

        List<CouponsBean> couponList = new ArrayList<>();
        // A null coupon still sends an empty coupons list instead of leaving the key out.
        if (selectCoupons != null){
            couponList.add(selectCoupons);
        }
        authMap.put("coupons", couponList);

        //账户抵扣,优惠券选中状态
        List<Map<String, Object>> selectAccountList = new ArrayList<>();
        if (selectAccount != null) {
            // Only accountType and useValue are sent for the account here, while createOrder sends
            // the whole SelectAccount.
            Map<String, Object> selectAccountMap = new HashMap<>();
            selectAccountMap.put("accountType", selectAccount.getAccountType());
            selectAccountMap.put("useValue", selectAccount.getUseValue());
            selectAccountList.add(selectAccountMap);
        }
        authMap.put("accounts", selectAccountList);
        List<Goods> goodsListg = new ArrayList<>();
        //设置cp传递默认选中的一身商品
        Goods goods = new Goods();
        // Through SignInfoParser, goodsId comes from the point key of the sign JSON, name from
        // waresName and count from quantity.
        goods.setGoodsId(signInfo.getCpOrder());
        goods.setPrice(config.getAmount());
        goods.setName(signInfo.getAppId());
        goods.setCount(signInfo.getPrice());
        goodsListg.add(goods);
        authMap.put("goods", goodsListg);
        JSONObject paramsJson;
        try {
            String paramsStr = JsonUtils.toJson(authMap);
            paramsJson = new JSONObject(paramsStr);
            Logger.debug("PaymentMainPresenter", "[calculatePrice] JSON=" + paramsJson.toString());
            paymentModel.calculatePrice(paramsJson,callback);
        } catch (JSONException e) {
            Logger.error("PaymentMainPresenter", "[calculatePrice] JSONException=",e);
        }
    }

    /**
     * Builds the order request: the same single goods entry but priced from SignInfo's payKey, the
     * coupon and account lists, cpPrivate, orderAmount, the payAmount from config and the chosen
     * channel.
     */
    public void createOrder(OrderResponseConfig config, SelectAccount selectAccount, CouponsBean selectCoupons,String payChanne) {
        Logger.debug("PaymentMainPresenter", "createOrder call..");
        //获得鉴权参数
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);

        List<Goods> goodsListg = new ArrayList<>();
        //设置cp传递默认选中的一身商品
        Goods goods = new Goods();
        goods.setGoodsId(signInfo.getCpOrder());
        // getPayKey holds the price key of the sign JSON, so here the goods price is the caller's
        // price, not config.getAmount as in calculatePrice.
        goods.setPrice(signInfo.getPayKey());
        goods.setName(signInfo.getAppId());
        goods.setCount(signInfo.getPrice());
        goodsListg.add(goods);
        authMap.put("goods", goodsListg);

        List<CouponsBean> couponList = new ArrayList<>();
        if (selectCoupons != null){
            couponList.add(selectCoupons);
        }
        authMap.put("coupons", couponList);

        //账户抵扣,优惠券选中状态
        List<SelectAccount> selectAccountList = new ArrayList<>();
        // The account is included only when useValue is positive; a zero or negative deduction
        // sends an empty accounts list.
        if (selectAccount != null && selectAccount.getUseValue() > 0) {
        selectAccountList.add(selectAccount);
        }
        authMap.put("accounts", selectAccountList);

        authMap.put("",signInfo.getName());
        authMap.put("cpPrivate",signInfo.getCpPrivate());
        // orderAmount uses the same payKey value as the goods price above.
        authMap.put("orderAmount",signInfo.getPayKey());
        authMap.put("payAmount", config.getPayAmount());
        // The channel goes under pay_channel here but under payChannel in orderPay.
        authMap.put("pay_channel", payChanne);
        JSONObject paramsJson;
        try {
            String paramsStr = JsonUtils.toJson(authMap);
            paramsJson = new JSONObject(paramsStr);
            Logger.debug("PaymentMainPresenter", "[createOrder] JSON=" + paramsJson.toString());
            paymentModel.createOrder(paramsJson,callback);
        } catch (JSONException e) {
            Logger.error("PaymentMainPresenter", "[createOrder] JSONException=",e);
        }
    }

    public void cancelOrder(String orderId) {

        // An empty order id is dropped before any params are built, and no callback is made.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Logger.debug("PaymentMainPresenter", "cancelOrder orderId:" + orderId);
        //获得鉴权参数
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);
        JSONObject paramsJson;
        try {
            String paramsStr = JsonUtils.toJson(authMap);
            // Only the sign params are sent; the order id travels in the URL built by the model.
            paramsJson = new JSONObject(paramsStr);
            Logger.debug("PaymentMainPresenter", "[cancelOrder] JSON=" + paramsJson.toString());
            paymentModel.cancelOrder(orderId, paramsJson, callback);
        } catch (JSONException e) {
            Logger.error("PaymentMainPresenter", "[cancelOrder] JSONException=",e);
        }
    }

    public void orderPay(String orderId,String payChanne) {
        Logger.debug("PaymentMainPresenter", "orderPay call..");
        //获得鉴权参数
        Map<String, Object> authMap = PayApi.buildSignParams(signInfo);

        // payChanne is also passed on by itself so the model can choose which credentials field to
        // read from the response.
        authMap.put("payChannel", payChanne);
        JSONObject paramsJson;
        try {
            String paramsStr = JsonUtils.toJson(authMap);
            paramsJson = new JSONObject(paramsStr);
            Logger.debug("PaymentMainPresenter", "[orderPay] JSON=" + paramsJson.toString());
            paymentModel.orderPay(orderId, paramsJson,payChanne, callback);
        } catch (JSONException e) {
            Logger.error("PaymentMainPresenter", "[orderPay] JSONException=",e);
        }
    }
}
