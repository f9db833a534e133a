/*
 * Message for switching between the classification tab and the video tab. It carries two
 * independent int tab types, each with its own getter and setter, and each stays 0 until its
 * setter runs.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：改变分类Tab与视频Tab之间的切换
 */
public class ChangeVideoEvent {

    /**
     * 分类Tab切换
     */
    private int classificationTabType;

    /**
     * 视频Tab切换
     */
    private int videoTabType;

    public int getClassificationTabType() {
        return classificationTabType;
    }

    public int getVideoTabType() {
        return videoTabType;
    }

    public void setClassificationTabType(int classificationTabType) {
        this.classificationTabType = classificationTabType;
    }

    public void setVideoTabType(int videoTabType) {
        this.videoTabType = videoTabType;
    }
}
