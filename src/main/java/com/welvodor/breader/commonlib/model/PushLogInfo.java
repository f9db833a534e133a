/*
 * Bean for a push message record with eight string fields, each with a getter and a setter.
 * Setters store values as given, with no parsing or checks, so any field may be null and the push
 * time stays text.
 */
package com.welvodor.breader.commonlib.model;

public class PushLogInfo {
    private String content;

    /**
     * Kept separate from umPushId; nothing in this class links the two.
     */
    private String id;

    private String umPushGoto;

    private String umPushId;

    private String umPushPushTime;

    private String umPushSource;

    private String umPushTaskId;

    private String umPushType;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUmPushGoto() {
        return umPushGoto;
    }

    public String getUmPushId() {
        return umPushId;
    }

    /**
     * Returns the time exactly as it was set, with no conversion to a number or date.
     */
    public String getUmPushPushTime() {
        return umPushPushTime;
    }

    public String getUmPushSource() {
        return umPushSource;
    }

    public String getUmPushTaskId() {
        return umPushTaskId;
    }

    public String getUmPushType() {
        return umPushType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUmPushGoto(String umPushGoto) {
        this.umPushGoto = umPushGoto;
    }

    public void setUmPushId(String umPushId) {
        this.umPushId = umPushId;
    }

    public void setUmPushPushTime(String umPushPushTime) {
        this.umPushPushTime = umPushPushTime;
    }

    public void setUmPushSource(String umPushSource) {
        this.umPushSource = umPushSource;
    }

    public void setUmPushTaskId(String umPushTaskId) {
        this.umPushTaskId = umPushTaskId;
    }

    public void setUmPushType(String umPushType) {
        this.umPushType = umPushType;
    }
}
