/*
 * Carries a totalMakeMoney string and a list of recommended books, each with ids, title, cover,
 * grade, link and picture fields.
 */
package com.welvodor.breader.commonlib.model.read;

import java.util.ArrayList;
import java.util.List;

public class BookRecommend {
    public String totalMakeMoney;
    /**
     * Starts as an empty list, so callers can add to or iterate it without creating one first.
     */
    public List<RecomdBookInfo> recomdBookInfo = new ArrayList<>();

    public static class RecomdBookInfo {
        public String bookId;
        public String bookTitle;
        public String coverImage;
        public double grade;
        public String bookMakeMoney;
        public PicObject[] picArray;
        public int picType;
        public int mId;
        public int linkType;
        public String scheme; // 配置的跳转scheme。
        public String videoUrl;
        public int resType;
        public long exposureTime;
    }

    public static class PicObject {
        public String picUrl;
    }
}
