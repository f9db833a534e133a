/*
 * Checks the calling environment before a payment starts, then hands the parsed request to
 * PayMethodActivity. checkEnvironment runs its checks in a fixed order: initialisation, main
 * thread, manifest permissions, request parsing, device info, channel sub-package, installed
 * clients and native library. It returns false at the first failure, often after a show() call or
 * a MerchantNotifier failure callback. Several checks are skipped when their SdkState flag already
 * reports success. launchPayActivity reads requestParams, preSignStr and PayConfig.context, all of
 * which a successful checkEnvironment sets.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.ipaynow.plugin.conf.code.TRANS_TYPE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;
import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;

public final class PayEnvironmentChecker extends BasePayPresenter {
	/**
	 * Holds the raw request string, set only when checkEnvironment parses a String successfully; a
	 * RequestParams argument leaves it unchanged.
	 */
	private String preSignStr;

	/**
	 * Call only after checkEnvironment has returned true, so that PayConfig.context and
	 * requestParams are filled in.
	 */
	public final void launchPayActivity() {
		com.ipaynow.plugin.log.b.d("SDK准备启动PayMethodActivity");
		RequestParams requestParams = this.requestParams;
		String preSign = this.preSignStr;
		Intent intent = new Intent(PayConfig.context, PayMethodActivity.class);
		Bundle bundle = new Bundle();
		// RequestParams travels as a Serializable extra, so the activity receives its own
		// deserialized instance.
		bundle.putSerializable("REQUEST_PARAMS", requestParams);
		bundle.putString("PRE_SIGN_STR", preSign);
		intent.putExtras(bundle);
		PayConfig.context.startActivity(intent);
	}

	/**
	 * Task results are ignored by this presenter.
	 */
	@Override
	public final void modelCallBack(TaskMessage taskMessage) {
	}

	/**
	 * Returns true only if every check passes. obj may be the raw request String or an already
	 * parsed RequestParams; any other type keeps whatever requestParams this object already holds.
	 */
	public final boolean checkEnvironment(Context context, Object obj) {
		PluginChecker checker = PluginChecker.getInstance();
		SdkState instance = SdkState.getInstance();
		// SdkState is cleared before the new context is recorded; the messages and the pay
		// activity use that context.
		instance.clearAll();
		PayConfig.context = context;
		if (!instance.isInited()) {
			Log.e("ipaynow", "未进行插件初始化");
			return false;
		}

		com.ipaynow.plugin.log.b.d("SDK开始进行环境检查");
		// The Looper comparison runs only while the main-thread flag is unset. A pass stores true,
		// so later calls skip it.
		if (!instance.isMainThread()) {
			boolean onMainLooper = Looper.myLooper() == Looper.getMainLooper();
			if (!onMainLooper) {
				new com.ipaynow.plugin.utils.f(PayConfig.context).o("请传入请在主线程调用插件").b(1).M().show();
				com.ipaynow.plugin.log.b.w("主线程调用验证失败");
				instance.setMainThreadFlag(false);
				return false;
			}
			com.ipaynow.plugin.log.b.d("主线程调用验证成功");
			instance.setMainThreadFlag(true);
		}
		// Permissions are checked the same way: once hasAllPermissions passes, the stored flag
		// skips the check on later calls.
		if (!instance.isAddAllPermission()) {
			if (!checker.hasAllPermissions(context)) {
				new com.ipaynow.plugin.utils.f(PayConfig.context).o("请传入请在AndroidManifest中添加所需权限").b(1).M().show();
				com.ipaynow.plugin.log.b.w("权限验证校验失败");
				instance.setAddAllPermissionFlag(false);
				return false;
			}
			com.ipaynow.plugin.log.b.d("权限验证校验成功");
			instance.setAddAllPermissionFlag(true);
		}
		if (obj instanceof String) {
			String requestStr = (String) obj;
			this.requestParams = com.ipaynow.plugin.utils.e.n(requestStr);
			// A null parse result or a blank mhtOrderAmt both count as a parse failure.
			if (this.requestParams == null || com.ipaynow.plugin.utils.b.isBlank(this.requestParams.mhtOrderAmt)) {
				new com.ipaynow.plugin.utils.f(PayConfig.context).o("支付信息解析失败").b(1).M().show();
				com.ipaynow.plugin.log.b.w("请求串转换失败");
				return false;
			}
			this.preSignStr = requestStr;
			com.ipaynow.plugin.log.b.d("请求串转换成功");
		}
		if (obj instanceof RequestParams) {
			this.requestParams = (RequestParams) obj;
		}
		instance.setRequestParams(this.requestParams);
		// The API version comes from the version field of the request.
		SdkState.getInstance().setApiVersion(this.requestParams.version);
		// Channel "13": look up the WeChat launch intent; the result is not used
		if ("13".equals(this.requestParams.payChannelType)) {
			context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		}

		// Device info is collected only while SdkState holds none. It is then packed into JSON
		// together with appId and payChannelType.
		if (instance.getDeviceInfo() == null) {
			RequestParams requestParams = this.requestParams;
			String appId = requestParams.appId;
			String payChannelType = requestParams.payChannelType;
			new DeviceInfoReader();
			new DeviceInfoReader();
			SdkDeviceInfo deviceInfo = new SdkDeviceInfo();
			deviceInfo.setOsType(com.ipaynow.plugin.b.a.b.ANDROID);
			if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0 || Build.VERSION.SDK_INT <= 22) {
				deviceInfo.setImei("");
			} else {
				deviceInfo.setImei(DeviceInfoReader.getDeviceId(context));
				((Activity) context).requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 123);
			}
			deviceInfo.setDeviceId(DeviceInfoReader.getDeviceId(context));
			StringBuilder sb = new StringBuilder();
			// The model is stored as MANUFACTURER|MODEL; for example, manufacturer X and model Y
			// give "X|Y".
			sb.append(Build.MANUFACTURER);
			sb.append("|");
			sb.append(Build.MODEL);
			deviceInfo.setDeviceModel(sb.toString());
			deviceInfo.setOsVersion(Build.VERSION.RELEASE);
			deviceInfo.setScreenResolution(DeviceInfoReader.getScreenResolution(context));
			deviceInfo.setNetworkType(DeviceInfoReader.getNetworkType(context));
			deviceInfo.setCarrierName(DeviceInfoReader.getCarrierName(context));
			deviceInfo.setScreenDensity(DeviceInfoReader.getScreenDensity(context));
			deviceInfo.setRooted(DeviceInfoReader.isRooted());
			deviceInfo.setAppName(DeviceInfoReader.getAppName(context));
			deviceInfo.setAppVersion(DeviceInfoReader.getAppVersion(context));
			deviceInfo.setPackageName(DeviceInfoReader.getPackageName(context));
			deviceInfo.setMacAddress(DeviceInfoReader.getMacAddress(context));
			deviceInfo.setIpAddress(DeviceInfoReader.getIpAddress(context));
			instance.setDeviceInfo(PayPacker.packToSdkInfoJson(appId, payChannelType, deviceInfo));
		}
		// A channel whose sub-package is missing is reported to the merchant as PE012.
		if (!PluginChecker.isChannelAvailable(this.requestParams.payChannelType)) {
			new com.ipaynow.plugin.utils.f(PayConfig.context).o("未添加该支付渠道子包").b(1).M().show();
			MerchantNotifier.getInstance().callMerchantFail(IPAYNOW_ERROR_CODE.PE012.name(), IPAYNOW_ERROR_CODE.PE012.getErrorMsg());
			com.ipaynow.plugin.log.b.d("未添加" + this.requestParams.payChannelType + "渠道子包");
			return false;
		}
		// A missing client fails the check only when isCheckClient is set and the channel is one
		// of the two WECHAT TRANS_TYPE codes. For other channels the flag is cleared only if
		// payChannelType is blank. When isCheckClient is off, the else branch records the client
		// as installed.
		if (!PluginChecker.isWechatInstalled(PayConfig.context) && instance.isCheckClient()) {
			if (TRANS_TYPE.WECHAT_WAPORBANK_PAY.getCode().equals(this.requestParams.payChannelType) || TRANS_TYPE.WECHAT_PLUGIN_PAY.getCode().equals(this.requestParams.payChannelType)) {
				MerchantNotifier.getInstance().callMerchantFail(IPAYNOW_ERROR_CODE.PE007.name(), IPAYNOW_ERROR_CODE.PE007.getErrorMsg());
				com.ipaynow.plugin.log.b.d("微信客户端未安装");
				instance.setWechatInstalledFlag(false);
				return false;
			}
			if (com.ipaynow.plugin.utils.b.isBlank(this.requestParams.payChannelType)) {
				instance.setWechatInstalledFlag(false);
			}
		} else {
			com.ipaynow.plugin.log.b.d("微信客户端已安装");
			instance.setWechatInstalledFlag(true);
		}
		// The support-version flags are set to true on every path that reaches here.
		instance.setWechatPaySupportVersionFlag(true);
		// Follows the same pattern as the check above, but only the QQ_PAY channel fails here,
		// with PE007.
		if (!PluginChecker.isQqInstalled(context) && instance.isCheckClient()) {
			if (TRANS_TYPE.QQ_PAY.getCode().equals(this.requestParams.payChannelType)) {
				new com.ipaynow.plugin.utils.f(PayConfig.context).o("QQ客户端未安装").b(1).M().show();
				MerchantNotifier.getInstance().callMerchantFail(IPAYNOW_ERROR_CODE.PE007.name(), IPAYNOW_ERROR_CODE.PE007.getErrorMsg());
				instance.setQqPayInstalledFlag(false);
				com.ipaynow.plugin.log.b.d("QQ客户端未安装");
				return false;
			}
			if (com.ipaynow.plugin.utils.b.isBlank(this.requestParams.payChannelType)) {
				instance.setQqPayInstalledFlag(false);
			}
		} else {
			instance.setQqPayInstalledFlag(true);
		}
		instance.setQqPaySupportVersionFlag(true);
		instance.setWechatPluginPaySupportVersionFlag(true);
		// The native library is loaded only while SdkState says it is not yet loaded. A load that
		// leaves isSoLibraryReady false ends the check.
		if (!instance.isSoLibraryLoaded()) {
			DataManager.loadSoLibrary();
			if (!DataManager.isSoLibraryReady()) {
				new com.ipaynow.plugin.utils.f(PayConfig.context).o("加载动态库失败").b(1).M().show();
				instance.setSoLibraryLoaded(false);
				com.ipaynow.plugin.log.b.d("SDK加载动态库失败");
				return false;
			}
		}
		// This is reached after a fresh load and also when the library was already marked loaded.
		instance.setSoLibraryLoaded(true);
		instance.setRequestParams(this.requestParams);
		com.ipaynow.plugin.log.b.d("SDK环境检查完毕");
		return true;
	}
}
