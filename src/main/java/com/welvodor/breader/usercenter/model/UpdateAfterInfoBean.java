/*
 * Post-update info with a title, a description and btnObj. btnObj is kept as a raw String, not an
 * UpdateAfterBtnBean, so turning it into button objects happens outside this class.
 */
package com.welvodor.breader.usercenter.model;

public class UpdateAfterInfoBean {
    private String title;
    private String contentDesc;
    private String btnObj;

    public String getBtnObj() {
        return btnObj;
    }

    public void setBtnObj(String btnObj) {
        this.btnObj = btnObj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
