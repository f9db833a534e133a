/*
 * Posts a bookIds string to the bookshelf update path on the API host through the inherited
 * onStartTaskPost, with no activity or callback. Every response hook does nothing or returns true.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookshelfUpdateTask extends CommonRequest {
	public BookshelfUpdateTask(String bookIds) {
		//更新书架的内容
		super(null, null);
		String url = AppConfig.getApiHost() + "/api/bookshelf/update";

		Map<String, String> params = new HashMap<>();
		params.put("bookIds", bookIds);
		// The third argument here is an empty string, where the history task passes null.
		onStartTaskPost(url, params, "");
	}

	@Override
	public void onRequestCancel() {

	}

	@Override
	public Object onParserData(JSONObject jsonObject) throws Exception {
		return null;
	}

	@Override
	public boolean onHandleCode(int nRet, String msg, Object object) {
		return true;
	}

	@Override
	public boolean onRequestFailed(String error) {
		return true;
	}

	@Override
	public void onRequestSuccess(Object object) {

	}
}
