package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Gets the TaskMessage of a finished ServiceAsyncTask on the main thread.
 */
public interface PayTaskCallback {
    /**
     * Gets the finished task's message on the main thread.
     */
    void taskCallBack(TaskMessage taskMessage);
}
