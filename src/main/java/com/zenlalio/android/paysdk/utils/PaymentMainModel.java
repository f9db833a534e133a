/*
 * Sends the four payment requests (price calculation, order creation, payment and cancellation)
 * through one CPNetUtil. Each posts a JSON body to a PayApi URL and turns the DataListener events
 * into CalculateCallback calls. Every method captures a request id and a start time and passes
 * them both to the network layer and to the ApiAbilityInfo reported to StatisticsUtils, so both
 * describe the same request. Responses carry their payload in a data field; an empty data field or
 * a JSON exception counts as failure. createOrder reports the orderId that the URLs of orderPay
 * and cancelOrder are filled with.
 */
package com.zenlalio.android.paysdk.utils;

import android.text.TextUtils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.android.paysdk.view.pay.bean.response.calculate.CalculateResponse;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class PaymentMainModel {

    /**
     * One network helper per model; all four requests go through it.
     */
    public CPNetUtil netUtil;

    public PaymentMainModel() {
        this.netUtil = new CPNetUtil();
    }


    /**
     * Cancels an order whose id goes into the URL and reports the outcome as onResult(success,
     * orderId). An empty orderId returns without any callback.
     */
    public void cancelOrder(final String orderId, JSONObject paramsJson, final CalculateCallback callback) {

        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        final String requestId = PayApi.getRequestId(paramsJson);
        final String urlPath = PayApi.fillOrderId(PayApi.cancelOrderUrl,orderId);
        final long netRequestStartTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(urlPath, paramsJson, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.error("PaymentMainModel", "[cancelOrder][onError] Throwable:",e);
                callback.onStart2();
                callback.onResult(false,orderId);

            }

            @Override
            public void onErrorMessage(String code, String msg) {
                Logger.debug("PaymentMainModel", "[cancelOrder] onErrorMessage:errCode:"+code+" error:"+msg);
                // A server error message is passed through onSuccess(msg) before onResult(false,
                // orderId), so on this path the callback receives the message text first.
                callback.onSuccess(msg);
                callback.onResult(false,orderId);
            }

            @Override
            public void onSubScribe(Disposable disposable) {
                callback.onError2("");
                callback.onSubscribe2(disposable);
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("PaymentMainModel", "[cancelOrder] onSuccess:" + json);
                callback.onStart2();
                // Cancellation is judged by the transport alone: any successful response counts,
                // and its body is not parsed.
                callback.onResult(true,orderId);
                ApiAbilityInfo abilityInfo = InfoFactory.getInstance()
                        .createApiAbilityInfo(urlPath, netRequestStartTime, requestId);
                StatisticsUtils.reportApiAbilitySuccess(abilityInfo);
            }
        }, netRequestStartTime, requestId);
    }


    /**
     * Asks for payment credentials for an existing order and reports onResultDetail(success,
     * payData, message, payChannel). payChannel decides where in the response the credentials are
     * read, so it must match the channel sent in paramsJson.
     */
    public void orderPay(String orderId, JSONObject paramsJson, final String payChannel, final CalculateCallback callback) {

        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        final String requestId = PayApi.getRequestId(paramsJson);
        final String urlPath = PayApi.fillOrderId(PayApi.payOrderUrl,orderId);
        final long netRequestStartTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(urlPath, paramsJson, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.error("PaymentMainModel", "[orderPay][onError] Throwable:",e);
                callback.onStart2();
                callback.onResultDetail(false,"","",payChannel);

            }

            @Override
            public void onErrorMessage(String code, String msg) {
                Logger.debug("PaymentMainModel", "[orderPay] onErrorMessage:errCode:"+code+" error:"+msg);
                callback.onStart2();
                // The message is the code followed directly by the text with no separator; for
                // example, code E1 with msg busy gives E1busy.
                callback.onResultDetail(false,"",""+code+msg+"",payChannel);
            }

            @Override
            public void onSubScribe(Disposable disposable) {
                callback.onError2("");
                callback.onSubscribe2(disposable);
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("PaymentMainModel", "[orderPay] onSuccess:" + json);
                callback.onStart2();
                // The ability and error infos are built before parsing so that every success or
                // failure branch below can report with them.
                ApiAbilityInfo abilityInfo = InfoFactory.getInstance()
                        .createApiAbilityInfo(urlPath, netRequestStartTime, requestId);
                CPErrInfo errDataInfo = InfoFactory.getInstance()
                        .createParseNetworkDataErrInfo();

                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String payresult = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(payresult)) {
                        //parse resultinfo
                        JSONObject resultinfo = new JSONObject(payresult);
                        String payData = "" ;
                        // For wx_app the credentials are a plain string. A null payChannel throws
                        // here and is caught below as a parse error.
                        if (payChannel.equals("wx_app")){
                          payData = resultinfo.optString("credentials");
                        }else {
                            // 其他渠道的 credentials 为对象，按渠道取出支付参数
                            JSONObject credentialsinfo = resultinfo
                                    .optJSONObject("credentials");
                            // Each listed channel reads its own key from the credentials object.
                            // If credentials is absent, optJSONObject returns null and the
                            // resulting exception is caught as a parse error. An unlisted channel
                            // leaves payData empty, which ends in the failure branch.
                            switch (payChannel) {
                        case "yl_app":
                                payData = credentialsinfo.optString("PayTransID");
                              // serverMode is changed only when the response contains it. The
                              // value lands in a shared static, so every later reader of
                              // CoolpadPayConfig sees it.
                              if (credentialsinfo.has("serverMode")) {
                                  CoolpadPayConfig.serverMode = credentialsinfo.optString("serverMode", "00");
                              }
                                break;
                            case "wx_native":
                                payData = credentialsinfo.optString("codeurl");
                                break;
                        case "now_ali":
                        case "now_wx":
                        case "ali_app":
                            payData = credentialsinfo.optString("sdkParam");
                            break;
                            }
                        }
                        Logger.debug("PaymentMainModel", "[payData:" + payData
                                + "][payChannel:" + payChannel + "]");

                        // Only a non-empty payData counts as success; a missing key gives an empty
                        // string from optString and falls through to the failure report.
                        if (!TextUtils.isEmpty(payData)) {
                            callback.onResultDetail(true,payData,"",payChannel);
                            StatisticsUtils.reportApiAbilitySuccess(abilityInfo);
                            return;
                        }
                    }
                    callback.onResultDetail(false,"","",payChannel);
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                } catch (Exception e) {
                    Logger.error("PaymentMainModel", "[orderPay] Exception:e:",e);
                    // Parse failures send the localized parse-error string, found through
                    // ResIdUtils, as the message, unlike the empty message used for an empty
                    // payload.
                    callback.onResultDetail(false,"",Utils.getApplication()
                            .getString(ResIdUtils
                                    .getStringResId("R.string.cp_library_network_parse_data_error")),payChannel);
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                }

            }
        }, netRequestStartTime, requestId);

    }


    /**
     * Posts the price request to a fixed URL and delivers a CalculateResponse through
     * onCalculateResult. Transport and parse errors deliver null, while a server error message or
     * an empty data field goes through onSuccess instead, so callers must handle both channels.
     */
    public void calculatePrice(JSONObject paramsJson, final CalculateCallback callback) {
        Logger.debug("PaymentMainModel", "calculatePrice call..");
        final String requestId = PayApi.getRequestId(paramsJson);
        final String urlPath = PayApi.payCalculateUrl;
        final long netRequestStartTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(urlPath, paramsJson, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.error("PaymentMainModel", "[calculatePrice][onError] Throwable:",e);
                callback.onStart2();
                callback.onCalculateResult(null);
            }

            @Override
            public void onSubScribe(Disposable disposable) {
                callback.onSubscribe2(disposable);
            }

            @Override
            public void onErrorMessage(String code, String msg) {
                Logger.debug("PaymentMainModel", "[calculatePrice] onErrorMessage:errCode:"+code+" error:"+msg);
                callback.onStart2();
                // The error text passed on is code and message joined, in the same format as
                // orderPay.
                callback.onSuccess(""+code+msg+"");
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("PaymentMainModel", "[calculatePrice] onSuccess:" + json);
                callback.onStart2();
                ApiAbilityInfo abilityInfo = InfoFactory.getInstance()
                        .createApiAbilityInfo(urlPath, netRequestStartTime, requestId);
                CPErrInfo errDataInfo = InfoFactory.getInstance()
                        .createParseNetworkDataErrInfo();

                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String payresult = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(payresult)) {
                        // JsonUtils maps the whole data string onto CalculateResponse; a mapping
                        // exception is caught below and reported as a null result.
                        CalculateResponse calculateResponse = JsonUtils.fromJson(payresult,CalculateResponse.class);
                        callback.onCalculateResult(calculateResponse);
                        StatisticsUtils.reportApiAbilitySuccess(abilityInfo);
                        return;
                    }
                    // An empty payload is reported through onSuccess with an empty string, not
                    // through onCalculateResult.
                    callback.onSuccess("");
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                } catch (Exception e) {
                    Logger.error("PaymentMainModel", "[calculatePrice] Exception:",e);
                    callback.onCalculateResult(null);
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                }

            }
        }, netRequestStartTime, requestId);
    }

    /**
     * Creates an order from the prepared body and reports onResultCode(success, orderId, message).
     * Success needs a non-empty orderId inside data.
     */
    public void createOrder(JSONObject paramsJson, final CalculateCallback callback) {
        Logger.debug("PaymentMainModel", "[createOrder] call..");
        final String requestId = PayApi.getRequestId(paramsJson);
        final String urlPath = PayApi.orderUrl;
        final long netRequestStartTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(urlPath, paramsJson, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.error("PaymentMainModel", "[createOrder][onError] Throwable:",e);
                callback.onStart2();
                callback.onResultCode(false,"","");
            }

            @Override
            public void onErrorMessage(String code, String msg) {
                Logger.debug("PaymentMainModel", "[createOrder] onErrorMessage:errCode:"+code+" error:"+msg);
                callback.onStart2();
                callback.onResultCode(false,"",""+code+msg+"");
            }

            @Override
            public void onSubScribe(Disposable disposable) {
                callback.onSubscribe2(disposable);
                callback.onError2("");
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("PaymentMainModel", "[createOrder] onSuccess:" + json);
                callback.onStart2();
                ApiAbilityInfo abilityInfo = InfoFactory.getInstance()
                        .createApiAbilityInfo(urlPath, netRequestStartTime, requestId);
                CPErrInfo errDataInfo = InfoFactory.getInstance()
                        .createParseNetworkDataErrInfo();

                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String payresult = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(payresult)) {
                        JSONObject resultJsonObject = new JSONObject(payresult);
                        String orderId = resultJsonObject.optString("orderId");
                        // A data object without orderId is a failure and is reported with an empty
                        // id and an empty message.
                        if (!TextUtils.isEmpty(orderId)) {
                            callback.onResultCode(true,orderId,"");
                            StatisticsUtils.reportApiAbilitySuccess(abilityInfo);
                            return;
                        }
                    }
                    callback.onResultCode(false,"","");
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                } catch (Exception e) {
                    Logger.error("PaymentMainModel", "[createOrder] Exception:",e);
                    // On a parse failure the localized parse-error string is the message and the
                    // order id is empty.
                    callback.onResultCode(false,"",""+Utils.getApplication()
                            .getString(ResIdUtils
                                    .getStringResId("R.string.cp_library_network_parse_data_error"))+"");
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                }

            }
        }, netRequestStartTime, requestId);
    }

}
