package com.welvodor.breader.usercenter.model;

/**
 * 版本升级信息：升级弹窗(softwareUpdateVO)、升级后奖励弹窗(softwareUpdateRewardVO)，
 * 以及本地保存的上次升级内容、地址和是否强制升级。
 */
public class UpdateInfo {
    private String content;
    private String url;
    private boolean force;
    private UpdateInnerInfoBean softwareUpdateVO;
    private UpdateAfterInfoBean softwareUpdateRewardVO;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * Neither VO field has a setter. Both stay null unless filled directly on the field, so
     * callers must check for null.
     */
    public UpdateInnerInfoBean getSoftwareUpdateVO() {
        return softwareUpdateVO;
    }

    public UpdateAfterInfoBean getSoftwareUpdateRewardVO() {
        return softwareUpdateRewardVO;
    }
}
