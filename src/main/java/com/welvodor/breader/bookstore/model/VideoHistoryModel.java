/*
 * Plain record of one played video for the history list: ids, cover, title, play count, play time
 * and type codes. It is not parcelable.
 */
package com.welvodor.breader.bookstore.model;

public class VideoHistoryModel {
    public String videoId;
    public String parentVideoId;
    public String imgUrl;
    public String title;
    public int currentPlayNum;
    public long playTime;
    public int type; // 类型 1=自制，2=书籍视频
    public int subType;
}
