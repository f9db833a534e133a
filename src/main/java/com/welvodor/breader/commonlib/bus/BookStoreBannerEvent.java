/*
 * Banner show or hide message; mIsResume is set at construction but stays public and reassignable.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：首页Banner显示与不显示
 */
public class BookStoreBannerEvent {

    /** 是否展示 */
    public boolean mIsResume;

    public BookStoreBannerEvent(boolean isResume){
        this.mIsResume = isResume;
    }
}
