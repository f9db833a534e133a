/*
 * Describes a watermark image by its URL and size, parcelled as one string followed by two ints.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoWaterMark implements Parcelable {
    public String logoUrl; // 水印图片地址
    public int width; // 水印宽
    public int height; // 水印高

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The URL goes first and the two ints follow, so width and height must be read in this
        // same order.
        dest.writeString(logoUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoWaterMark> CREATOR = new Creator<VideoWaterMark>() {
        @Override
        public VideoWaterMark createFromParcel(Parcel in) {
            // Reads the URL, then the width, then the height, the order writeToParcel uses; any
            // change must be made on both sides.
            VideoWaterMark vo = new VideoWaterMark();
            vo.logoUrl = in.readString();
            vo.width = in.readInt();
            vo.height = in.readInt();
            return vo;
        }

        @Override
        public VideoWaterMark[] newArray(int size) {
            return new VideoWaterMark[size];
        }
    };
}
