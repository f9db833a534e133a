/*
 * Holds an expResult string and a list of RecommendBook entries with display, rating and per-user
 * flag fields.
 */
package com.welvodor.breader.commonlib.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendBookResult implements Serializable {
    
    public String expResult;
    
    /**
     * Has no initializer, so it is null until assigned.
     */
    public ArrayList<RecommendBook> bookInfos;
    
    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * RecommendBookResult. Java serialization of a book therefore writes that enclosing object
     * too.
     */
    public class RecommendBook implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String intro;
        public String classify;
        public int categoryId;
        public String status;
        public String popularity;
        public String hot;
        public String bookCoverUrl;
        public double grade;
        public String gradeNum;//评分人数
        public int contentLevel;//内容评级等级:1、2、3
        public boolean isSerial;//是否连载中,true 连载中，false 完结
        public boolean isLimitFree;//是否限免
        public boolean isFree;//是否免费
        public boolean isBuyBook;//是否已购买
        public boolean isAddBook;//是否加入书架
        public String recommendedPhrases;
    }
}
