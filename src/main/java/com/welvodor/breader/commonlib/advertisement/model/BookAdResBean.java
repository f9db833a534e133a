/*
 * Describes one book promotion ad resource (title, description, grade, author, category, cover,
 * video, link) plus a list of images. The fields are set through setters. isInvalid then checks,
 * by resType, which of scheme, videoUrl and the first picArray entry must be non-empty.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import android.text.TextUtils;

import java.util.List;

public class BookAdResBean {

    private String bookDescription;
    private String bookTitle;
    private double grade;
    private String picUrl;

    private int bookId;
    private int resType; // 素材类型 (0：纯图  1：视频  2：GIF
    private String author;
    private int picType;
    private String classify; // 分类标签
    private String videoUrl;
    private String scheme;
    private List<BookPic> picArray;

    public String getAuthor() {
        return author;
    }

    public String getBookDescription() {
        return bookDescription;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getClassify() {
        return classify;
    }

    public double getGrade() {
        return grade;
    }

    public List<BookPic> getPicArray() {
        return picArray;
    }

    public int getPicType() {
        return picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getResType() {
        return resType;
    }

    public String getScheme() {
        return scheme;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setPicArray(List<BookPic> picArray) {
        this.picArray = picArray;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BookAdResBean; it carries
     * only one image URL.
     */
    public class BookPic {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * Returns true when the resource must be skipped. Plain image type 0 is always invalid,
     * whatever its fields hold.
     */
    public boolean isInvalid() {
        if (resType == 0) {
            return true;
        } else if (resType == 2) {
            if (!TextUtils.isEmpty(scheme) && picArray != null && picArray.size() != 0 && !TextUtils.isEmpty(picArray.get(0).getPicUrl())) {
                return false;
            }
            return true;
        } else if (resType == 1) {
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(videoUrl) && picArray != null && picArray.size() != 0 && !TextUtils.isEmpty(picArray.get(0).getPicUrl())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
