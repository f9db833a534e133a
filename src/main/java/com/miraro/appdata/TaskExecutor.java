package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * One request of the payment plugin, run off the main thread; its outcome is a TaskMessage.
 */
public interface TaskExecutor {
    TaskMessage execute(String... params);
}
