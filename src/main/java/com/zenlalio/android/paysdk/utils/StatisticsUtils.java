/*
 * A facade over the GameSdkStatisticsManager singleton. Each method logs and forwards one pay-flow
 * event: launch, SDK fetch, order create or cancel, pay stages, download, install, clicks and
 * exposures. Order-level events share one set of fields: openId, cpOrder and appId from SignInfo,
 * coupon and account as JSON or "empty", and amount and payAmount from OrderResponseConfig.
 * SignInfo and OrderResponseConfig must be non-null, and only the coupon and account may be null.
 * sendPayLaunch is the only method here that initializes the manager and sets the trigger id.
 */
package com.zenlalio.android.paysdk.utils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.android.paysdk.api.CoolPayManager;
import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.view.pay.bean.SelectAccount;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.CouponsBean;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {
    /**
     * Stays "" until sendPayLaunch sets it to the current millis, "_" and the system label, for
     * example 123456 and "android" give "123456_android".
     */
    public static String triggerId = "";

    /**
     * A null selection becomes the literal "empty", so the event field always gets a string from
     * here.
     */
    public static String describeAccount(SelectAccount selectAccount) {
        return selectAccount != null ? JsonUtils.toJson(selectAccount) : "empty";
    }

    public static String describeCoupon(CouponsBean couponsBean) {
        return couponsBean != null ? JsonUtils.toJson(couponsBean) : "empty";
    }

    /**
     * apiAbilityInfo must be non-null because its toString is logged first.
     */
    public static void reportApiAbilitySuccess(ApiAbilityInfo apiAbilityInfo) {
        Logger.d("StatisticsUtils", "[reportApiAbilitySuccEvent]：" + apiAbilityInfo.toString());
        GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(apiAbilityInfo);
    }

    /**
     * Both arguments are logged through toString, so neither may be null.
     */
    public static void reportApiAbilityFailure(ApiAbilityInfo apiAbilityInfo, CPErrInfo cPErrInfo) {
        Logger.d("StatisticsUtils", "[reportApiAbilitySuccEvent]：" + apiAbilityInfo.toString() + " error:" + cPErrInfo.toString());
        GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, cPErrInfo);
    }

    /**
     * Product JSON is filled from SignInfo: goodsId from getCpOrder, price from getPayKey, name
     * from getAppId and count from getPrice. It uses the same layout as sendPayFetchStart, so the
     * start and end events carry matching text.
     */
    public static void sendPayFetchEnd(SignInfo signInfo) {
        Logger.d("StatisticsUtils", "[sendPayFetchEndEvent]");
        Map<String, Object> product = new HashMap<>();
        product.put("goodsId", signInfo.getCpOrder());
        product.put("price", signInfo.getPayKey());
        product.put("name", signInfo.getAppId());
        product.put("count", signInfo.getPrice());
        String productJson = JsonUtils.toJson(product);
        Logger.d("StatisticsUtils", "[sendPayFetchEndEvent] productJson:" + productJson);

        GameSdkStatisticsManager.getInstance().reportPayLaunchFetchEndEvent(signInfo.getOpenId(), productJson);
    }

    /**
     * In this event and in order creation the order id comes last. In the pay-stage events it
     * comes first.
     */
    public static void sendPayOrderCancel(SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean, SelectAccount selectAccount, String orderId) {
        Logger.d("StatisticsUtils", "[sendPayOrderCancelEvent] orderid:" + orderId);
        GameSdkStatisticsManager.getInstance().reportPayOrderCancelEvent(signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                orderId);
    }

    /**
     * step is forwarded as the failure type, and info as the result text.
     */
    public static void sendPayFetchFail(SignInfo signInfo, String step, String info) {
        Logger.d("StatisticsUtils", "[sendPayFetchFailEvent]" + "type" + ":" + step + " " + "res" + ":" + info);
        GameSdkStatisticsManager.getInstance().reportPayLaunchFetchFailEvent(signInfo.getOpenId(), step, info);
    }

    public static void sendPayDownloadEnd(String payChannel) {
        Logger.d("StatisticsUtils", "[sendPayDownloadEndEvent]");
        GameSdkStatisticsManager.getInstance().reportPayDownloadEndEvent(payChannel);
    }

    /**
     * Marks the start of the pay-parameter fetch for an order. The channel code is the last field.
     */
    public static void sendPayPayFetchStart(String orderId, SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                            SelectAccount selectAccount, String payChannelCode) {
        Logger.d("StatisticsUtils", "[sendPayPayFetchEndEvent]");
        GameSdkStatisticsManager.getInstance().reportPayPayFetchStartEvent(
                orderId, signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                payChannelCode);
    }

    /**
     * The same fields as the other pay-stage events, plus a free-form failure text at the end.
     */
    public static void sendPayPayFail(String orderId, SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                      SelectAccount selectAccount, String payChannelCode, String info) {
        Logger.d("StatisticsUtils", "[sendPayPayFailEvent]" + " orderid:" + orderId + " payChannel:" + payChannelCode);
        GameSdkStatisticsManager.getInstance().reportPayPayFailEvent(
                orderId, signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                payChannelCode, info);
    }

    /**
     * Page and widget UI events carry no order data, only the names the caller supplies.
     */
    public static void sendPayClickWidget(String pageName, String widgetName) {
        Logger.d("StatisticsUtils", "[sendPayClickWidgetEvent]" + "pageName:" + pageName + " widgetName:" + widgetName);
        GameSdkStatisticsManager.getInstance().reportPayClickWidgetEvent(pageName, widgetName);
    }

    public static void sendPayClickItem(String pageName, String widgetName, String itemName) {
        Logger.d("StatisticsUtils", "[sendPayClickItemEvent]" + "pageName:" + pageName + " widgetName:" + widgetName + " itemName:" + itemName);
        GameSdkStatisticsManager.getInstance().reportPayClickItemEvent(pageName, widgetName, itemName);
    }

    /**
     * The log shows only the page and widget, but itemName and integral are also forwarded.
     */
    public static void sendPayIntegralUseClick(String pageName, String widgetName, String itemName, String integral) {
        Logger.d("StatisticsUtils", "[sendPayIntegralUseClickEvent]" + "pageName:" + pageName + " widgetName:" + widgetName);
        GameSdkStatisticsManager.getInstance().reportPayIntegralUseClickEvent(pageName, widgetName, itemName, integral);
    }

    public static void sendPayFetchStart(SignInfo signInfo) {
        Logger.d("StatisticsUtils", "[sendPayFetchStartEvent]");
        Map<String, Object> product = new HashMap<>();
        product.put("goodsId", signInfo.getCpOrder());
        product.put("price", signInfo.getPayKey());
        product.put("name", signInfo.getAppId());
        product.put("count", signInfo.getPrice());
        String productJson = JsonUtils.toJson(product);
        Logger.d("StatisticsUtils", "[sendPayFetchStartEvent] productJson:" + productJson);

        GameSdkStatisticsManager.getInstance().reportPayLaunchFetchStartEvent(signInfo.getOpenId(), productJson);
    }

    /**
     * Sent once an order id exists. It uses the same field layout as the cancel event.
     */
    public static void reportPayOrderCreate(SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                            SelectAccount selectAccount, String orderId) {
        Logger.d("StatisticsUtils", "[reportPayOrderCreateEvent]" + " orderid:" + orderId);
        GameSdkStatisticsManager.getInstance().reportPayOrderCreateEvent(
                signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                orderId);
    }

    public static void sendPayDownloadStart(String payChannelCode) {
        Logger.d("StatisticsUtils", "[sendPayDownloadStartEvent]");
        GameSdkStatisticsManager.getInstance().reportPayDownloadStartEvent(payChannelCode);
    }

    public static void sendPayPayStart(String orderId, SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                       SelectAccount selectAccount, String payChannelCode) {
        Logger.d("StatisticsUtils", "[sendPayPayStartEvent]" + " orderid:" + orderId + " payChannel:" + payChannelCode);
        GameSdkStatisticsManager.getInstance().reportPayPayStartEvent(
                orderId, signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                payChannelCode);
    }


    /**
     * The extra url argument is forwarded after the channel code.
     */
    public static void sendPayPayFetchEnd(String orderId, SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                          SelectAccount selectAccount, String payChannelCode, String url) {
        Logger.d("StatisticsUtils", "[sendPayPayFetchEndEvent]");
        GameSdkStatisticsManager.getInstance().reportPayPayFetchEndEvent(
                orderId, signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                payChannelCode, url);
    }

    /**
     * Takes a channel code and an error code for a failed download of a pay app.
     */
    public static void sendPayDownloadFail(String payChannleCode, String errorCode) {
        Logger.d("StatisticsUtils", "[sendPayDownloadFailEvent]");
        GameSdkStatisticsManager.getInstance().reportPayDownloadFailEvent(payChannleCode, errorCode);
    }

    public static void sendPayExposureItem(String pageName, String widgetName, String itemName) {
        Logger.d("StatisticsUtils", "[sendPayExposureItemEvent]" + "pageName:" + pageName + " widgetName:" + widgetName + " itemName:" + itemName);
        GameSdkStatisticsManager.getInstance().reportPayExposureItemEvent(pageName, widgetName, itemName);
    }

    public static void sendPayInstallEnd(String payChannleCode) {
        Logger.d("StatisticsUtils", "[sendPayInstallEndEvent]");
        GameSdkStatisticsManager.getInstance().reportPayInstallEndEvent(payChannleCode);
    }

    public static void sendPayPaySucc(String orderId, SignInfo signInfo, OrderResponseConfig orderResponseConfig, CouponsBean couponsBean,
                                      SelectAccount selectAccount, String payChannleCode) {
        Logger.d("StatisticsUtils", "[sendPayPaySuccEvent]" + " orderid:" + orderId + " payChannel:" + payChannleCode);
        GameSdkStatisticsManager.getInstance().reportPayPaySuccEvent(
                orderId, signInfo.getOpenId(), signInfo.getCpOrder(), signInfo.getAppId(),
                describeCoupon(couponsBean), describeAccount(selectAccount),
                orderResponseConfig.getAmount(), orderResponseConfig.getPayAmount(),
                payChannleCode);
    }

    public static void sendPayExposureWidget(String pageName, String widgetName) {
        Logger.d("StatisticsUtils", "[sendPayExposureWidgetEvent]" + "pageName:" + pageName + " widgetName:" + widgetName);
        GameSdkStatisticsManager.getInstance().reportPayExposureWidgetEvent(pageName, widgetName);
    }

    public static void sendPayInstallStart(String payChannleCode) {
        Logger.d("StatisticsUtils", "[sendPayInstallStartEvent]");
        GameSdkStatisticsManager.getInstance().reportPayInstallStartEvent(payChannleCode);
    }

    /**
     * ApkInstaller calls this with "PayAppDownloadPage" as the first argument and an error text
     * prefixed "commonInstall:error:".
     */
    public static void sendPayInstallFail(String payChannleCode, String errorCode) {
        Logger.d("StatisticsUtils", "[sendPayInstallFailEvent]");
        GameSdkStatisticsManager.getInstance().reportPayInstallFailEvent(payChannleCode, errorCode);
    }

    /**
     * The steps run in order: init the manager, build a new triggerId, register the SDK name,
     * version, trigger id and channel ID from CoolPayManager, then report the launch. This way the
     * launch event carries the fresh trigger id.
     */
    public static void sendPayLaunch(String system) {
        GameSdkStatisticsManager.getInstance().init();
        triggerId = System.currentTimeMillis() + "_" + system;
        Logger.d("StatisticsUtils", "[sendPayLaunchEvent]TRIGGER_ID:" + triggerId);
        GameSdkStatisticsManager.getInstance().setPaySdkNameAndVersion(Logger.sdkName, Logger.sdkVersion, triggerId, CoolPayManager.getInstance().getChannelConfig().getChannelID());
        GameSdkStatisticsManager.getInstance().reportPayLaunchEvent();
    }


}
