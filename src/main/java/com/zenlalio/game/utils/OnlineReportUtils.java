package com.zenlalio.game.utils;

import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.game.view.verify.bean.VerifyApi;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

/**
 * 在线状态上报（心跳）：登录后定时上报，注销或被强制下线时报下线
 */
public class OnlineReportUtils {
    private static final String TAG = "OnlineReportUtils";
    private static final OnlineReportUtils INSTANCE = new OnlineReportUtils();
    private final CPNetUtil mNetUtil = new CPNetUtil();

    public static OnlineReportUtils getInstance() {
        return INSTANCE;
    }

    public void uploadOnlineData(String coolId, String appId, String token) {
        post(coolId, appId, token, "online");
    }

    /**
     * 下线：上报一次下线状态并清除本地保存的登录凭证
     *
     * @param forced 是否被服务端强制下线
     */
    public void loginOutToken(boolean forced) {
        String coolId = GameSPUtils.getInstance().getString(GameSPUtils.KEY_COOL_ID);
        String appId = GameSPUtils.getInstance().getString(GameSPUtils.KEY_LOGIN_APP_ID);
        String token = GameSPUtils.getInstance().getString(GameSPUtils.KEY_USERLOGINID_TKT);
        post(coolId, appId, token, forced ? "forced_offline" : "offline");
        GameSPUtils.getInstance().remove(GameSPUtils.KEY_USERLOGINID_TKT);
    }

    private void post(String coolId, String appId, String token, String status) {
        try {
            JSONObject json = new JSONObject();
            json.put("coolId", coolId);
            json.put("appId", appId);
            json.put("tkt", token);
            json.put("status", status);
            mNetUtil.postNetJSONData(VerifyApi.API_UPLOAD_HEARTBEAT, json, new CPNetUtil.DataListener() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.info(TAG, "post: onSuccess status=" + status);
                }

                @Override
                public void onErrorMessage(String code, String message) {
                    LogUtils.info(TAG, "post: onErrorMessage code=" + code + " message=" + message);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.error(TAG, "post: onError", e);
                }

                @Override
                public void onSubScribe(Disposable disposable) {
                }
            });
        } catch (Exception e) {
            LogUtils.error(TAG, "post: Exception->", e);
        }
    }
}
