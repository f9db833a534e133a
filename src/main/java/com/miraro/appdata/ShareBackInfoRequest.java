/*
 * Posts the given id to the share-back-info endpoint as soon as it is constructed. The JSON
 * response is parsed with Gson into a DebugShareInfoModel, which goes to the callback's success
 * only for result code 100. Other codes and transport failures return false, which leaves their
 * handling to CommonRequest; nothing here calls the callback's fail.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.DebugShareInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareBackInfoRequest extends CommonRequest {

    public ShareBackInfoRequest(String id, final RequestCallback callback) {
        super(null, callback);
        String url = AppConfig.getApiHost() + "/api/activity/getShareBackInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        onStartTaskPost(url, params, "网有点慢，先喝点水吧~");
    }


    @Override
    public boolean onHandleCode(int resultCode, String message, Object result) {
        // Returning false for any other code defers that case to the base class.
        if (resultCode == 100) {
            onRequestSuccess(result);
            return true;
        }
        return false;
    }


    @Override
    public Object onParserData(JSONObject json) throws Exception {
        DebugShareInfoModel model = AppGsonUtils.GsonToBean(json.toString(), DebugShareInfoModel.class);
        return model;
    }

    @Override
    public boolean onRequestFailed(String info) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object info) {
        if (listener != null) {
            listener.success(info);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
