/*
 * Holds extra display data for a video: the failarmy id and two description strings, an update
 * flag, the top and bottom decorative texts, and a watermark. The three nested objects are
 * parcelled with writeParcelable, so each nested type's own writeToParcel and CREATOR run inside
 * this one.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoExtendInfo implements Parcelable {
    public String failarmyId;
    public String failarmyDescribe;
    public String failarmyDescription;
    public boolean hasUpdate; // 是否有更新
    public VideoBgText topDecorateText; // 顶部装饰文本
    public VideoBgText bottomDecorateText; // 底部装饰文本
    public VideoWaterMark waterMark; // 水印

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(failarmyId);
        dest.writeString(failarmyDescribe);
        dest.writeString(failarmyDescription);
        // The boolean is sent as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
        // writeParcelable records the class name before the object's fields, so a null text or
        // watermark is written as a null marker and read back as null.
        dest.writeParcelable(topDecorateText, 0);
        dest.writeParcelable(bottomDecorateText, 0);
        dest.writeParcelable(waterMark, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoExtendInfo> CREATOR = new Creator<VideoExtendInfo>() {
        @Override
        public VideoExtendInfo createFromParcel(Parcel in) {
            VideoExtendInfo vo = new VideoExtendInfo();
            vo.failarmyId = in.readString();
            vo.failarmyDescribe = in.readString();
            vo.failarmyDescription = in.readString();
            vo.hasUpdate = in.readByte() != 0;
            // The class loader given here is used to find the CREATOR for the class name stored in
            // the parcel. Reads follow the write order: three strings, the flag, the top text, the
            // bottom text, then the watermark.
            vo.topDecorateText = in.readParcelable(VideoBgText.class.getClassLoader());
            vo.bottomDecorateText = in.readParcelable(VideoBgText.class.getClassLoader());
            vo.waterMark = in.readParcelable(VideoWaterMark.class.getClassLoader());
            return vo;
        }

        @Override
        public VideoExtendInfo[] newArray(int size) {
            return new VideoExtendInfo[size];
        }
    };
}
