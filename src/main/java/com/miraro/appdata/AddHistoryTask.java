/*
 * Reports a reading position for a book to the server. Each constructor copies the book id,
 * chapter number, element number, element offset and read time as strings into a parameter map,
 * may add historyType, and hands the map with the addHistory path on the API host to the inherited
 * onStartTaskPost. No callback is passed, and the overridden hooks ignore the outcome.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHistoryTask extends CommonRequest {
	public AddHistoryTask(String bookID, int preReadChapterNum, int preReadElementNum,
						  int preReadElementOffset, long readTime ,Activity activity) {
		//阅读历史记录
		super(activity, null);

		String url = AppConfig.getApiHost() + "/api/read/addHistory";
		Map<String, String> params = new HashMap<>();
		params.put("bookId", bookID);
		// The ints and the long become decimal strings by concatenation, so chapter 7 is sent as
		// "7".
		params.put("chapterNum", "" + preReadChapterNum);
		params.put("elementNum", "" + preReadElementNum);
		params.put("elementOffset", "" + preReadElementOffset);
		params.put("readTime", "" + readTime);
		onStartTaskPost(url, params, null);
	}

	public AddHistoryTask(String bookID, int preReadChapterNum, int preReadElementNum,
						  int preReadElementOffset, long readTime, String historyType ,Activity activity) {
		//阅读历史记录
		super(activity, null);

		String url = AppConfig.getApiHost() + "/api/read/addHistory";
		Map<String, String> params = new HashMap<>();
		params.put("bookId", bookID);
		params.put("chapterNum", "" + preReadChapterNum);
		params.put("elementNum", "" + preReadElementNum);
		params.put("elementOffset", "" + preReadElementOffset);
		params.put("readTime", "" + readTime);
		// Only this constructor sends historyType; the other one leaves the key out of the map.
		params.put("historyType", historyType);
		onStartTaskPost(url, params, null);
	}

	@Override
	public void onRequestCancel() {

	}

	@Override
	public Object onParserData(JSONObject jsonObject) throws JSONException {
		return null;
	}

	@Override
	public boolean onHandleCode(int nRet, String statusCode, Object object) {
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
