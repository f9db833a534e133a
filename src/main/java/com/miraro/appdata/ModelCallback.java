/*
 * Callback interface through which a data model hands back a TaskMessage.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * @description 数据模型回调
 */
public interface ModelCallback {

	void modelCallBack(TaskMessage message);

}
