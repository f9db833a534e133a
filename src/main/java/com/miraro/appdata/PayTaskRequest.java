/*
 * A BaseTask that forwards its task result to the ModelCallback, or drops it when none is set.
 * toSK003 only delegates to BaseTask.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public class PayTaskRequest extends BaseTask{
    public PayTaskRequest(ModelCallback visitor, XzLoading loadingView) {
        super(visitor, loadingView);
    }

    @Override
    public void taskCallBack(TaskMessage tm) {
        if (visitor != null) {
            visitor.modelCallBack(tm);
        }
    }

    @Override
    public void toSK003(String mhtOrderNo, String mhtOrderType) {
        super.toSK003(mhtOrderNo, mhtOrderType);
    }
}
