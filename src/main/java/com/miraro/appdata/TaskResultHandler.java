package com.miraro.appdata;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**********************************************************
 ** @Description:适配器类减少任务处理结果处理
 ***********************************************************/
public abstract class TaskResultHandler implements TaskResultListener {

	/**
	 * @description:业务完成之前 处理逻辑
	 * @return void
	 */
	public void handlePre(TaskMessage taskMessage) {
		
	}
	
	/**
	 * @description :业务成功处理方法
	 * @param message 数据对象
	 * @return void 
	 */
	public abstract void handleSuccess(final TaskMessage message);

	/**
	 * @description function : 业务失败处理方法
	 * @return void
	 */
	public abstract void handleError(final TaskMessage message);
	
	/**
	 * @description :网络超时错误处理方法
	 * @param message 数据对象
	 * @return void 
	 */
	public abstract void handleNetTimeOutError(final TaskMessage message);
	
	/**
	 * @description：业务完成处理逻辑
	 * @param message 数据对象
	 **/
	@Override
	public void handleTaskResult(TaskMessage message) {
		//业务处理
		handlePre(message);
		//网络错误
		if(message.status == BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT){
			// handlePre has already run for every status, and message must be non-null because its
			// status is read. Each branch returns, so only one handler fires. A status matching
			// none of the three codes gets only handlePre.
			handleNetTimeOutError(message);
			return;
		}
		//其他异常
		if(message.status == BASIC_STATUS_CODE.HANDLE_ERROR){
			handleError(message);
			return;
		}
		//业务处理成功
		if(message.status == BASIC_STATUS_CODE.HANDLE_SUCCESS){
			handleSuccess(message);
			return;
		}
	}
}
