/*
 * Routes callbacks that WeChat delivers to the app through its Open SDK. onCreate and onNewIntent
 * hand each incoming intent to the IWXAPI, which calls back into the handler field. onReq turns a
 * launch from a WeChat message into navigation to the welcome or home screen. onResp turns share
 * and login results into EventBus events, toasts and a third-party login call. Most paths then
 * finish the activity, so it leaves no screen behind.
 */
package com.welvodor.breader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.bus.WXLoginEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.external.ThirdLoginManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity{
	private IWXAPI wxApi;
	private IWXAPIEventHandler wxEventHandler = new IWXAPIEventHandler() {
		@Override
		public void onReq(BaseReq req) {
			// Any request that is not a WeChat message carrying an app-extend object with non-null
			// extInfo is dropped by closing the activity at once.
			if (!(req instanceof ShowMessageFromWX.Req) || ((ShowMessageFromWX.Req) req).message == null
					|| !(((ShowMessageFromWX.Req) req).message.mediaObject instanceof WXAppExtendObject)
					|| ((WXAppExtendObject) ((ShowMessageFromWX.Req) req).message.mediaObject).extInfo == null) {
				finish();
				return;
			}
			// extInfo is parsed as a URI, and its userPath parameter is set to weixinmini before
			// the result is passed on as a scheme string.
			Uri u = Uri.parse(((WXAppExtendObject)((ShowMessageFromWX.Req)req).message.mediaObject).extInfo);
			u = NavigationUtils.replaceUriParameter(u, "userPath", "weixinmini");
			String url = u.toString();

			// With no visitor id stored, the URL is parked in HomeLaunchManager as a pending
			// scheme tagged A5 and the welcome screen starts. Otherwise the home screen starts
			// directly, with the URL under "scheme" inside the "home_bundle_key" bundle.
			if (TextUtils.isEmpty(UserManager.getVisitorId())) {
				if (!TextUtils.isEmpty(url)) {
					HomeLaunchManager.getInstance().setPendingScheme(url, "A5");
				}
				Intent intent = new Intent(WXEntryActivity.this, BKWelcomeActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(WXEntryActivity.this, BKHomeActivity.class);
				if (!TextUtils.isEmpty(url)) {
					Bundle bundle = new Bundle();
					bundle.putString("scheme", url);
					intent.putExtra("home_bundle_key", bundle);
				}
				// setFlags replaces any earlier flags on the intent with FLAG_ACTIVITY_NEW_TASK
				// alone.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			finish();
		}

		@Override
		public void onResp(BaseResp resp) {
			// type 2: share/send-message response
			if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				// The raw error code is sent as text, so a code of 0 reaches listeners as "0".
				TaskFinishEvent taskFinishEvent = new TaskFinishEvent();
				taskFinishEvent.setCode(""+resp.errCode);
				EventBus.getDefault().post(taskFinishEvent);
				finish();
			}

			// Each case acts only on SendAuth responses. A share response with one of these codes,
			// or any response with another code, passes through with no further action.
			switch (resp.errCode){
				case BaseResp.ErrCode.ERR_AUTH_DENIED://登录拒绝
					if(resp instanceof SendAuth.Resp){
						AppCommonUtils.showToast("授权失败",false);
						finish();
					}
					break;
				case BaseResp.ErrCode.ERR_OK://登录成功回调
					if(resp instanceof SendAuth.Resp){
						// The auth code is both posted as a WXLoginEvent and handed to thirdLogin
						// with type 0.
						String wxCode = (((SendAuth.Resp) resp).code);
						EventBus.getDefault().post(new WXLoginEvent(wxCode));
						ThirdLoginManager thirdLoginManager = new ThirdLoginManager(WXEntryActivity.this, new ThirdLoginManager.LoginCallback() {
							@Override
							public void onSuccess(int id) {
								WXEntryActivity.this.finish();
								// sGlobalCallback is copied to a local before the null check, then
								// called with 0 and cleared so it fires once. onFailed clears it
								// without calling it.
								final ThirdLoginManager.LoginCallback tmpCallback = ThirdLoginManager.sGlobalCallback;
								if (tmpCallback != null) {
									tmpCallback.onSuccess(0);
									ThirdLoginManager.sGlobalCallback = null;
								}
							}

							@Override
							public void onFailed() {
								WXEntryActivity.this.finish();
								ThirdLoginManager.sGlobalCallback = null;
							}
						});
						thirdLoginManager.thirdLogin(WXEntryActivity.this, 0,wxCode);
						// The success toast follows the thirdLogin call rather than waiting for
						// onSuccess or onFailed.
						AppCommonUtils.showToast("授权成功",false);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL://登录取消回调
					if(resp instanceof SendAuth.Resp){
						AppCommonUtils.showToast("授权取消",false);
						finish();
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent dispatches the launching intent to onReq or onResp, depending on what
		// WeChat sent.
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWechatAppId());

		wxApi.handleIntent(getIntent(), wxEventHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch of a running instance reuses the wxApi from onCreate and goes through the
		// same handler.
		wxApi.handleIntent(intent, wxEventHandler);
	}
}
