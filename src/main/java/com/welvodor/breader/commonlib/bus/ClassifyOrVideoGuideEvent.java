/*
 * Red-dot guide message for the classify or video tab; its single flag stays false until
 * setShowClassifyOrVideo(true) is called.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：分类或者视频，红点引导
 * */
public class ClassifyOrVideoGuideEvent {
    /** 是否展示Tab引导 */
    private boolean isShowClassifyOrVideo;

    public boolean isShowClassifyOrVideo() {
        return isShowClassifyOrVideo;
    }

    public void setShowClassifyOrVideo(boolean showClassifyOrVideo) {
        isShowClassifyOrVideo = showClassifyOrVideo;
    }
}
