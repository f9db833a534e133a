/*
 * Runs the network calls of the payment flow and turns each reply into OrderCallback events.
 * getOrderConfig, createOrder and orderPay POST a JSON body through the shared CPNetUtil, and
 * checkKfValid sends a GET to a channel-specific URL. Each call keeps its start time and request
 * id, so onSuccess can build an ApiAbilityInfo and report success or failure through
 * StatisticsUtils. The POST replies carry their payload under a "data" key. orderPay needs an
 * orderId, such as the one createOrder passes to onOrderResult.
 */
package com.zenlalio.android.paysdk.utils;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class OrderModel {

    /**
     * One CPNetUtil per model, reused by every request. It is public and non-final, so it can be
     * swapped.
     */
    public CPNetUtil netUtil;

    public OrderModel() {
        netUtil = new CPNetUtil();
    }

    /**
     * The result comes back through onConfigLoaded when "data" parses into an OrderResponseConfig.
     * Otherwise it comes back through onLoadError: "-1" with a message for an empty payload or a
     * parse failure, or the server's own code and text.
     */
    public void getOrderConfig(JSONObject jsonObject, final OrderCallback callback) {
        Logger.d("CoolPaySDKModel","getOrderConfig call..");
        // The id is taken from the request body and passed both to the net call and to the
        // ApiAbilityInfo, so the report matches the request.
        final String requestId = PayApi.getRequestId(jsonObject);
        final String url = PayApi.orderConfigUrl;
        // Captured before the request starts, so the report built in onSuccess carries the moment
        // the call began.
        final long startTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(url, jsonObject, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.e("CoolPaySDKModel", "[onError] Throwable:", e);
                // The message is resolved by resource name through ResIdUtils. onStart2 is not
                // called on this path, unlike the other two.
                callback.onLoadError("-1", Utils.getApplication().getString(ResIdUtils.getStringResId("R.string.cp_library_network_connect_failed_retry")));
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                Logger.d("CoolPaySDKModel", "[getOrderConfig] onErrorMessage:errCode:" + errCode + " error:" + error);
                // onStart2 always comes before the outcome, both here and in onSuccess.
                callback.onStart2();
                callback.onLoadError(errCode,error);
            }

            @Override
            public void onSubScribe(Disposable disposable2) {

                callback.onSubscribe2(disposable2);
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("CoolPaySDKModel", "[getOrderConfig] onSuccess:" + response);
                callback.onStart2();
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, requestId);
                // Built up front but used only on the failure branches below.
                CPErrInfo cPErrInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives "" for a missing key, so a missing payload and an empty
                    // payload both take the else branch.
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        OrderResponseConfig config = JsonUtils.fromJson(data, OrderResponseConfig.class);
                        callback.onConfigLoaded(config);
                        // The callback runs inside the try. If onConfigLoaded throws, the catch
                        // below still sends onLoadError and a failure report.
                        StatisticsUtils.reportApiAbilitySuccess(apiAbilityInfo);
                    } else {
                        callback.onLoadError("-1", "error: data is empty!");
                        StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                    }
                } catch (Exception e) {
                    Logger.e("CoolPaySDKModel", "[getOrderConfig] error:", e);
                    StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                    callback.onLoadError("-1", Utils.getApplication().getString(ResIdUtils.getStringResId("R.string.cp_library_network_parse_data_error")));
                }
            }
        }, startTime, requestId);
    }

    /**
     * Every outcome goes through onOrderResult. Success is (true, orderId, "") only when
     * data.orderId is non-empty. A missing payload or id gives (false, "", ""). A server error
     * joins code and text with no separator, so "1001" and "bad sign" become "1001bad sign".
     */
    public void createOrder(JSONObject jsonObject, final OrderCallback callback) {
        final String requestId = PayApi.getRequestId(jsonObject);
        final String url = PayApi.orderUrl;
        final long startTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(url, jsonObject, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.e("CoolPaySDKModel", "[createOrder][onError] Throwable:", e);
                String errMsg = Utils.getApplication().getString(ResIdUtils.getStringResId("R.string.cp_library_network_connect_failed_retry"));
                callback.onOrderResult(false, "", errMsg);
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                Logger.d("CoolPaySDKModel", "[createOrder] onErrorMessage:errCode:" + errCode + " error:" + error);
                callback.onOrderResult(false, "", errCode + error + "");
            }

            @Override
            public void onSubScribe(Disposable disposable2) {
                callback.onSubscribe2(disposable2);
                // Unlike getOrderConfig and checkKfValid, subscribing here also fires onError2
                // with an empty message right after the disposable is handed over.
                callback.onError2("");
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("CoolPaySDKModel", "[createOrder] onSuccess:" + response);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, requestId);
                CPErrInfo cPErrInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // "data" can be a nested object (optString returns its JSON text) or a
                        // string holding JSON. Both are parsed again here, and anything else
                        // throws into the catch.
                        jsonObject = new JSONObject(data);
                        String orderId = jsonObject.optString("orderId");
                        if (!TextUtils.isEmpty(orderId)) {
                            callback.onOrderResult(true, orderId, "");
                            StatisticsUtils.reportApiAbilitySuccess(apiAbilityInfo);
                        } else {
                            callback.onOrderResult(false, "", "");
                            StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                        }
                    } else {
                        callback.onOrderResult(false, "", "");
                        StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                    }
                }catch (Exception e){
                    Logger.e("CoolPaySDKModel", "[createOrder] Exception:", e);
                    callback.onOrderResult(false, "",
                            Utils.getApplication().getString(ResIdUtils.getStringResId("R.string.cp_library_network_parse_data_error"))+"");
                    StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                }
            }
        }, startTime, requestId);
    }

    /**
     * An empty orderId returns without any callback, so the caller gets no onPayResult. payChannel
     * is echoed back unchanged on every outcome.
     */
    public void orderPay(String orderId, JSONObject jsonObject, final String payChannel, final OrderCallback callback) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final String requestId = PayApi.getRequestId(jsonObject);
        // The order id is inserted into the pay URL template by PayApi, so each order posts to its
        // own path.
        final String url = PayApi.fillOrderId(PayApi.payOrderUrl, orderId);
        final long startTime = System.currentTimeMillis();
        netUtil.postNetJSONDataWithReport(url, jsonObject, new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.e("CoolPaySDKModel", "[orderPay][onError] Throwable:", e);
                // Transport failures report an empty message here, while createOrder reports a
                // localized one.
                callback.onPayResult(false, "", "", payChannel);
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                Logger.d("CoolPaySDKModel", "[orderPay] onErrorMessage:errCode:" + errCode + " error:" + error);
                callback.onPayResult(false, "", errCode + error + "", payChannel);
            }

            @Override
            public void onSubScribe(Disposable disposable2) {
                callback.onSubscribe2(disposable2);
                callback.onError2("");
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("CoolPaySDKModel", "[orderPay] onSuccess:" + response);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, requestId);
                CPErrInfo cPErrInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        jsonObject = new JSONObject(data);
                        JSONObject credentials = jsonObject.optJSONObject("credentials");
                        // If "credentials" is absent, optJSONObject returns null and this call
                        // throws. The catch then reports a pay failure with the parse-error text.
                        // On success the sdkParam string is passed in onPayResult's payCode slot.
                        String payData = credentials.optString("sdkParam", "");
                        Logger.d("CoolPaySDKModel", "[payData:" + payData + "][payChannel:" + payChannel + "]");
                        if (!TextUtils.isEmpty(payData)) {
                            callback.onPayResult(true, payData, "", payChannel);
                            StatisticsUtils.reportApiAbilitySuccess(apiAbilityInfo);

                        } else {
                            callback.onPayResult(false, "", "", payChannel);
                            StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                        }
                    } else {
                        callback.onPayResult(false, "", "", payChannel);
                        StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                    }
                }catch (Exception e){
                    Logger.e("CoolPaySDKModel", "[orderPay] Exception:e:", e);
                    callback.onPayResult(false, "",
                            Utils.getApplication().getString(ResIdUtils.getStringResId("R.string.cp_library_network_parse_data_error")),
                            payChannel);
                    StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, cPErrInfo);
                }
            }
        }, startTime, requestId);
    }

    /**
     * Sends a GET with empty params, so the request id is generated fresh rather than taken from a
     * body. Every failure, whether network, server message or parse, ends in onLoadFinished with
     * no error detail.
     */
    public void checkKfValid(String payChannel, final OrderCallback callback) {
        Logger.d("CoolPaySDKModel","getOrderConfig call..");
        final String requestId = PayApi.generateRequestId();
        final String url = PayApi.getChannelConfigUrl(payChannel);
        final long startTime = System.currentTimeMillis();
        netUtil.getNetDataWithReport(url, new HttpParams(), new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.e("CoolPaySDKModel", "[checkKfValid] onError:Throwable:", e);
                callback.onLoadFinished();
            }

            @Override
            public void onErrorMessage(String errCode, String error) {
                Logger.d("CoolPaySDKModel", "[checkKfValid] onErrorMessage:errCode:" + errCode + " error:" + error);
                callback.onLoadFinished();
            }

            @Override
            public void onSubScribe(Disposable disposable2) {
                Logger.d("CoolPaySDKModel", "[checkKfValid] onSubScribe call..");
                callback.onSubscribe2(disposable2);
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("CoolPaySDKModel", "[checkKfValid] onSuccess:" + response);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(url, startTime, requestId);
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // A missing "data" or "pay" object makes the next call throw. The catch
                    // reports a parse failure.
                    JSONObject payObject = dataObject.optJSONObject("pay");
                    // The "unknown" default lets the caller tell an absent customerSdk from a
                    // present one. payChannelCode defaults to "".
                    String useKfSdk = payObject.optString("customerSdk", "unknown");
                    String payCode = payObject.optString("payChannelCode");
                    // No emptiness check is made here, so any reply that has both objects counts
                    // as a success.
                    callback.onCheckResult(useKfSdk, payCode);
                    StatisticsUtils.reportApiAbilitySuccess(apiAbilityInfo);
                }catch (Exception e){
                    Logger.e("CoolPaySDKModel", "[checkKfValid] onSuccess:Exception:", e);
                    callback.onLoadFinished();
                    StatisticsUtils.reportApiAbilityFailure(apiAbilityInfo, InfoFactory.getInstance().createParseNetworkDataErrInfo());
                }
            }
        }, startTime, requestId);
    }
}
