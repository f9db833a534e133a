/*
 * A category tree whose nested types can be flattened into an Android Parcel. A Classify holds
 * SubClassify entries; each SubClassify holds CategoryRank and Operation lists; each CategoryRank
 * holds ThemeBean entries. Every type writes its fields in writeToParcel, and its Parcel
 * constructor reads them back in the same order. writeTypedList and createTypedArrayList recurse
 * through each element's own writeToParcel and CREATOR. The outer ClassifyNewModel is not
 * Parcelable, so only its list elements can be parceled.
 */
package com.welvodor.breader.bookstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p>分类列表model</p>
 */

public class ClassifyNewModel {

    public ArrayList<Classify> classifyList = new ArrayList<>();

    /**
     * 分类列表model
     */
    public static class Classify implements Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel writes them: name, sub-list, id, two
         * counts, type. Reordering one side without the other shifts every later read onto the
         * wrong field.
         */
        protected Classify(Parcel in) {
            classifyName = in.readString();
            // Each element is rebuilt through SubClassify.CREATOR, so this one call restores the
            // whole subtree below it.
            subClassifyList = in.createTypedArrayList(SubClassify.CREATOR);
            classifyId = in.readString();
            totalNum = in.readString();
            newlyNum = in.readString();
            type = in.readInt();
        }

        /**
         * Lets Parcel methods build Classify instances and arrays. newArray returns an array of
         * the requested size whose slots are still null.
         */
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the format the reading constructor depends on. The flags
            // argument is not used.
            dest.writeString(classifyName);
            dest.writeTypedList(subClassifyList);
            dest.writeString(classifyId);
            dest.writeString(totalNum);
            dest.writeString(newlyNum);
            dest.writeInt(type);
        }

        /**
         * Needed for direct construction, because declaring the Parcel constructor removes Java's
         * implicit default constructor.
         */
        public Classify() {
        }

        /**
         * 分类名称
         */
        public String classifyName;
        /**
         * 分类对应的子分类列表
         */
        public ArrayList<SubClassify> subClassifyList = new ArrayList<>();
        /**
         * 分类id
         */
        public String classifyId;
        /**
         * 总共更新多少本书
         */
        public String totalNum;
        /**
         * 最近更新多少本书
         */
        public String newlyNum;
        /**
         * 是否有制图跳转
         */
        public int type;
    }

    /**
     * 二级分类列表model
     */
    public static class SubClassify implements Parcelable {

        /**
         * SubClassify declares no no-argument constructor, so this factory's call to the protected
         * Parcel reader is its only public way to be created.
         */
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

        /**
         * 二级分类名称
         */
        public String subClassifyName;
        /**
         * 二级分类图片
         */
        public String picUrl;
        /**
         * 二级分类id
         */
        public String subClassifyId;
        /**
         * 二级分类书的本数
         */
        public String totalNum;
        /**
         * 二级分类的总排行榜id
         */
        public String rankingId;
        /**
         * 二级分类排行榜列表
         */
        public ArrayList<CategoryRank> categoryRankTypeList = new ArrayList<>();
        /**
         * 二级分类运营模块
         */
        public ArrayList<Operation> operationList = new ArrayList<>();
        /**
         * 是否是分类
         */
        public boolean isClassify;

        /**
         * The parcel order differs from the field declaration order: id, ranking id, name, count,
         * picture, flag byte, rank list, operation list. It must match writeToParcel exactly.
         */
        protected SubClassify(Parcel in) {
            subClassifyId = in.readString();
            rankingId = in.readString();
            subClassifyName = in.readString();
            totalNum = in.readString();
            picUrl = in.readString();
            // The boolean travels as one byte: true is written as 1 and false as 0, and any
            // non-zero byte reads back as true.
            isClassify = in.readByte() != 0;
            categoryRankTypeList = in.createTypedArrayList(CategoryRank.CREATOR);
            operationList = in.createTypedArrayList(Operation.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subClassifyId);
            dest.writeString(rankingId);
            dest.writeString(subClassifyName);
            dest.writeString(totalNum);
            dest.writeString(picUrl);
            dest.writeByte((byte) (isClassify ? 1 : 0));
            // Each CategoryRank is written with its ThemeBean list, so a Classify parcel carries
            // the full tree beneath it.
            dest.writeTypedList(categoryRankTypeList);
            dest.writeTypedList(operationList);
        }
    }

    /**
     * 二级分类列表model
     */
    public static class Operation implements Parcelable {

        public Operation() {
        }

        /**
         * Reads only bookId, picUrl, scheme and type. exposureTime and scanTime are not in the
         * parcel, so both are 0 on a rebuilt Operation.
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

        /**
         * uri 跳转地址
         */
        public String scheme;
        /**
         * 图片地址
         */
        public String picUrl;
        /**
         * book_id 书籍id/书单id
         */
        public String bookId;
        /**
         * 图片类型
         */
        public int type;

        /*
        曝光开始时间
         */
        public long exposureTime;
        /**
         * Like exposureTime, this is left out of writeToParcel and does not survive parceling.
         */
        public long scanTime;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: id, picture, scheme, then the int type.
            dest.writeString(bookId);
            dest.writeString(picUrl);
            dest.writeString(scheme);
            dest.writeInt(type);
        }
    }

    /**
     * 三级分类列表model
     */
    public static class CategoryRank implements Parcelable {

        /**
         * 排行榜名称
         */
        public String name;
        /**
         * 排行榜类型
         */
        public String type;
        /**
         * 排行榜下书籍列表
         */
        public ArrayList<ThemeBean> subResultBOList = new ArrayList<>();

        /**
         * Reads the name, the type and then the ThemeBean list, matching writeToParcel. Here type
         * is a string, unlike Operation's int.
         */
        protected CategoryRank(Parcel in) {
            name = in.readString();
            type = in.readString();
            subResultBOList = in.createTypedArrayList(ThemeBean.CREATOR);
        }

        public static final Creator<CategoryRank> CREATOR = new Creator<CategoryRank>() {
            @Override
            public CategoryRank createFromParcel(Parcel in) {
                return new CategoryRank(in);
            }

            @Override
            public CategoryRank[] newArray(int size) {
                return new CategoryRank[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(type);
            // The list is written last, so the constructor must also read it last.
            dest.writeTypedList(subResultBOList);
        }

    }

    public static class ThemeBean implements Parcelable {

        /**
         * 排行榜第一本书籍图片
         */
        public String firstBookImg;
        /**
         * 排行榜id(书单id)
         */
        public int id;
        /**
         * 每本排行榜下面的栏目
         */
        public String marker;
        /**
         * 每本排行榜显示的名称 '全部','付费','精致','热搜','热搜',
         */
        public String name;
        /**
         * 主题对应跳转的关键字
         */
        public String scheme;

        /**
         * Reads image, int id, marker, name and scheme in the order writeToParcel writes them.
         * This id is an int, while the other ids in this file are strings.
         */
        protected ThemeBean(Parcel in) {
            firstBookImg = in.readString();
            id = in.readInt();
            marker = in.readString();
            name = in.readString();
            scheme = in.readString();
        }

        public static final Creator<ThemeBean> CREATOR = new Creator<ThemeBean>() {
            @Override
            public ThemeBean createFromParcel(Parcel in) {
                return new ThemeBean(in);
            }

            @Override
            public ThemeBean[] newArray(int size) {
                return new ThemeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstBookImg);
            dest.writeInt(id);
            dest.writeString(marker);
            dest.writeString(name);
            dest.writeString(scheme);
        }
    }
}
