package com.welvodor.breader.commonlib.bus;

/**
 * 描述：红点或者引导展示
 * */
public class PrixGuideEvent {

    /**
     * Defaults to false when the sender does not set it.
     */
    public boolean isShowPrixGuide;

}
