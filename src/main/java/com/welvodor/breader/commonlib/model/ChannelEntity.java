/*
 * Describes one channel tab: its id, title, URL, default and selected flags, an outer id and a
 * type code. It implements Parcelable, so it can be placed in Intents or Bundles. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.welvodor.breader.commonlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelEntity implements Parcelable {
    public String channelId;//推荐 编辑 声音 排行
    public String title;
    public String url;
    public boolean isDefault;// 是否默认推荐
    public boolean isSelect;
    public String classifyId; // outerId, 各自Fragment标志位
    public int type; // 栏目类型 0：书架 1：排行 2：分类 3：推荐 4：声音 5：发现 6：影城 7：编辑推荐 8: 小组件

    /**
     * getId and setId map to channelId.
     */
    public String getId() {
        return channelId;
    }

    public void setId(String id) {
        this.channelId = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.title);
        dest.writeString(this.url);
        // Each boolean is written as one byte, 1 for true, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // classifyId has no accessor here but is still carried through the parcel.
        dest.writeString(this.classifyId);
        dest.writeInt(this.type);
    }

    public ChannelEntity() {
    }

    /**
     * Reads channelId, title, url, isDefault, isSelect, classifyId, then type; changing one side
     * without the other corrupts every later field.
     */
    protected ChannelEntity(Parcel in) {
        this.channelId = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.isDefault = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.classifyId = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<ChannelEntity> CREATOR = new Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel source) {
            return new ChannelEntity(source);
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };
}
