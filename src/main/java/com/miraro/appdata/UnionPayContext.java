/*
 * Holds the state of one payment plugin session in public mutable fields that other code reads and
 * writes directly, with no accessors or validation. Most JSON and list fields start null and must
 * be null-checked before use, while many strings start empty instead. The static flags and the
 * pendingCards list are shared by all instances. The constructor resets six of these statics but
 * leaves payConfirmed and cardSelected untouched, so a context should be built at session start,
 * before anything reads them. getPayMode turns the plugin helper's numeric mode into a "1" or "2"
 * string.
 */
package com.miraro.appdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银联支付插件的会话数据上下文。
 */
public final class UnionPayContext {
    public String version = "1.9";
    public String merchantName = "";
    public boolean autoSubmit = true;
    public String orderId = "";
    public String currency = "";
    public boolean cancelled = false;
    public String errorCode = null;
    public JSONArray cardList = null;
    public JSONObject payInfo = null;
    public JSONObject bankInfo = null;
    public String transId = null;
    public String lastStatus = null;
    public String signature = null;
    public String phone = "";
    public String email = "";
    public HashMap<String, String> extraParams = null;
    public List<PayItem> couponItems = null;
    public String token = null;
    public String callbackUrl = null;
    public JSONArray promotions = null;
    public String sessionKey = null;
    public JSONObject userInfo = null;
    public JSONObject cardInfo = null;
    public JSONObject riskInfo = null;
    public String bankName = null;
    public JSONArray bankList = null;
    public String maskedCard = "";
    public String remark = "";
    public JSONObject resultData = null;
    public JSONArray itemList = null;
    public String channel = "";
    public boolean verified = false;
    public JSONObject productInfo = null;
    public JSONArray productList = null;
    /**
     * The constructor replaces the null default, so the field is non-null right after
     * construction; getPayMode still handles null in case a caller clears it.
     */
    public com.unionpay.mobile.android.plugin.c pluginHelper = null;
    public boolean loaded = false;
    public boolean paused = false;
    public boolean finished = false;
    /**
     * Amounts are kept as strings: amount defaults to "0", while payAmount stays null.
     */
    public String amount = "0";
    public int retryCount = 0;
    public String tradeType = "";
    public String transactionNo = null;
    public String reserveData = null;
    public String payerId = "";
    public String payMethods = "";
    public JSONArray optionList = null;
    public boolean useBalance = false;
    public String serviceUrl = null;
    public String referer = null;
    public JSONArray recordList = null;
    public JSONObject extra = null;
    public JSONObject deviceInfo = null;
    public JSONObject appInfo = null;
    public List<PayItem> selectedItems = null;
    public JSONArray rewardList = null;
    public JSONArray historyList = null;
    public String pinCode = null;
    public String region = "";
    public String locale = "";
    public int statusCode = 0;
    public String nonce = "";
    public String ticket = "";
    public String source = "";
    public JSONObject configInfo = null;
    public JSONObject settings = null;
    public String notifyUrl = null;
    public int errorType = 0;
    public String hint = "";
    public String bizType = null;
    public String successUrl = null;
    public String failUrl = null;
    public String returnUrl = null;
    public JSONObject authInfo = null;
    public JSONObject authResult = null;
    public boolean needLogin = false;
    public boolean needSms = false;
    public boolean needCvv = false;
    public boolean needRealName = false;
    public boolean needPassword = false;
    public boolean needExpiry = false;
    public boolean needAgreement = false;
    public JSONObject bindInfo = null;
    public String bindId = null;
    public String phoneNumber = null;
    public String idNumber = null;
    public String cardHolder = null;
    public String cvv2 = null;
    public String expiry = null;
    public boolean hasInsurance = false;
    public int pageIndex = 0;
    public int pageSize = 0;
    /**
     * Both colors are copied from static fields of that class when the instance is created, so
     * later changes there are not seen.
     */
    public int titleColor = com.unionpay.mobile.android.views.order.l.a;
    public int textColor = com.unionpay.mobile.android.views.order.l.b;
    public String orderTitle = null;
    public String orderDesc = null;
    public String orderStatus = null;
    public JSONObject orderDetail = null;
    public boolean orderLocked = false;
    public String payAmount = null;
    public String payCurrency = null;
    public String payDate = null;
    public boolean paymentInProgress = false;
    public int minCount = 0;
    public int maxCount = 0;
    public int selectedIndex = 0;
    public String cardNo = null;
    public String cardOwner = null;
    public String bankCode = null;
    public String bankBranch = null;
    public String validThru = null;
    public String statusText = "";
    public String bindToken = null;
    public String cancelUrl = null;
    public boolean shouldRetry = false;
    public PayItem currentItem = null;
    public String pageTitle = "";
    /**
     * These statics are plain fields with no synchronization, so all contexts and threads see and
     * overwrite the same values.
     */
    public static boolean sessionActive;
    public static boolean sessionReady;
    public static boolean payConfirmed;
    public static List<PayRecord> pendingCards;
    public static boolean cardSelected;
    public static boolean forceReload;
    public static boolean allowCancel;
    public static boolean offlineMode;

    public UnionPayContext() {
        this.pluginHelper = new com.unionpay.mobile.android.plugin.c();
        // This list starts empty rather than null, unlike selectedItems and the other collection
        // fields.
        this.couponItems = new ArrayList(1);
        // Creating any new context replaces the shared list, so references taken from an earlier
        // one do not see additions made afterward.
        pendingCards = new ArrayList(1);
        forceReload = false;
        allowCancel = false;
        offlineMode = false;
        sessionActive = false;
        sessionReady = false;
        this.statusText = "";
    }

    /** 插件模式为 2、3、5 时返回 "2"，否则返回 "1"。 */
    public final String getPayMode() {
        int mode;
        // Example: a helper whose a is 3 yields "2", while a value of 4 or a null helper yields
        // "1". The mode is read into a local only after the null check passes.
        com.unionpay.mobile.android.plugin.c plugin = this.pluginHelper;
        return (plugin == null || ((mode = plugin.a) != 2 && mode != 3 && mode != 5)) ? "1" : "2";
    }
}
