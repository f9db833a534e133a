/*
 * Holds the featured comment shown with a video: id, text, like count and a star status flag,
 * parcelled field by field.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoHotComment implements Parcelable {
    public String id; // 评论id
    public String content; // 内容
    public int starsNum; // 点赞数
    public boolean starStatus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeInt(starsNum);
        // The flag is sent as one byte, 1 or 0, and comes back true for any nonzero byte.
        dest.writeByte((byte) (starStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoHotComment> CREATOR = new Creator<VideoHotComment>() {
        @Override
        public VideoHotComment createFromParcel(Parcel in) {
            // Reads id, content, count, then the flag, matching the write order.
            VideoHotComment vo = new VideoHotComment();
            vo.id = in.readString();
            vo.content = in.readString();
            vo.starsNum = in.readInt();
            vo.starStatus = in.readByte() != 0;
            return vo;
        }

        @Override
        public VideoHotComment[] newArray(int size) {
            return new VideoHotComment[size];
        }
    };
}
