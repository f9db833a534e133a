/*
 * Gson maps the snake_case JSON keys to these camelCase fields through @SerializedName, and the
 * class exposes them through getters and setters.
 */
package com.welvodor.breader.commonlib.model;

import com.google.gson.annotations.SerializedName;

public class TaskFinish {
    @SerializedName("show")
    private int show;
    @SerializedName("show_process")
    private int showProcess;
    @SerializedName("reward_num")
    private int rewardNum;
    @SerializedName("reward_type")
    private String rewardType;
    @SerializedName("is_finish")
    private int isFinish;

    public int getIsFinish() {
        return isFinish;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getShowProcess() {
        return showProcess;
    }

    /**
     * Turns the int flag into a boolean. Only 1 gives true, so 0, 2 or -1 all give false, while
     * setShow still takes the raw int.
     */
    public boolean isShow() {
        return show == 1;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowProcess(int showProcess) {
        this.showProcess = showProcess;
    }
}
