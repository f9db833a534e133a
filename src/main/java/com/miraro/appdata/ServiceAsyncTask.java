/*
 * Runs a payment plugin service call off the main thread. The constructor builds a ServiceHandler
 * worker for the service code through RemoteServiceFactory, passing itself, and doInBackground
 * runs it for the function code. The TaskMessage result then goes to the PayTaskCallback on the
 * main thread. The optional XzLoading dialog is shown before the work starts, and progress strings
 * sent with publishMessage are posted to the main looper through ProgressUpdater.
 */
package com.miraro.appdata;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * ServiceAsyncTask中对Worker在task中进行了驱动执行
 */
public final class ServiceAsyncTask extends AsyncTask {

	private PayTaskCallback callback = null;
	private ServiceHandler worker = null;
	private XzLoading dialog = null;
	private SERVICE_CODE serviceCode = null;
	private FUNCODE_CODE funcCode = null;

	public ServiceAsyncTask(PayTaskCallback callback,SERVICE_CODE serviceCode,
			FUNCODE_CODE funcCode, XzLoading dialog) {
		super();
		this.callback = callback;
		this.serviceCode = serviceCode;
		this.funcCode = funcCode;
		this.dialog = dialog;
		this.worker = RemoteServiceFactory.create(this, serviceCode);
	}

	/**
	 * 返回任务的加载框
	 */
	public static XzLoading getDialog(ServiceAsyncTask task){
		return task.dialog;
	}

	public final void publishMessage(String message){
		this.publishProgress(new String[]{message});
	};

	@Override
	public final Object doInBackground(Object... params) {
		// params must be a String[] at runtime, or the cast throws.
		return worker.doWork(this.funcCode, (String[]) params);
	}

	@Override
	public final void onPostExecute(Object result) {
		TaskMessage taskMessage = (TaskMessage) result;
		super.onPostExecute(taskMessage);
		//补充记录sdk服务器请求的响应信息
		if (taskMessage.funcode == FUNCODE_CODE.UNKNOWN_FUNCODE) {			
			taskMessage.service_code = serviceCode;
			taskMessage.funcode = funcCode;
		}
		this.callback.taskCallBack(taskMessage);
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && !dialog.isShowing()){
			dialog.show();	
		}			
	}

	@Override
	public final void onProgressUpdate(Object... values) {
		final String[] messages = (String[]) values;
		// Progress is passed on only when a dialog exists; without one the messages are dropped.
		if (dialog != null) {
			//在主线程更新UI
			new Handler(Looper.getMainLooper()).post(new ProgressUpdater(this, messages));
		}
		super.onProgressUpdate(values);
	}
}
