/*
 * Comment data for a book that can be passed between Android components as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the same fields,
 * in the same order, with matching types. CREATOR is what Android uses to rebuild single instances
 * and arrays.
 */
package com.welvodor.breader.commonlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookCommentModel implements Parcelable {
    public String commentId;
    public String name;
    public String headUrl;
    public float grade;
    public String content;
    public long time;
    public int replyNum;
    public int isVip;
    public int liked;
    public int stars;

    public BookCommentModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means appending a write here and a read at the same position in the
        // constructor; any mismatch shifts every later value.
        dest.writeString(this.commentId);
        dest.writeString(this.name);
        dest.writeString(this.headUrl);
        dest.writeFloat(this.grade);
        dest.writeString(this.content);
        dest.writeLong(this.time);
        dest.writeInt(this.replyNum);
        dest.writeInt(this.isVip);
        dest.writeInt(this.liked);
        dest.writeInt(this.stars);
    }

    /**
     * Reads in write order.
     */
    protected BookCommentModel(Parcel in) {
        this.commentId = in.readString();
        this.name = in.readString();
        this.headUrl = in.readString();
        this.grade = in.readFloat();
        this.content = in.readString();
        this.time = in.readLong();
        this.replyNum = in.readInt();
        this.isVip = in.readInt();
        this.liked = in.readInt();
        this.stars = in.readInt();
    }

    public static final Creator<BookCommentModel> CREATOR = new Creator<BookCommentModel>() {
        // Delegates to the Parcel constructor, which reads fields in the order they were written.
        @Override
        public BookCommentModel createFromParcel(Parcel source) {
            return new BookCommentModel(source);
        }

        @Override
        public BookCommentModel[] newArray(int size) {
            return new BookCommentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }
}
