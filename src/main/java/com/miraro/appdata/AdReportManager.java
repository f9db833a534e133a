/*
 * Reports ad clicks and exposures through three channels: a tracking URL fetched over HTTP, a log
 * record through LogInfoHelper, and an EventReporter event carrying the ad code, advertiser and
 * position. The tracking path looks up the item's adCodeId in a URL map from AdStaticConfigManager
 * and fills device placeholders with checkReportUrl. It then sends the request from a shared
 * single-thread executor, so the calling thread never waits on the network.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告上报
 */

public class AdReportManager {
	private static AdReportManager instance;

	private AdReportManager() {
	}

	/**
	 * Lazily creates the shared instance with double-checked locking; the second null check inside
	 * the lock stops two racing threads from each constructing one.
	 */
	public static AdReportManager getInstance() {
		if (instance == null) {
			synchronized (AdReportManager.class) {
				if (instance == null) {
					instance = new AdReportManager();
				}
			}
		}
		return instance;
	}

	public static final int EXPOSURE_TYPE = 1;
	public static final int CLICK_TYPE = 2;

	// 阿里上报的线程池
	private static ThreadPoolExecutor reportExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(1000),
			new CustomThreadFactory("report-ali-log"), new ThreadPoolExecutor.DiscardPolicy());

	/**
	 * 修正上报 url
	 * @param reportUrl 被上报 url
	 * @return 替换__OS__、__IMEI__和__OAID__后的url
	 */
	public String checkReportUrl(String reportUrl){
		// A missing IMEI or OAID falls back to its own placeholder, so replace leaves that token
		// as it was instead of inserting an empty value; e.g. "os=__OS__&imei=__IMEI__" with no
		// IMEI becomes "os=2&imei=__IMEI__".
		String imei = AppCommonUtils.getIMEI();
		if(TextUtils.isEmpty(imei)){
			imei = "__IMEI__";
		}
		String oaid = AppConfig.getOAID();
		if(TextUtils.isEmpty(oaid)){
			oaid = "__OAID__";
		}

		return reportUrl.replace("__OS__", "2")
				.replace("__IMEI__", imei)
				.replace("__OAID__", oaid);
	}

	public void clickReport(final AdConfigModel.AdPosItem adPosItem) {
		//阿里统计上报
		clickReportForAli(adPosItem);
		//日志上报
		LogInfoHelper.getInstance().geneLog(adPosItem, "34", "2");
		//友盟事件上报
		clickReportForUm(adPosItem);
	}

	public void clickReportForAli(final AdConfigModel.AdPosItem adPosItem){
		// Tasks run one at a time on the static single-thread pool; once 1000 are queued,
		// DiscardPolicy silently drops new ones, so a burst of reports can lose some without any
		// error.
		reportExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> map = AdStaticConfigManager.getInstance().getAliAdClickReportUrlMap();
				if (map != null && adPosItem != null) {
					String clickUrl = map.get(adPosItem.adCodeId);
					if (!TextUtils.isEmpty(clickUrl)) {
						clickUrl = checkReportUrl(clickUrl);
						// The returned ResponseResult is ignored, so a failed request is neither
						// retried nor reported.
						sendReportRequest(clickUrl, true);
					}
				}
			}
		});
	}

	public void clickReportForUm(final AdConfigModel.AdPosItem adPosItem){
		if(adPosItem != null){
			HashMap<String,String> params = new HashMap<>();
			params.put("adCodeId",adPosItem.adCodeId);
			params.put("advertiserId",String.valueOf(adPosItem.advertiserId));
			params.put("adPos",String.valueOf(adPosItem.adPos));
			EventReporter.onEvent(AppContextHolder.globalContext,"ALI_AD_CLICK",params);
		}
	}

	/**
	 * Unlike clickReport, the log record is written only when the static config enables exposure
	 * reporting; the tracking-URL and event reports are sent regardless of that flag.
	 */
	public void exposureReport(final AdConfigModel.AdPosItem adPosItem) {
		//阿里统计上报
		exposureReportForAli(adPosItem);
		//日志上报
		if(AdStaticConfigManager.getInstance().isReportAliAdExposure()){
			LogInfoHelper.getInstance().geneLog(adPosItem, "34", "1");
		}
		//友盟事件上报
		exposureReportForUm(adPosItem);
	}

	public void exposureReportForAli(final AdConfigModel.AdPosItem adPosItem){
		reportExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> map = AdStaticConfigManager.getInstance().getAliAdExposureReportUrlMap();
				if (map != null && adPosItem != null) {
					String exposureUrl = map.get(adPosItem.adCodeId);
					if (!TextUtils.isEmpty(exposureUrl)) {
						exposureUrl = checkReportUrl(exposureUrl);
						sendReportRequest(exposureUrl, true);
					}
				}
			}
		});
	}

	public void exposureReportForUm(final AdConfigModel.AdPosItem adPosItem){
		if(adPosItem != null){
			HashMap<String,String> params = new HashMap<>();
			params.put("adCodeId",adPosItem.adCodeId);
			params.put("advertiserId",String.valueOf(adPosItem.advertiserId));
			params.put("adPos",String.valueOf(adPosItem.adPos));
			EventReporter.onEvent(AppContextHolder.globalContext,"ALI_AD_EXPOSURE",params);
		}
	}


	/**
	 * Never throws: any Throwable, including a malformed URL or a 10-second connect or read
	 * timeout, becomes success=false with the exception message. isGet picks the method, and POST
	 * sends no body.
	 */
	private ResponseResult sendReportRequest(String url, boolean isGet) {
		ResponseResult result = new ResponseResult();
		HttpURLConnection httpConnection = null;
		try {
			httpConnection = (HttpURLConnection) new URL(url).openConnection();
			//设置获取服务端数据的超时
			httpConnection.setReadTimeout(10000);
			//设置连接超时
			httpConnection.setConnectTimeout(10000);
			httpConnection.setRequestProperty("User-Agent", AppCommonUtils.getDeviceUserAgent());
			if(isGet){
				httpConnection.setRequestMethod("GET");
			}else{
				httpConnection.setRequestMethod("POST");
			}
			httpConnection.connect();
			int responseCode = httpConnection.getResponseCode();
			result.setResponseCode(responseCode);
			// Only exactly 200 is success. For codes of 400 and above HttpURLConnection throws
			// from getInputStream, so the catch below overwrites responseMsg with the exception
			// message.
			if (responseCode != 200) {
				result.setSuccess(false);
			} else {
				result.setSuccess(true);
			}
			String resStr = readResponseBody(httpConnection);
			result.setResponseMsg(resStr);
		} catch (Throwable e) {
			result.setSuccess(false);
			result.setResponseMsg(e.getMessage());
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Reads the whole stream in 1024-byte chunks and decodes it as UTF-8 whatever charset the
	 * response declares; an IOException while reading reaches sendReportRequest, while one from
	 * closing the input is only printed.
	 */
	private String readResponseBody(HttpURLConnection connection) throws IOException {
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			String body = null;
			is = connection.getInputStream();//获取输入流
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while((len = is.read(buf)) != -1){
				baos.write(buf,0, len);
			}
			byte[] result = baos.toByteArray();
			body = new String(result,"utf-8");
			return body;
		} finally {
			if(baos != null){
				baos.close();
			}
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
