/*
 * Turns payment results into maps keyed by respCode, adding errorCode and respMsg for failures,
 * using the ipaynow plugin's CALLMHT_STATUS_CODE and IPAYNOW_ERROR_CODE values. parseAliPayResult
 * reads a string resultStatus from a result map, while parseBaiduPayResult takes an integer
 * status. Both send unlisted values to the unknown code with PE010. As a BaseTask it also passes
 * each finished TaskMessage straight to its visitor.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析第三方支付结果
 * 
 */
public class PayResultHandler extends BaseTask
{

	public PayResultHandler(ModelCallback visitor,XzLoading dialog) {
		super(visitor, dialog);
	}

	@Override
	public void taskCallBack(final TaskMessage taskMessage) {
		// Forwards the task result unchanged to the visitor given at construction.
		this.visitor.modelCallBack(taskMessage);
	}



	/**
	 * Static, unlike parseBaiduPayResult, and a null map gives null. Keys must be Strings or the
	 * cast throws; a missing resultStatus stays "0" and lands in the default branch, and a
	 * non-numeric one makes Integer.valueOf throw NumberFormatException.
	 */
	public static HashMap parseAliPayResult(Map map)
	{
		com.ipaynow.plugin.log.b.i(map);
		if (map == null)
		{
			return null;
		}
		HashMap data = new HashMap();
		String resultStatus = "0";
		for (Object key : map.keySet().toArray())
		{
			if (TextUtils.equals((String) key, "resultStatus"))
			{
				resultStatus = (String) map.get(key);
			}
			else if (TextUtils.equals((String) key, "result"))
			{
				map.get(key);
			}
			else if (TextUtils.equals((String) key, "memo"))
			{
				map.get(key);
			}
		}
		// 9000 is the only success; 8000 and 4000 both map to failure with PE004, 6002 to failure
		// with PE002, and 6001 to cancel with no error fields. For example resultStatus "6002"
		// yields the CALL_MHT_FAIL respCode, errorCode "PE002" and its message.
		switch (Integer.valueOf(resultStatus))
		{
		case 9000:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
			break;

		case 8000:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
			break;

		case 4000:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
			break;

		case 6002:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE002.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE002.getErrorMsg());
			break;

		case 6001:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
			break;
		default:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
		}
		return data;
	}

	/**
	 * Status 0 is success; 2 and 7 both mean cancel; 1, 3 and 4 are failures with PE004, PE006 and
	 * PE010. Any other status is unknown with PE010, the same error fields as case 4 but a
	 * different respCode.
	 */
	public HashMap parseBaiduPayResult(int status, String msg)
	{
		HashMap data = new HashMap();
		switch (status)
		{
		case 0:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS.getCode());
			break;
		case 1:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE004.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE004.getErrorMsg());
			break;
		case 2:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
			break;
		case 3:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE006.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE006.getErrorMsg());
			break;
		case 4:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
			break;
		case 7:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_CANCEL.getCode());
			break;
		default:
			data.put("respCode", CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN.getCode());
			data.put("errorCode", IPAYNOW_ERROR_CODE.PE010.name());
			data.put("respMsg", IPAYNOW_ERROR_CODE.PE010.getErrorMsg());
		}
		return data;
	}
}
