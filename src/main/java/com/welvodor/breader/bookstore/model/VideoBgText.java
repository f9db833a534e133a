/*
 * Describes one piece of decorative text (content, size, color and bold flag) and parcels it field
 * by field.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBgText implements Parcelable {
    public String text; // 文本内容
    public int textSize; // 文本尺寸
    public String textColor; // 文本颜色
    public boolean blod; // 是否加粗

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textSize);
        dest.writeString(textColor);
        // The flag travels as a single byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (blod ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBgText> CREATOR = new Creator<VideoBgText>() {
        @Override
        public VideoBgText createFromParcel(Parcel in) {
            // Builds the object with the default constructor, then reads the fields in the exact
            // order writeToParcel wrote them.
            VideoBgText vo = new VideoBgText();
            vo.text = in.readString();
            vo.textSize = in.readInt();
            vo.textColor = in.readString();
            vo.blod = in.readByte() != 0;
            return vo;
        }

        @Override
        public VideoBgText[] newArray(int size) {
            return new VideoBgText[size];
        }
    };
}
