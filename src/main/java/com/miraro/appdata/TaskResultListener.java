/*
 * Callback through which the TaskMessage of a finished task is delivered.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public interface TaskResultListener {
    public void handleTaskResult(TaskMessage taskMessage);
}
