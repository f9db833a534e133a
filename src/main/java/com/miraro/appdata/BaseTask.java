package com.miraro.appdata;

import com.ipaynow.plugin.conf.flags.BASIC_STATUS_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

/**
 * A step of the payment plugin's flow. Its outcome comes back as a TaskMessage to taskCallBack,
 * which hands it to the visitor.
 */
public abstract class BaseTask {
    protected final ModelCallback visitor;
    protected final XzLoading loading;

    public BaseTask(ModelCallback visitor, XzLoading loading) {
        this.visitor = visitor;
        this.loading = loading;
    }

    public abstract void taskCallBack(TaskMessage taskMessage);

    /**
     * The order query (SK003): asks the app's server for the state of the merchant order. The
     * message says HANDLE_SUCCESS with the server's answer (as JSON under "result") or
     * HANDLE_ERROR with the failure.
     */
    public void toSK003(final String mhtOrderNo, final String mhtOrderType) {
        new MonthlyPayVerifyRequest(null, mhtOrderNo, false, new RequestCallback() {
            @Override
            public void success(Object result) {
                TaskMessage message = message(BASIC_STATUS_CODE.HANDLE_SUCCESS, mhtOrderNo, mhtOrderType);
                message.mask.put("result", AppGsonUtils.GsonString(result));
                taskCallBack(message);
            }

            @Override
            public void fail(String msg) {
                TaskMessage message = message(BASIC_STATUS_CODE.HANDLE_ERROR, mhtOrderNo, mhtOrderType);
                message.respMsg = msg;
                taskCallBack(message);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static TaskMessage message(BASIC_STATUS_CODE status, String mhtOrderNo, String mhtOrderType) {
        TaskMessage message = new TaskMessage();
        message.status = status;
        message.mask = new HashMap();
        message.mask.put("mhtOrderNo", mhtOrderNo);
        message.mask.put("mhtOrderType", mhtOrderType);
        return message;
    }
}
