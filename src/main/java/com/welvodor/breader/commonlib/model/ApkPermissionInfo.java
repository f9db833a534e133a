package com.welvodor.breader.commonlib.model;

/**
 * 广告下载的应用所申请的一项权限：名称和说明
 */
public class ApkPermissionInfo {

    private String title;
    private String desc;

    /**
     * Values are stored as given, including null.
     */
    public ApkPermissionInfo(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
