/*
 * Groups RecommendBannerInfo books into named RecommendListItem sections held in one list.
 */
package com.welvodor.breader.bookshelf.model;

import java.util.ArrayList;
import java.util.List;

public class BannerRecommendModel implements Cloneable {
    public List<RecommendListItem> recommendList = new ArrayList<>();

    /**
     * Shallow copy: the clone shares the same recommendList object, so changes to sections show in
     * both; null comes back only if super.clone throws.
     */
    @Override
    public BannerRecommendModel clone() {
        BannerRecommendModel result = null;
        try {
           result = (BannerRecommendModel)super.clone();
       } catch (CloneNotSupportedException e) {
           e.printStackTrace();
       }
       return result;
    }

    public static class RecommendListItem {
        public String recommendName;
        public List<RecommendBannerInfo> bookInfoList = new ArrayList<RecommendBannerInfo>();
    }
}
