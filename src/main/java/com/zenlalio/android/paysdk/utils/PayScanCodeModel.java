/*
 * Asks the server once for an order's status and reports it through an OrderStatusListener. The
 * polling flag keeps queries from overlapping: it is set just before the request and cleared in
 * onError, onErrorMessage and onSuccess, so a call made while one is in flight is ignored. On a
 * successful response the data field is parsed into an order id and an integer status. An empty
 * data field, a parse error or a server error message is reported as status -1, and the outcome of
 * a successful response is also sent to StatisticsUtils.
 */
package com.zenlalio.android.paysdk.utils;

import android.text.TextUtils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.CPNetUtil;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class PayScanCodeModel {

    public CPNetUtil netUtil;

    /**
     * True while a query is in flight. It is shared by every call on this instance and is reset
     * only by the three result callbacks below.
     */
    public boolean polling = false;

    public PayScanCodeModel() {
        this.netUtil = new CPNetUtil();
    }

    public void queryOrderStatus(final String orderId, final OrderStatusListener listener) {

        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // A second call while a query is pending returns with no callback at all, so that caller
        // never receives a status for it.
        if (polling) {
            return;
        }
        // The request id and start time are captured once and used twice: they are passed to the
        // network call and, in onSuccess, used to build the ApiAbilityInfo for the statistics
        // report.
        final String requestId = PayApi.generateRequestId();
        final String urlPath = PayApi.fillOrderId(PayApi.queryOrderUrl,orderId);
        final long netRequestStartTime = System.currentTimeMillis();
        polling = true;
        netUtil.postNetJSONDataWithReport(urlPath, new JSONObject(), new CPNetUtil.DataListener() {
            @Override
            public void onError(Throwable e) {
                Logger.error("PayScanCodeModel", "[onError] Throwable:",e);
                // A transport error calls only onStart2 and never onOrderStatus, so the listener
                // gets no status for this query and must retry itself.
                listener.onStart2();
                polling = false;

            }

            @Override
            public void onSubScribe(Disposable disposable) {
                listener.onSubscribe2(disposable);
            }

            @Override
            public void onErrorMessage(String code, String msg) {
                Logger.debug("PayScanCodeModel", "[queryOrderStatus] onErrorMessage:errCode:"+code+" error:"+msg);
                listener.onOrderStatus(orderId, -1);
                polling = false;
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("PayScanCodeModel", "[queryOrderStatus] onSuccess:" + json);
                listener.onStart2();
                ApiAbilityInfo abilityInfo = InfoFactory.getInstance()
                        .createApiAbilityInfo(urlPath, netRequestStartTime, requestId);
                CPErrInfo errDataInfo = InfoFactory.getInstance()
                        .createParseNetworkDataErrInfo();
                // The flag is cleared before parsing, so a parse exception below cannot leave the
                // model stuck in polling.
                polling = false;
                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String payresult = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(payresult)) {
                        JSONObject jsonObject1 = new JSONObject(payresult);
                        // The server's orderId wins and the requested id is the fallback. A
                        // missing status becomes -1, the same value used for every failure path.
                        String orderid = jsonObject1.optString("orderId", orderId);
                        int status = jsonObject1.optInt("status", -1);
                        listener.onOrderStatus(orderid,status);
                        StatisticsUtils.reportApiAbilitySuccess(abilityInfo);
                        return;
                    }
                    // A response without a data payload is reported as status -1 and counted as a
                    // parse failure.
                    listener.onOrderStatus(orderId,-1);
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                } catch (Exception e) {
                    Logger.error("PayScanCodeModel", "[queryOrderStatus] Exception:",e);
                    listener.onOrderStatus(orderId,-1);
                    StatisticsUtils.reportApiAbilityFailure(abilityInfo,
                            errDataInfo);
                }

            }
        }, netRequestStartTime, requestId);
    }
}
