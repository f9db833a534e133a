/*
 * Wraps one video with a numeric type code and parcels both, nesting the video with
 * writeParcelable.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 普通视频
 */
public class VideoFeed implements Parcelable {
    public int type; // 类型 1=自制，2=书籍视频
    public VideoModel videoInfo;

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeInt(type);
        // The nested VideoModel is written with its class name, so a null videoInfo round-trips as
        // null.
        dest.writeParcelable(videoInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFeed> CREATOR = new Creator<VideoFeed>() {
        @Override
        public VideoFeed createFromParcel(Parcel in) {
            VideoFeed vo = new VideoFeed();
            // Reads the type first because writeToParcel writes it first; the nested model
            // follows.
            vo.type = in.readInt();
            vo.videoInfo = in.readParcelable(VideoModel.class.getClassLoader());
            return vo;
        }

        @Override
        public VideoFeed[] newArray(int size) {
            return new VideoFeed[size];
        }
    };
}
