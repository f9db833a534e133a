/*
 * Ad-initialisation-finished message; its three public flags default to false until assigned.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：Ad初始化完成
 */
public class AdInitFinishEvent {
    public boolean isCacheSplash = false;
    //记录是不是悬浮球的广告
    public boolean isBookStoreFloating = false;
    public boolean isBookShelfBanner = false;
}
