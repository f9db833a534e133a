/*
 * Runs one payment request as a template: execute shows progress, asks the subclass's sendRequest
 * for a raw reply, unpacks it through PayPacker and turns it into a TaskMessage via buildTimeout,
 * handleFailure or handleSuccess. Every builder writes into the single TaskMessage the task holds
 * and returns that same object, so fields a builder does not set keep what an earlier call left.
 * requestWithRetry is a helper that posts data and gives back the raw reply, or null when
 * communication fails.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 抽象支付任务类
 * 
 */
public abstract class BaseOrderTask implements TaskExecutor {

	/**
	 * 服务任务
	 */
	public ServiceAsyncTask callback = null;

	/**
	 * 接口消息结果
	 */
	private TaskMessage message = null;

	/**
	 * 报文字符串解析封装器
	 */
	public PayPacker parser = null;

	/**
	 * 实例化一个支付任务
	 * 
	 * @param task
	 *            服务任务
	 */
	public BaseOrderTask(ServiceAsyncTask task) {
		callback = task;
		message = new TaskMessage();
		parser = PayPacker.getInstance();
	}

	/**
	 * 返回长度为二的字符串数组，0位为错误码，1位为错误信息
	 */
	private static String[] splitCodeAndMessage(String code, String text) {
		// Code and text are joined only when the text has no separator, e.g. code "A002" and text
		// "bad" give "A002#bad", then {"A002","bad"}.
		if (!text.contains("#") && !TextUtils.isEmpty(code))
			text = code + "#" + text;
		String[] codeAndmessage = text.split("#");
		// A split that does not give exactly two parts falls back to PE011 with the whole text.
		// Examples are "a#b#c", an empty code with no "#", or "a#", whose trailing empty part
		// split drops.
		if (codeAndmessage.length != 2)
			codeAndmessage = new String[] {
					IPAYNOW_ERROR_CODE.PE011.name(), text };
		return codeAndmessage;
	}

	/**
	 * 构建错误信息
	 * 
	 * @param resp
	 *            错误码
	 * @param msg
	 *            错误提示信息
	 * @return 构建好的消息实体
	 */
	public final TaskMessage buildError(String resp, String msg) {
		// mask is not touched here, so a mask from an earlier handleSuccess or handleFailure stays
		// in the message.
		this.message.status = BASIC_STATUS_CODE.HANDLE_ERROR;
		this.message.respCode = BASIC_STATUS_CODE.HANDLE_ERROR.getCode();
		this.message.errorCode = resp;
		this.message.respMsg = msg;
		return this.message;
	}

	/**
	 * 构建失败信息
	 * 
	 * @param mask
	 *            支付报文
	 * @return 构建好的消息实体
	 */
	public final TaskMessage handleFailure(HashMap mask) {
		// responseCode must be present, or equals throws NullPointerException. The URL-decoded
		// responseMsg is split into error code and text; without it the result is PE011 with an
		// unknown-error text.
		String responseCode = (String) mask.get("responseCode");
		String[] codeAndmessage;
		if (responseCode.equals("A002")) {
			if (mask.containsKey("responseMsg"))
				codeAndmessage = splitCodeAndMessage(responseCode, URLDecoder.decode((String) mask.get("responseMsg")));
			else
				codeAndmessage = new String[] {
						IPAYNOW_ERROR_CODE.PE011.name(), "未知错误" };
		} else {
			if (mask.containsKey("responseMsg"))
				codeAndmessage = splitCodeAndMessage(responseCode, URLDecoder.decode((String) mask.get("responseMsg")));
			else
				codeAndmessage = new String[] {
						IPAYNOW_ERROR_CODE.PE011.name(), "未知错误" };
		}
		this.message.status = BASIC_STATUS_CODE.HANDLE_ERROR;
		this.message.respCode = responseCode;
		this.message.errorCode = codeAndmessage[0];
		this.message.respMsg = codeAndmessage[1];
		this.message.mask = mask;
		return this.message;
	}

	/**
	 * 构建网络超时提示消息
	 * 
	 * @return 构建好的消息实体
	 */
	public final TaskMessage buildTimeout() {
		this.message.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
		this.message.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.getCode();
		this.message.errorCode = "PE002";
		this.message.respMsg = "网络通讯超时";
		return this.message;
	}

	/**
	 * 判断支付是否失败
	 * 
	 * @param mask
	 *            支付报文
	 * @return true为失败，false为成功
	 */
	public boolean isFailed(HashMap mask) {
		// Any code other than SUCCESS counts as failure; a missing responseCode throws
		// NullPointerException.
		String responseCode = ((String) mask.get("responseCode"));
		return !(responseCode.equals(IPAYNOW_STATUS_CODE.SUCCESS.getCode()));
	}

	/**
	 * 构建成功信息
	 * 
	 * @param mask
	 *            支付报文
	 * @return 构建好的消息实体
	 */
	public final TaskMessage handleSuccess(HashMap mask) {
		String responseCode = (String) mask.get("responseCode");
		this.message.status = BASIC_STATUS_CODE.HANDLE_SUCCESS;
		this.message.respCode = responseCode;
		this.message.mask = mask;
		return this.message;
	}

	/**
	 * 发送请求，通讯失败时返回null
	 * 
	 * @param url
	 *            链接地址
	 * @param data
	 *            发送数据
	 * @return 服务器响应的原始报文
	 */
	public String requestWithRetry(String url, String data) {
		String responseStr = null;
		int times = 0;
		// times starts at 0 and one failed attempt raises it to 1, which ends the loop, so one
		// request is sent and a failure adds a one-second pause.
		while (times <= 0) {
			com.ipaynow.plugin.log.b.i("url = " + url + "     data = " + data);
			responseStr = com.ipaynow.plugin.utils.c.d(url, data);

			// A null reply or the utility's failure text counts as a failed attempt; anything else
			// is logged and kept.
			if (responseStr == null
					|| responseStr.equals("中小开发者HTTPS服务通讯失败")) {
				++times;
				com.ipaynow.plugin.log.b.i("重发消息次数:" + times);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
				}
			} else {
				com.ipaynow.plugin.log.b.i("接收到原报文: " + responseStr);
				break;
			}
		}

		// The failure text becomes null, so callers see a single failure value.
		if ("中小开发者HTTPS服务通讯失败".equals(responseStr)) {
			return null;
		}
		return responseStr;
	}

	/**
	 * 子类需要重写的发送报文方法
	 * 
	 * @param reqStr
	 *            请求报文
	 * @return 响应的报文
	 */
	public abstract String sendRequest(String... reqStr);

	@Override
	public TaskMessage execute(String... reqStr) {
		// 提示订单处理中
		callback.publishMessage("订单处理中...");

		// 执行业务接口调用
		String reps = sendRequest(reqStr);

		// A null reply is reported as a network timeout (PE002) and is never parsed.
		if (reps == null)
			return buildTimeout();

		// 返回处理结果
		HashMap resp = parser.unpackIpaynowResp(reps);
		if (isFailed(resp)) {
			return handleFailure(resp);
		} else {
			return handleSuccess(resp);
		}
	}

}
