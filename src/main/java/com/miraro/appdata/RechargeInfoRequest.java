/*
 * Posts a page number to the user recharge-info endpoint as soon as it is constructed. It turns
 * the response's rechargeList array into ChargeConsumeHistoryModel objects and reports the outcome
 * to the optional listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeInfoRequest extends CommonRequest {
	
	public RechargeInfoRequest(Activity activity, int pageNum, RequestCallback listener) {
		super(activity, listener);
		String url = AppConfig.getApiHost() + "/api/user/rechargeInfo";
		Map<String,String> mapFeilds = new HashMap<String, String>();
		mapFeilds.put("pageNum", String.valueOf(pageNum));
		onStartTaskPost(url, mapFeilds, "");
	}

	@Override
	public Object onParserData(JSONObject data) throws Exception {
		JSONArray bookList = data.optJSONArray("rechargeList");
		// A response without a rechargeList array yields null rather than an empty list.
		if(bookList == null){
			return null;
		}
		return AppGsonUtils.gsonToList(bookList.toString(), ChargeConsumeHistoryModel.class);
	}

	@Override
	public boolean onHandleCode(int code, String message, Object result) {
		// Only code 100 counts as success. Any other code sends the server's message to fail, and
		// a null listener turns every callback into a no-op.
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
	public void onRequestCancel() {
		
	}
}
