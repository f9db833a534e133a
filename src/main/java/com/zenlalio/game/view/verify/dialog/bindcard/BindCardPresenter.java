/*
 * Sends the ID number, the name, the service info's coolId and the app id as a JSON POST to the
 * bind-card API, then turns the outcome into BindCardView callbacks. Each submission first puts
 * the view into its loading state, and each response path calls dissDialogmissLoad before
 * reporting the result. The start time and a random UUID go to the network call and into the
 * ApiAbilityInfo used for the statistics events.
 */
package com.zenlalio.game.view.verify.dialog.bindcard;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.game.view.verify.bean.VerifyApi;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class BindCardPresenter {

    private final String tag = "VerifyPresenter";
    private BindCardContract.BindCardView view;
    private CPNetUtil netUtil;
    private CPServiceInfo serviceInfo;
    private String appId;


    public BindCardPresenter(BindCardContract.BindCardView view, CPServiceInfo serviceInfo, String appId) {
        this.view = view;
        this.netUtil = new CPNetUtil();
        this.serviceInfo = serviceInfo;
        this.appId = appId;
    }


    public void submitRealName(String idNum, String realName) {
        view.showDialogLoading("");
        LogUtils.info(tag, "[summitRealNameData] call..");
        long startTime = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();

        final Map<String, String> map = new HashMap<>();
        map.put("idCard", idNum);
        map.put("name", realName);
        map.put("coolId", this.serviceInfo.getCoolId());
        map.put("appId", this.appId);

        final String path = VerifyApi.API_BIND_ID_CARD;

        JSONObject jsonObject = new JSONObject(map);
        netUtil.postNetJSONDataWithReport(path, jsonObject, new CPNetUtil.DataListener() {
            @Override
            public void onSubScribe(Disposable disposable) {
                // Gives the subscription to the view so that the view can dispose of it.
                view.addNetDisposable(disposable);
            }

            @Override
            public void onSuccess(String methodResult) {
                view.dissDialogmissLoad();
                LogUtils.info(tag, "summitRealNameData:onSuccess: " + methodResult);
                ApiAbilityInfo apiAbilityInfo = InfoFactory.getInstance().createApiAbilityInfo(path, startTime, uuid);
                try {
                    JSONObject object = new JSONObject(methodResult);
                    // A missing or non-object "data" field makes getJSONObject throw, which ends
                    // in the catch below as a parse error; a missing "success" counts as false.
                    JSONObject data = object.getJSONObject("data");
                    boolean success = data.optBoolean("success", false);
                    // The API success event is sent whenever the response parses, even if
                    // data.success is false; only a parse failure sends the fail event.
                    GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(apiAbilityInfo);
                    if (success) {
                        view.onBindCardSuccess();
                    } else {
                        // errCode comes from the top-level object but msg from data. Example:
                        // {"errCode":"13107","data":{"success":false,"msg":"x"}} produces a
                        // CPErrInfo with code 13107 and message x.
                        final String errCode = object.optString("errCode");
                        final String errMsg = data.optString("msg");
                        LogUtils.info(tag, "summitRealNameData:onSuccess 认证失败 errInfo=" + InfoFactory.getInstance().createErrInfo(errCode, errMsg));
                        view.onBindCardFail(InfoFactory.getInstance().createErrInfo(errCode, errMsg));
                    }
                } catch (Throwable e) {
                    LogUtils.error(tag, "summitRealNameData:onSuccess: 数据解析异常 Throwable->", e);
                    CPErrInfo parseNetworkDataErrInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
                    GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiAbilityInfo, parseNetworkDataErrInfo);
                    view.onBindCardFail(parseNetworkDataErrInfo);
                }
            }

            @Override
            public void onErrorMessage(String code, String msg) {
                // The code and message reported by the server are passed to the view unchanged,
                // and no API statistics event is sent from this path.
                view.dissDialogmissLoad();
                LogUtils.info(tag, "summitRealNameData:onErrorMessage: errCode=" + code + " error=" + msg);
                final CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(code, msg);
                view.onBindCardFail(errInfo);
            }

            @Override
            public void onError(Throwable e) {
                view.dissDialogmissLoad();
                LogUtils.error(tag, "summitRealNameData:onError: Throwable->", e);
                // Transport and other exceptions are turned into a CPErrInfo by
                // parseNetworkErrorInfo.
                CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(e);
                view.onBindCardFail(errInfo);
            }
        }, startTime, uuid);
    }


}
