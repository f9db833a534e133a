/*
 * Runs the two verification requests for a view and turns each network result into a view
 * callback, plus a statistics event on the success path. Both request methods send the same three
 * parameters (the user id from the service info, the app id and a fixed service id) through one
 * shared CPNetUtil, and hand each request's disposable to the view. A response that arrives but
 * cannot be parsed becomes a parse-error CPErrInfo, which is both reported to statistics and
 * passed to the view. Transport and server errors are only converted and passed to the view. The
 * config response is turned into an IndulgeConfig by parseIndulgeConfig.
 */
package com.zenlalio.game.view.verify;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.GsonUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.game.view.verify.bean.CopyWriting;
import com.zenlalio.game.view.verify.bean.IndulgeConfig;
import com.zenlalio.game.view.verify.bean.VerifyApi;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: VerifyPresenter
 */
public class VerifyPresenter {


    /**
     * tag
     */
    private final String tag = "VerifyPresenter";
    /**
     * Created once per presenter in the constructor and reused by both request methods.
     */
    private CPNetUtil netUtil;
    /**
     * Receives every result callback and collects request disposables; every callback dereferences
     * it, so it must be set when a request is made.
     */
    private VerifyContract.VerifyView view;
    /**
     * Read for its user id each time a request is built, so it must be non-null before either
     * request method runs.
     */
    private CPServiceInfo serviceInfo;
    private String appId;

    /**
     * 构造函数
     */
    public VerifyPresenter(VerifyContract.VerifyView view, CPServiceInfo serviceInfo, String appId) {
        this.view = view;
        netUtil = new CPNetUtil();
        this.serviceInfo = serviceInfo;
        this.appId = appId;
    }

    /**
     * Builds an IndulgeConfig from the text of the response's data field, or returns null if
     * anything in it fails to parse. A key that is absent leaves its field at the Java default of
     * 0, so canLoggedTime is 0, not -1, when the key is missing. The fallback values passed to
     * optInt and optLong apply only when the key exists but holds a value that cannot be read as a
     * number. For example, {"ifAdult":1} gives ifAdult 1 and every other number 0.
     */
    private IndulgeConfig parseIndulgeConfig(String json) {
        IndulgeConfig configBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            configBean = new IndulgeConfig();
            if (jsonObject.has("ifAdult")) {
                configBean.setIfAdult(jsonObject.optInt("ifAdult", 0));
            }
            if (jsonObject.has("reportInternal")) {
                configBean.setReportInternal(jsonObject.optInt("reportInternal", 10000));
            }
            if (jsonObject.has("verifiedStatus")) {
                configBean.setVerifiedStatus(jsonObject.optInt("verifiedStatus", 0));
            }
            if (jsonObject.has("loggedTime")) {
                configBean.setLoggedTime(jsonObject.optLong("loggedTime", 0));
            }
            if (jsonObject.has("canLoggedTime")) {
                configBean.setCanLoggedTime(jsonObject.optLong("canLoggedTime", -1));
            }
            if (jsonObject.has("canLoginStatus")) {
                configBean.setCanLoginStatus(jsonObject.optInt("canLoginStatus", 0));
            }
            // The copywriting value is read as a string and parsed again as an array. This works
            // whether the server sends a real JSON array, because optString returns the array's
            // text, or a string that holds array text. An empty value leaves copyWritings null
            // rather than an empty list.
            if (jsonObject.has("copywriting")) {
                String copyWriting = jsonObject.optString("copywriting");
                if (!TextUtils.isEmpty(copyWriting)) {
                    JSONArray writingJsonArr = new JSONArray(copyWriting);
                    List<CopyWriting> writingList = new ArrayList<>();
                    for (int i = 0; i < writingJsonArr.length(); i++) {
                        // optString(i) gives each element's own JSON text, which Gson maps to a
                        // CopyWriting. A malformed element throws into the catch below, and the
                        // whole config is then discarded.
                        CopyWriting copyWritingBean = GsonUtils.fromJson(writingJsonArr.optString(i), CopyWriting.class);
                        writingList.add(copyWritingBean);
                    }
                    LogUtils.info(tag, "writingList size:" + writingList.size());
                    configBean.setCopyWritings(writingList);
                }
            }
        } catch (Exception e) {
            LogUtils.error(tag, "getIndulgeConfigBean: Exception->", e);
            // Any failure, even in the copywriting list alone, discards the partly filled bean so
            // that callers only ever see a fully parsed config or null.
            configBean = null;
        }
        return configBean;
    }

    /**
     * 请求用户是否已实名认证接口
     */
    public void requestRealNameStatus() {
        LogUtils.info(tag, "getUserIsRealName: call..");
        // The same start time and request id go to getNetDataWithReport and to the ApiAbilityInfo
        // built in onSuccess, so both records describe one request.
        long startTimestamp = System.currentTimeMillis();
        String requestId = UUID.randomUUID().toString();
        HttpParams params = new HttpParams();
        params.put("coolId", serviceInfo.getCoolId());
        params.put("appId", appId);
        params.put("serviceId", "mini_game_logging_sdk");
        final String apiUrl = VerifyApi.API_CHECK_IS_REAL_NAME;
        netUtil.getNetDataWithReport(apiUrl, params, new CPNetUtil.DataListener() {

            // Handing the disposable to the view lets the view cancel the request, for example
            // when it is torn down.
            @Override
            public void onSubScribe(io.reactivex.disposables.Disposable disposable) {
                view.addNetDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.info(tag, "getUserIsRealName:onSuccess: " + data);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(
                        apiUrl, startTimestamp, requestId);
                try {
                    JSONObject object = new JSONObject(data);
                    // getJSONObject throws if data is missing or is not an object, which sends the
                    // response to the parse-error branch. A missing verified key inside data
                    // counts as not verified.
                    JSONObject dataResult = object.getJSONObject("data");
                    boolean verified = dataResult.optBoolean("verified", false);
                    // The success event is reported before the view is told, and only once the
                    // response has parsed.
                    GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(
                            apiAbilityInfo);
                    if (verified) {
                        view.showGetIsRealNameSuccess(true);
                    } else {
                        view.showGetIsRealNameSuccess(false);
                    }
                } catch (Throwable throwable) {
                    // Catching Throwable means an exception thrown inside the view callback above
                    // also lands here, as a parse error.
                    LogUtils.error(tag, "getUserIsRealName:onSuccess: JSON解析异常 Throwable->",
                            throwable);
                    CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                    GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(
                            apiAbilityInfo, errInfo);
                    view.showGetIsRealNameError(errInfo);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport-level failure: the throwable is converted to a CPErrInfo and passed to
                // the view, with no statistics event sent from here.
                LogUtils.error(tag, "getUserIsRealName:onError: Throwable->", throwable);
                CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
                view.showGetIsRealNameError(errInfo);
            }

            @Override
            public void onErrorMessage(String errCode, String errMsg) {
                // The server replied with an error code; its code and message are wrapped as they
                // are.
                LogUtils.error(tag, "getUserIsRealName:onErrorMessage: errCode=" + errCode + " " +
                        "error=" + errMsg);
                CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, errMsg);
                view.showGetIsRealNameError(errInfo);
            }
        }, startTimestamp, requestId);
    }

    /**
     * 获取认证相关配置接口
     */
    public void requestIndulgeConfig() {
        LogUtils.info(tag, "getIndulgeConfigData: call..");
        // Same request setup as requestRealNameStatus, aimed at the config endpoint.
        long startTimestamp = System.currentTimeMillis();
        String requestId = UUID.randomUUID().toString();
        HttpParams params = new HttpParams();
        params.put("coolId", serviceInfo.getCoolId());
        params.put("appId", appId);
        params.put("serviceId", "mini_game_logging_sdk");

        final String apiUrl = VerifyApi.API_GET_VERIFIED_CONFIG;
        netUtil.getNetDataWithReport(apiUrl, params, new CPNetUtil.DataListener() {

            @Override
            public void onSubScribe(io.reactivex.disposables.Disposable disposable) {
                view.addNetDisposable(disposable);
            }

            @Override
            public void onSuccess(String string) {
                LogUtils.info(tag, "getIndulgeConfigData:onSuccess: " + string);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(
                        apiUrl, startTimestamp, requestId);
                try {
                    JSONObject object = new JSONObject(string);
                    // optString returns an object's JSON text, which parseIndulgeConfig parses
                    // again. A missing or null data field yields an empty string and takes the
                    // parse-error branch.
                    String data = object.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        IndulgeConfig configBean = parseIndulgeConfig(data);
                        LogUtils.info(tag, "getIndulgeConfigData:configBean=" + configBean);
                        // A null config means parseIndulgeConfig hit an exception, so it gets the
                        // same parse-error handling as a missing data field.
                        if (configBean != null) {
                            GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(
                                    apiAbilityInfo);
                            view.showGetIndulgeConfigSuccess(configBean);
                        } else {
                            CPErrInfo errInfo =
                                    InfoFactory.getInstance().createParseNetworkDataErrInfo();
                            GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(
                                    apiAbilityInfo, errInfo);
                            view.showGetIndulgeConfigError(errInfo);
                        }
                    } else {
                        CPErrInfo errInfo =
                                InfoFactory.getInstance().createParseNetworkDataErrInfo();
                        GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(
                                apiAbilityInfo, errInfo);
                        view.showGetIndulgeConfigError(errInfo);
                    }
                } catch (Throwable throwable) {
                    // All three failure routes in onSuccess report the same parse-error CPErrInfo
                    // to statistics and to the view.
                    LogUtils.error(tag, "getIndulgeConfigData:JSON解析异常 Throwable->", throwable);
                    CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                    GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo,
                            errInfo);
                    view.showGetIndulgeConfigError(errInfo);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.error(tag, "getIndulgeConfigData:onError: Throwable->", throwable);
                CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
                view.showGetIndulgeConfigError(errInfo);
            }

            @Override
            public void onErrorMessage(String errCode, String errMsg) {
                // Only logs and forwards to the view; statistics events come only from the
                // onSuccess path.
                LogUtils.error(tag, "getSmsCode:getIndulgeConfigData: errCode=" + errCode + " " +
                        "error=" + errMsg);
                CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, errMsg);
                view.showGetIndulgeConfigError(errInfo);
            }
        }, startTimestamp, requestId);
    }
}
