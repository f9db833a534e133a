/*
 * Describes a video cover: the main image URL with its width and height, a GIF URL and a
 * horizontal cover URL, parcelled field by field.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFeedCover implements Parcelable {
    public String imgUrl; // 封面地址
    public int width; // 封面宽
    public int height; //  封面高
    public String gifImgUrl;
    public String horizontalCoverUrl;

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeString(imgUrl);
        // Width and height are written between the string fields. The reader must therefore take
        // imgUrl, then both ints, then the two remaining URLs.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(gifImgUrl);
        dest.writeString(horizontalCoverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFeedCover> CREATOR = new Creator<VideoFeedCover>() {
        @Override
        public VideoFeedCover createFromParcel(Parcel in) {
            // Starts from the default constructor and fills each field in the order writeToParcel
            // used.
            VideoFeedCover vo = new VideoFeedCover();
            vo.imgUrl = in.readString();
            vo.width = in.readInt();
            vo.height = in.readInt();
            vo.gifImgUrl = in.readString();
            vo.horizontalCoverUrl = in.readString();
            return vo;
        }

        @Override
        public VideoFeedCover[] newArray(int size) {
            return new VideoFeedCover[size];
        }
    };
}
