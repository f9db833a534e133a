/*
 * Requests one page of a bookstore channel by POST and turns the JSON reply into a
 * BookstoreChannelInfoModel. The constructor builds the parameters and starts the request at once.
 * onParserData caches the raw reply for the recommend channel and for page one of other channels.
 * The parsed result or the error message then reaches the listener through the handler methods.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.room.LocalTextManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelInfoRequest extends CommonRequest {

    /**
     * Kept for onParserData, which decides caching from pageNum and channelId.
     */
    private int pageNum;

    private String channelId;

    public ChannelInfoRequest(Activity activity, String id, int pageNum, boolean first,
                              String changeListInfo, int videoNum, RequestCallback listener) {
        super(activity, listener);
        channelId = id;
        this.pageNum = pageNum;

        StringBuilder buffer = new StringBuilder();
        final String CHANNEL_INFO_URL = "/api/bookstore/channelInfo";
        String url = AppConfig.getApiHost() + CHANNEL_INFO_URL;
        Map<String, String> params = new HashMap<>();

        // Change info is sent only on follow-up loads, only for channels other than "1", and only
        // when it is provided.
        if (!first && !"1".equals(channelId) && changeListInfo != null) {
            params.put("changeInfoList",changeListInfo);
        }

        params.put("channelId", channelId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("channelVideoPageNum",videoNum+"");

        onStartTaskPost(url, params, buffer.toString());
    }

    @Override
    public boolean onHandleCode(int resultCode, String msg, Object object) {
        // Only code 100 counts as success. Any other code passes msg to fail.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject resultObj) throws Exception {

        // Channel "1" is cached on every page under one key. Other channels are cached only on
        // page 1, under a key ending in the channel id; for example, channel 7 uses
        // preference_bookstore_tab_data7.
        if ("1".equals(channelId)) {
            LocalTextManager.getInstance().saveLocalTextEntity("preference_bookstore_recommend_data",
                    resultObj.toString());
        } else {
            if (pageNum == 1) {
                LocalTextManager.getInstance().saveLocalTextEntity("preference_bookstore_tab_data" + channelId,
                        resultObj.toString());
            }
        }

        return AppGsonUtils.GsonToBean(resultObj.toString(), BookstoreChannelInfoModel.class);
    }

    /**
     * Transport failures reach the listener the same way as non-100 codes, and true is returned
     * here as well.
     */
    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
