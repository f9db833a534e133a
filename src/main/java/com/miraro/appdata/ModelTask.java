/*
 * Forwards each task message to the inherited visitor's modelCallBack when a visitor is set;
 * toSK003 just calls the base version.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public class ModelTask extends BaseTask {
	
	public ModelTask(ModelCallback callback, XzLoading loading) {
		super(callback, loading);
	}
	
	@Override
	public void taskCallBack(TaskMessage taskMessage) {
		if (visitor != null) {
			visitor.modelCallBack(taskMessage);
		}
		
	}

	@Override
	public void toSK003(String payUrl, String payParams) {
		super.toSK003(payUrl, payParams);
	}
	
}
