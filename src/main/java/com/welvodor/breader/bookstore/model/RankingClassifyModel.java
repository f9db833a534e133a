/*
 * Holds a three-level ranking-category tree. It is a list of Classify entries, each with a list of
 * SubClassify rankings, and each of those has a list of Operation items. All three nested types
 * implement Parcelable. Each parent writes its child list with writeTypedList and rebuilds it
 * through the child's CREATOR, so parcelling recurses down the levels. At every level the reads
 * must follow the same field order as the writes.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 榜单分类列表
 */
public class RankingClassifyModel {
    /**
     * Starts empty rather than null, so callers can iterate it without a null check unless it is
     * reassigned.
     */
    public ArrayList<Classify> classifyList = new ArrayList<>();

    /**
     * 分类
     */
    public static class Classify implements Parcelable {
        public String classifyName; //分类名称
        public String classifyId;
        /**
         * Starts empty, but the Parcel constructor replaces it with the result of
         * createTypedArrayList, which is null when a null list was written.
         */
        public ArrayList<SubClassify> rankingList = new ArrayList<>();

        public Classify() {}

        /**
         * Reads in the write order: name, then ranking list, then id. Because the id comes after
         * the list, changing the order on one side only would misread the rest of the stream.
         */
        protected Classify(Parcel in) {
            classifyName = in.readString();
            rankingList = in.createTypedArrayList(SubClassify.CREATOR);
            classifyId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(classifyName);
            dest.writeTypedList(rankingList);
            dest.writeString(classifyId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Classify> CREATOR = new Creator<Classify>() {
            @Override
            public Classify createFromParcel(Parcel in) {
                return new Classify(in);
            }

            @Override
            public Classify[] newArray(int size) {
                return new Classify[size];
            }
        };
    }

    /**
     * 子分类
     */
    public static class SubClassify implements Parcelable {
        public String rankingId;
        public String rankingName;
        public ArrayList<Operation> operationList = new ArrayList<>();

        public SubClassify() {}

        /**
         * Reads id, name, then the operation list, the same order writeToParcel uses.
         */
        protected SubClassify(Parcel in) {
            rankingId = in.readString();
            rankingName = in.readString();
            operationList = in.createTypedArrayList(Operation.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rankingId);
            dest.writeString(rankingName);
            dest.writeTypedList(operationList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SubClassify> CREATOR = new Creator<SubClassify>() {
            @Override
            public SubClassify createFromParcel(Parcel in) {
                return new SubClassify(in);
            }

            @Override
            public SubClassify[] newArray(int size) {
                return new SubClassify[size];
            }
        };
    }

    public static class Operation implements Parcelable {
        public String bookId;
        public String picUrl;
        public String scheme;
        public int type;
        public long scanTime;
        public long exposureTime;

        public Operation() {}

        /**
         * Writes only bookId, picUrl, scheme and type. scanTime and exposureTime are not
         * parcelled, so a copy rebuilt from a Parcel has both at 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookId);
            dest.writeString(picUrl);
            dest.writeString(scheme);
            dest.writeInt(type);
        }

        /**
         * Must read the same four fields in the same order as writeToParcel writes them.
         */
        protected Operation(Parcel in) {
            bookId = in.readString();
            picUrl = in.readString();
            scheme = in.readString();
            type = in.readInt();
        }

        public static final Creator<Operation> CREATOR = new Creator<Operation>() {
            @Override
            public Operation createFromParcel(Parcel in) {
                return new Operation(in);
            }

            @Override
            public Operation[] newArray(int size) {
                return new Operation[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
