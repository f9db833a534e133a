/*
 * Carries the summary of a book shown with a video and parcels all seven string fields in
 * declaration order.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBookInfo implements Parcelable {
    public String bookId; // 书籍id
    public String bookName; // 书籍名称
    /**
     * Stored as display text, not a number, so nothing here parses or formats it.
     */
    public String popularity; // 热度,例如:88.0万人在读
    public String author; // 作者
    public String cover; // 封面
    public String category; // 分类
    public String intro; // 简介

    /**
     * Every field is a string, so a null field is written as a null string and is read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(popularity);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(category);
        dest.writeString(intro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBookInfo> CREATOR = new Creator<VideoBookInfo>() {
        @Override
        public VideoBookInfo createFromParcel(Parcel in) {
            // Reads the seven strings back in the order they were written. Adding a field means
            // appending it at the same position on both sides.
            VideoBookInfo vo = new VideoBookInfo();
            vo.bookId = in.readString();
            vo.bookName = in.readString();
            vo.popularity = in.readString();
            vo.author = in.readString();
            vo.cover = in.readString();
            vo.category = in.readString();
            vo.intro = in.readString();
            return vo;
        }

        @Override
        public VideoBookInfo[] newArray(int size) {
            return new VideoBookInfo[size];
        }
    };
}
