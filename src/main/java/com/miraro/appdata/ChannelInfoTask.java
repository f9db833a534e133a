/*
 * Requests one page of channel flow info from the API host. It turns the response JSON into a
 * BookstoreChannelInfoModel through AppGsonUtils and reports success or failure to the inherited
 * listener when one is set.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelInfoTask extends CommonRequest {
	public ChannelInfoTask(Activity act, int pageNumber, RequestCallback callback) {
		super(act, callback);
		String url = AppConfig.getApiHost() + "/api/book/flowInfo";
		Map<String, String> params = new HashMap<>();
		params.put("pageNum", String.valueOf(pageNumber));
        onStartTaskPost(url, params, "");
	}

	@Override
	public void onRequestCancel() {

	}

	@Override
	public Object onParserData(JSONObject jsonObject) throws Exception {
		// The whole object is serialised again so that Gson maps it from the top level.
		String jsonString = jsonObject.toString();
		return AppGsonUtils.GsonToBean(jsonString,
                BookstoreChannelInfoModel.class);
	}

	@Override
	public boolean onHandleCode(int nRet, String msg, Object object) {
		// Decides on the inherited responseCode field rather than on nRet. Code 100 passes the
		// parsed object to success; any other code passes responseMessage to fail.
		if(responseCode == 100 ){
			if(listener != null) {
				listener.success(object);
			}
		} else {
			if(listener != null) {
				listener.fail(responseMessage);
			}
		}
		return true;
	}

	@Override
	public boolean onRequestFailed(String error) {
        if(listener != null) {
            listener.fail(error);
        }
		return true;
	}

	@Override
	public void onRequestSuccess(Object object) {
		if(listener != null) {
			listener.success(object);
		}
	}
}
