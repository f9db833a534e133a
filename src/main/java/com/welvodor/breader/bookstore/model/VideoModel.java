/*
 * Holds the full data for one short video: media URLs and covers, counters, like and collect
 * state, and the uploader. It also nests a hot comment, a cover, a book and extra info. Its Parcel
 * format uses a fixed field order that differs from the declaration order, and createFromParcel
 * must read the fields back in exactly that order. Nested objects go through writeParcelable, so
 * their own CREATORs run while this object is read.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 读写Parcel的字段顺序必须保持一致
 */
public class VideoModel implements Parcelable {
    public int type; // 类型 1=自制，2=书籍视频
    public String id; // 视频ID
    public String videoUrl; // 视频地址
    public String topic; // 标题
    public String title; // 标题
    public String desc; // 简介
    public String smallCoverImg; // 小封面图
    public String largeCoverImg; // 大封面图
    public String bottomCoverUrl; // 底部漫画URL
    public int duration; // 时长
    public boolean likeStatus; // 点赞状态
    public int likeNum; // 喜欢数量
    public int commentNum; // 评论数量
    public VideoExtendInfo extendInfo; // 扩展信息
    public String userId; // 用户ID
    public String nickName; // 昵称
    public String avatar; // 头像
    public VideoHotComment hotComment; // 热门评论
    public VideoFeedCover cover; // 封面
    public VideoBookInfo book; // 书籍信息
    public int playNum; // 播放量， 格式化数字后时，需要显示单位，例如: 1025，则需要显示1K播放
    public boolean collectStatus; // 收藏状态
    public String drame; // 韩剧 剧集数
    public String numDescription; // 集数描述,例如: "更新至11集" 或 "全10集"
    /**
     * scanTime and exposureTime are not parcelled, so a copy received through a Parcel has both at
     * 0.
     */
    public long scanTime; // 浏览时间
    public long exposureTime;
    /**
     * Written with writeMap, so every value must be a type Parcel can write. A null map is read
     * back as null.
     */
    public Map<String, Object> reportInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format. For example, duration is the 7th item and type the
        // 19th, and createFromParcel reads them at the same positions.
        dest.writeString(id);
        dest.writeString(videoUrl);
        dest.writeString(topic);
        dest.writeString(desc);
        dest.writeString(smallCoverImg);
        dest.writeString(largeCoverImg);
        dest.writeInt(duration);
        // Each boolean is sent as one byte, 1 or 0.
        dest.writeByte((byte) (likeStatus ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        // Each nested object is written with its class name first, so a null one comes back as
        // null.
        dest.writeParcelable(hotComment, 0);
        dest.writeParcelable(cover, 0);
        dest.writeParcelable(book, 0);
        dest.writeInt(playNum);
        dest.writeByte((byte) (collectStatus ? 1 : 0));
        // type and title sit here in the stream, after collectStatus, not at their declared
        // positions. Moving either on one side only would shift every later read.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(bottomCoverUrl);
        dest.writeParcelable(extendInfo, 0);
        dest.writeString(drame);
        dest.writeString(numDescription);
        // The map is written last, so new fields must be added after it on both sides or every
        // read after the insertion point shifts.
        dest.writeMap(reportInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            // Starts from the default constructor, so fields not in the stream, such as scanTime,
            // keep their default values.
            VideoModel vo = new VideoModel();
            vo.id = in.readString();
            vo.videoUrl = in.readString();
            vo.topic = in.readString();
            vo.desc = in.readString();
            vo.smallCoverImg = in.readString();
            vo.largeCoverImg = in.readString();
            vo.duration = in.readInt();
            vo.likeStatus = in.readByte() != 0;
            vo.likeNum = in.readInt();
            vo.commentNum = in.readInt();
            vo.userId = in.readString();
            vo.nickName = in.readString();
            vo.avatar = in.readString();
            vo.hotComment = in.readParcelable(VideoHotComment.class.getClassLoader());
            vo.cover = in.readParcelable(VideoFeedCover.class.getClassLoader());
            vo.book = in.readParcelable(VideoBookInfo.class.getClassLoader());
            vo.playNum = in.readInt();
            vo.collectStatus = in.readByte() != 0;
            vo.type = in.readInt();
            vo.title = in.readString();
            vo.bottomCoverUrl = in.readString();
            vo.extendInfo = in.readParcelable(VideoExtendInfo.class.getClassLoader());
            vo.drame = in.readString();
            vo.numDescription = in.readString();
            // The loader passed here is used for any map values that need a class lookup when they
            // are rebuilt.
            vo.reportInfo = in.readHashMap(HashMap.class.getClassLoader());
            return vo;
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

}
