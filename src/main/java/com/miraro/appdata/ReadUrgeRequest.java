/*
 * Posts a book id and chapter id to the /api/read/urge path on the configured API host. Every
 * response callback ignores its input and returns null or false.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

public class ReadUrgeRequest extends CommonRequest {
	public ReadUrgeRequest(String bookId, String chapterId) {
		super(null, null);
		String strUrl = AppConfig.getApiHost() + "/api/read/urge";
		Map<String, String> params = new HashMap<String, String>();
			params.put("bookId", bookId);
			params.put("chapterId", chapterId);
			// The post starts inside the constructor, so creating the object is enough to send the
			// request.
			onStartTaskPost(strUrl, params, "");
	}

	@Override
	public Object onParserData(org.json.JSONObject object) throws Exception {
		return null;
	}

	@Override
	public void onRequestSuccess(Object extra) {

	}

	@Override
	public boolean onRequestFailed(String errorMsg) {
		return false;
	}

	@Override
	public void onRequestCancel() {

	}

	@Override
	public boolean onHandleCode(int status, String msg, Object data) {
		return false;
	}
}
