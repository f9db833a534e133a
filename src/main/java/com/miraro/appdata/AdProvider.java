/*
 * Interface for a source of cached ads: it fetches an ad, decides which chapter numbers carry ads,
 * and reports readiness.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

public interface AdProvider {

    CachedAd getAd(boolean updateAdshowInfo);

    /**
     * 是否是广告章节
     */
    boolean isAdChapter(int chapterNum);

    /**
     * @param isAdChapter     是否广告章节
     * @param currChapterNum  当前章节
     */
    boolean isAdReady(int networkType, boolean isAdChapter, int currChapterNum);
}
