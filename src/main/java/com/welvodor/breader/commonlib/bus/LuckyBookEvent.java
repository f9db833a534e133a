/*
 * Message for the end of the scan countdown, carrying whether the scan task was completed; the
 * flag is set at construction and can still be changed later through setCompleteScanTask.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：扫福成功倒计时结束，弹出广告事件
 */
public class LuckyBookEvent {

    /** 是否完成了扫福任务 */
    private boolean isCompleteScanTask;

    public LuckyBookEvent(boolean isCompleteScanTask) {
        this.isCompleteScanTask = isCompleteScanTask;
    }

    public boolean isCompleteScanTask() {
        return isCompleteScanTask;
    }

    public void setCompleteScanTask(boolean completeScanTask) {
        isCompleteScanTask = completeScanTask;
    }
}
