/*
 * Posts a task id to the task reward endpoint on construction, with no activity. It parses no
 * payload and only relays success or failure to the listener.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskRewardNoDataRequest extends CommonRequest{
	
	public TaskRewardNoDataRequest(int taskId, RequestCallback listener) {
		super(null, listener);
		String url = AppConfig.getApiHost() + "/task_api/task/reward";
		Map<String,String> mapFeilds = new HashMap<String, String>();
		mapFeilds.put("taskId", String.valueOf(taskId));
		onStartTaskPost(url, mapFeilds, null);
	}

	@Override
	public void onRequestCancel() {
	}
	
	@Override
	public boolean onHandleCode(int code, String message, Object result) {
		// Code 100 means success. Any other code passes the server message to fail, and a null
		// listener silently drops the outcome.
		if(code == 100){
			if (listener != null) {
				listener.success(result);
			}
		}else{
			if (listener != null) {
				listener.fail(message);
			}
		}
		return true;
	}

	@Override
	public boolean onRequestFailed(String errorMsg) {
		if (listener != null) {
			listener.fail(errorMsg);
		}
		return true;
	}

	@Override
	public void onRequestSuccess(Object result) {
		if (listener != null) {
			listener.success(result);
		}
	}

	@Override
	public Object onParserData(JSONObject data) throws Exception {
		// Returns null whatever the data holds.
		return null;
	}
}
