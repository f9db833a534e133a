/*
 * Receives WeChat Pay results through the Open SDK. onCreate and onNewIntent hand each intent to
 * the IWXAPI, which calls back onReq, which closes at once, or onResp. A pay response reports
 * success or failure to the static BKPayHelper callback for the order id carried in extData, with
 * a toast, and the activity then finishes.
 */
package com.welvodor.breader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.CancelWeChatPayTask;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() in step with the newest delivered intent.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are processed; every other type just reaches finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			PayResp payResp = (PayResp) resp;
			String orderId =payResp.extData;
			switch (resp.errCode) {
				// An errCode of 0 means success, and the order id goes to paySuccess if a callback
				// is registered.
				case 0:
					AppCommonUtils.showToast("充值成功", false);
					BKPayHelper.BKPayResultCallback tmpCallback = BKPayHelper.sBKPayResultCallback;
					if (tmpCallback != null) {
						tmpCallback.paySuccess(orderId);
					}
					break;
				default:
					// A failure is reported only when extData holds an order id. With an empty id,
					// no toast shows and payFailed is not called. The task gets the order id, the
					// code as text and errStr.
					if (resp.errCode != 0 && !TextUtils.isEmpty(orderId)) {
						CancelWeChatPayTask cancelWeChatPayTask = new CancelWeChatPayTask(orderId, String.valueOf(resp.errCode), resp.errStr);
						AppCommonUtils.showToast("取消支付", false);
						BKPayHelper.BKPayResultCallback failCallback = BKPayHelper.sBKPayResultCallback;
						if (failCallback != null) {
							failCallback.payFailed();
						}
					}
					break;
			}
		}
		finish();
	}
}
