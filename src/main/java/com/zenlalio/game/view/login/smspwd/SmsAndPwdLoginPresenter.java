/*
 * Backs the phone-and-password login screen: it sends an SMS code request, an SMS-code login and a
 * username/password login as JSON POSTs through CPNetUtil. It reports each outcome back to the
 * view. Each request creates a start time and a random request id, which go both to the network
 * call and to the ApiAbilityInfo built on success. Login responses then pass through
 * handleSmsLoginSuccess or handlePwdLoginSuccess. These decide between a success or failure
 * statistics event and the matching view callback.
 */
package com.zenlalio.game.view.login.smspwd;

import android.text.TextUtils;

import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.net.BaseApi;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.account.utils.EncryptUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.view.agreement.AgreementStatusReporter;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds no per-request state: every call builds its own payload, URL, start time and request id,
 * so calls can overlap freely.
 */
public class SmsAndPwdLoginPresenter implements GameSmsAndPwdContract.GameSmsAndPwdPresenter {
	/**
	 * The network helper is created here and kept for the presenter's lifetime. The view receives
	 * every result callback and every subscription.
	 */
	public SmsAndPwdLoginPresenter(GameSmsAndPwdContract.GameSmsAndPwdView view) {
		this.view = view;
		this.netUtil = new CPNetUtil();
	}

	// serviceId 随登录请求一起提交
	public String getServiceId() {
		// Returns a fixed non-empty value, so the isEmpty checks in both login methods always add
		// serviceId unless a subclass overrides this.
		return "mini_game_logging_sdk";
	}

	@Override
	public void requestSmsCode(String phone) {
		// Both values are captured by the listener, so the success statistics event is tied to
		// this exact request.
		final long startTime = System.currentTimeMillis();
		final String reqId = UUID.randomUUID().toString();
		Map<String, String> map = new HashMap<>();
		// The country code is fixed to 86. The phone number is sent as given, with no check here,
		// so an empty number still reaches the server.
		map.put("phoneCode", "86");
		map.put("phoneNumber", phone);
		final JSONObject json = new JSONObject(map);
		final String smsUrl = getSmsCodeUrl();
		netUtil.postNetJSONDataWithReport(smsUrl, json, new CPNetUtil.DataListener() {
			@Override
			public void onSuccess(final String s) {
				LogUtils.info("GameSmsAndPwdPresenter", "getSmsCode:onSuccess: s=" + s);
				// Only the success path reports a statistics event for the code request; both
				// error paths go straight to the view.
				ApiAbilityInfo abilityInfo = InfoFactory.getInstance().createApiAbilityInfo(smsUrl, startTime,
						reqId);
				GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(abilityInfo);
				view.showGetSmsSuccess(phone);
			}

			@Override
			public void onErrorMessage(final String errCode,final String error) {
				LogUtils.error("GameSmsAndPwdPresenter",
						"getSmsCode:onErrorMessage: errCode=" + errCode
								+ " error=" +error);
				// onErrorMessage carries a server error code and message. onError below carries a
				// transport failure, which parseNetworkErrorInfo turns into a CPErrInfo.
				CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, error);
				view.showGetSmsError(phone, errInfo);
			}

			@Override
			public void onError(final Throwable throwable) {
				LogUtils.info("GameSmsAndPwdPresenter",
						"getSmsCode:onError: Throwable->", throwable);
				CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
				view.showGetSmsError(phone, errInfo);
			}

			@Override
			public void onSubScribe(Disposable disposable) {
				// Each subscription is handed to the view, which holds these disposables.
				view.addNetDisposable(disposable);
			}
		}, startTime, reqId);
	}

	@Override
	public void loginBySmsCode(final String phone, final String smsCode) {
		final long startTime = System.currentTimeMillis();
		final String reqId = UUID.randomUUID().toString();
		Map<String, String> map = new HashMap<>();
		String serviceId = getServiceId();
		if (!TextUtils.isEmpty(serviceId)) {
			map.put("serviceId", serviceId);
		}
		map.put("phoneCode", "86");
		map.put("phoneNumber", phone);
		// The SMS code is sent as entered; nothing here checks its length or format.
		map.put("smsCode", smsCode);
		JSONObject json = new JSONObject(map);
		final String smsLoginUrl = getSmsLoginUrl();
		netUtil.postNetJSONDataWithReport(smsLoginUrl, json, new CPNetUtil.DataListener() {
			@Override
			public void onSuccess(String s) {
				if (LogUtils.isDebugBuild()) {
					LogUtils.info("GameSmsAndPwdPresenter", "submitSmsCodeLogin:onSuccess: s=" + s);
				}
				ApiAbilityInfo abilityInfo = InfoFactory.getInstance().createApiAbilityInfo(smsLoginUrl, startTime,
						reqId);
				// No statistics event is sent yet: a successful HTTP reply can still lack
				// credentials, so the handler reports success or failure only after parsing.
				handleSmsLoginSuccess(s, phone, abilityInfo);
			}

			@Override
			public void onErrorMessage(String errCode, String error) {
				LogUtils.info("GameSmsAndPwdPresenter",
						"showSmsLoginError:onErrorMessage: errCode=" + errCode
								+ " error=" +error);
				CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, error);
				view.showSmsLoginError(phone, errInfo);
			}

			@Override
			public void onError(Throwable throwable) {
				LogUtils.info("GameSmsAndPwdPresenter",
						"submitSmsCodeLogin:onError: Throwable->", throwable);
				CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
				view.showSmsLoginError(phone, errInfo);
			}

			@Override
			public void onSubScribe(Disposable disposable) {
				view.addNetDisposable(disposable);
			}
		}, startTime, reqId);
	}

	public void handleSmsLoginSuccess(String responseBody, String phone, ApiAbilityInfo abilityInfo) {
		try {
			// getJSONObject throws when "data" is absent or not an object, and optString returns
			// "" for missing keys. For example, {"data":{"coolId":"7"}} gives an empty
			// serviceToken and takes the error branch, while {"code":0} with no data lands in the
			// catch.
			JSONObject json = new JSONObject(responseBody);
			JSONObject object = json.getJSONObject("data");
			String coolId = object.optString("coolId");
			String serviceToken = object.optString("serviceToken");
			if (TextUtils.isEmpty(coolId) || TextUtils.isEmpty(serviceToken)) {
				LogUtils.info("GameSmsAndPwdPresenter",
						"submitSmsCodeLoginSuccess: coolId 或 ServiceToken 为空");
				CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
				GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(abilityInfo, errInfo);
				view.showSmsLoginError(phone, errInfo);
			} else {
				// 短信验证码登录成功
				CPServiceInfo serviceInfo = new CPServiceInfo();
				serviceInfo.setUserTel(phone);
				serviceInfo.setCoolId(coolId);
				serviceInfo.setServiceToken(serviceToken);
				// The agreement status is reported only once both credentials are present, before
				// the success event and the view callback.
				AgreementStatusReporter.getInstance().reportStatus();
				GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(abilityInfo);
				view.showSmsLoginSuccess(phone, serviceInfo);
			}
		} catch (Throwable throwable) {
			LogUtils.error("GameSmsAndPwdPresenter",
					"submitSmsCodeLoginSuccess: 数据解析异常 Throwable->", throwable);
			CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
			GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(abilityInfo, errInfo);
			view.showSmsLoginError(phone, errInfo);
		}
	}

	public String getSmsCodeUrl() {
		String url;
		// Each URL getter returns a fixed BaseApi constant and logs a line every time it is
		// called, which is once per request.
		url = BaseApi.API_SEND_SMS_CODE;
		LogUtils.info("GameSmsAndPwdPresenter", "getSmsCodeUrl: this is integration Sdk app");
		return url;
	}

	public String getSmsLoginUrl() {
		String url;
		url = BaseApi.API_SMS_CODE_LOGIN;
		LogUtils.info("GameSmsAndPwdPresenter", "getSubmitSmsCodeLoginUrl: this is integration Sdk app");
		return url;
	}

	public String getPwdLoginUrl() {
		String url;
		url =  BaseApi.API_PWD_LOGIN;
		LogUtils.info("GameSmsAndPwdPresenter","getSubmitPwdLoginUrl: this is integration Sdk app");
		return url;
	}

	@Override
	public void loginByPwd(final String username, String pwd) {
		final long startTime = System.currentTimeMillis();
		final String reqId = UUID.randomUUID().toString();
		Map<String, String> map = new HashMap<>();
		String serviceId = getServiceId();
		if (!TextUtils.isEmpty(serviceId)) {
			map.put("serviceId", serviceId);
		}
		// The password is hashed before anything is sent. An empty hash ends the call with a view
		// error and no network request, so no statistics event is sent.
		String md5pwd = EncryptUtils.getMD5String(pwd);
		LogUtils.info("GameSmsAndPwdPresenter", "submitPwdLogin:md5 empty=" + TextUtils.isEmpty(md5pwd));
		if (TextUtils.isEmpty(md5pwd)) {
			view.showPwdLoginError(username, InfoFactory.getInstance().createPwdToMd5ErrInfo());
			return;
		}
		// The country code is sent for username login too, alongside userName.
		map.put("phoneCode", "86");
		map.put("userName", username);
		map.put("password", md5pwd);
		final JSONObject json = new JSONObject(map);
		final String pwdLoginUrl = getPwdLoginUrl();
		netUtil.postNetJSONDataWithReport(pwdLoginUrl, json, new CPNetUtil.DataListener() {
			@Override
			public void onErrorMessage(String errCode, String error) {
				LogUtils.info("GameSmsAndPwdPresenter", "submitPwdLogin:onErrorMessage: errCode=" + errCode + " " +
						"error=" +error);
				CPErrInfo errInfo = InfoFactory.getInstance().createErrInfo(errCode, error);
				view.showPwdLoginError(username, errInfo);
			}

			@Override
			public void onError(Throwable throwable) {
				LogUtils.info("GameSmsAndPwdPresenter", "submitPwdLogin:onError: Throwable->", throwable);
				CPErrInfo errInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
				view.showPwdLoginError(username, errInfo);
			}

			@Override
			public void onSubScribe(Disposable disposable) {
				view.addNetDisposable(disposable);
			}

			@Override
			public void onSuccess(String s) {
				if (LogUtils.isDebugBuild()) {
					LogUtils.info("GameSmsAndPwdPresenter", "submitPwdLogin:onSuccess: s=" + s);
				}
				ApiAbilityInfo abilityInfo = InfoFactory.getInstance().createApiAbilityInfo(pwdLoginUrl, startTime,
						reqId);
				// This follows the same deferred-report pattern as SMS login:
				// handlePwdLoginSuccess alone sends the success or failure event.
				handlePwdLoginSuccess(s, username, abilityInfo);
			}
		}, startTime, reqId);
	}

	public void handlePwdLoginSuccess(String responseBody, String username, ApiAbilityInfo abilityInfo) {
		try {
			JSONObject json = new JSONObject(responseBody);
			JSONObject dataObj = json.getJSONObject("data");
			String coolId = dataObj.optString("coolId");
			String serviceToken = dataObj.optString("serviceToken");
			if (TextUtils.isEmpty(coolId) || TextUtils.isEmpty(serviceToken)) {
				LogUtils.info("GameSmsAndPwdPresenter",
						"submitPwdLoginSuccess: coolId 或 ServiceToken 为空");
				CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
				GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(abilityInfo, errInfo);
				view.showPwdLoginError(username, errInfo);
			} else {
				// 用户名密码登录成功
				CPServiceInfo serviceInfo = new CPServiceInfo();
				// The username fills the telephone field of CPServiceInfo, just as the phone
				// number does in SMS login.
				serviceInfo.setUserTel(username);
				serviceInfo.setCoolId(coolId);
				serviceInfo.setServiceToken(serviceToken);
				AgreementStatusReporter.getInstance().reportStatus();
				GameSdkStatisticsManager.getInstance().reportApiAbilitySuccEvent(abilityInfo);
				view.showPwdLoginSuccess(username, serviceInfo);
			}
		} catch (Throwable throwable) {
			LogUtils.error("GameSmsAndPwdPresenter",
					"submitPwdLoginSuccess: 数据解析异常 Throwable-> ", throwable);
			CPErrInfo errInfo = InfoFactory.getInstance().createParseNetworkDataErrInfo();
			GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(abilityInfo, errInfo);
			view.showPwdLoginError(username, errInfo);
		}
	}

	/**
	 * This helper is created once in the constructor and shared by all three requests.
	 */
	private final CPNetUtil netUtil;
	public GameSmsAndPwdContract.GameSmsAndPwdView view;
}
