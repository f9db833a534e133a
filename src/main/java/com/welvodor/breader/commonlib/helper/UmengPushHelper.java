/*
 * Holds the push device token in memory and syncs push tags between the PushAgent tag manager and
 * the server. refreshTag reads the local tags and sends them to the server as a JSON array string.
 * It then applies the add and delete lists from the server's reply back to the tag manager. Each
 * step is asynchronous, and the result of the tag changes is not checked.
 */
package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.PushTagRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.model.PushTagModel;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

import org.json.JSONArray;

public class UmengPushHelper {
    private static UmengPushHelper sUmengPushHelper;
    // 友盟token
    private String mDeviceToken;

    private UmengPushHelper() {

    }

    public static UmengPushHelper getInstance() {
        if (sUmengPushHelper == null) {
            synchronized (UmengPushHelper.class) {
                if (sUmengPushHelper == null) {
                    sUmengPushHelper = new UmengPushHelper();
                }
            }
        }

        return sUmengPushHelper;
    }

    /**
     * Returns an empty string instead of null when no token has been set.
     */
    public String getDeviceToken() {
        if (mDeviceToken == null) {
            return "";
        }

        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.mDeviceToken = deviceToken;
    }

    /**
     * Needs AppContextHolder.globalContext to be set, since the PushAgent is obtained from it.
     * Each call repeats the full round trip to the server.
     */
    public void refreshTag() {
        PushAgent mPushAgent = PushAgent.getInstance(AppContextHolder.globalContext);
        final TagManager tagManager = mPushAgent.getTagManager();
        tagManager.getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> list) {
                // 获取到tag后传给服务器
                String tagStr = "";
                // isSuccess is not checked. A null or empty list sends an empty string, and blank
                // entries are dropped, so ["a", "", "b"] is sent as ["a","b"].
                if (list != null && !list.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (String element : list) {
                        if (!TextUtils.isEmpty(element)) {
                            array.put(element);
                        }
                    }
                    tagStr = array.toString();
                }

                new PushTagRequest(tagStr, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        // Any other response type, including null, ends the sync without touching
                        // the tags.
                        if (!(data instanceof PushTagModel)) {
                            return;
                        }

                        PushTagModel model = (PushTagModel) data;
                        // Each list is applied only when non-empty, adds being requested before
                        // deletes, and both results are ignored.
                        if (model.addTagsList != null && !model.addTagsList.isEmpty()) {
                            tagManager.addTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, ITagManager.Result result) {

                                }
                            }, model.addTagsList.toArray(new String[0]));
                        }

                        if (model.deleteTagsList != null && !model.deleteTagsList.isEmpty()) {
                            tagManager.deleteTags(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, ITagManager.Result result) {

                                }
                            }, model.deleteTagsList.toArray(new String[0]));
                        }
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
            }
        });

    }
}
