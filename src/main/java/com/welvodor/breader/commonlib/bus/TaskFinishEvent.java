package com.welvodor.breader.commonlib.bus;

/**
 * 描述：任务完成事件；code为空表示任务完成，否则为微信分享的返回码
 */
public class TaskFinishEvent {
    /**
     * Stays null unless setCode is called, which per the class comment means task finished.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
