/*
 * Holds a temporary visitor account's credentials, its search, free-page and comic URLs, and a
 * channel list. Being Parcelable, it can travel between Android components. writeToParcel and the
 * Parcel constructor must move the same six fields in the same order, with the channels encoded as
 * a typed ChannelEntity list.
 */
package com.welvodor.breader.commonlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 临时用户实体类
 */
public class VisitorEntity  implements Parcelable  {

	/**
	 * The URL fields start as "", but username, userpwd and channelList start as null.
	 */
	private String username ;
	private String userpwd ;
	private String searchUrl = "";

	private String freePageUrl = "";
	private List<ChannelEntity> channelList ;
	private String comicUrl = "" ;


	public List<ChannelEntity> getChannelList() {
		return channelList;
	}

	public String getComicUrl() {
		return comicUrl;
	}

	public String getFreePageUrl() {
		return freePageUrl;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public String getUsername() {
		return username;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setChannelList(List<ChannelEntity> channelList) {
		this.channelList = channelList;
	}

	public void setComicUrl(String comicUrl) {
		this.comicUrl = comicUrl;
	}

	public void setFreePageUrl(String freePageUrl) {
		this.freePageUrl = freePageUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.username);
		dest.writeString(this.userpwd);
		dest.writeString(this.searchUrl);
		dest.writeString(this.freePageUrl);
		// A null list is written as a -1 length marker and read back as null by
		// createTypedArrayList, so null survives the round trip.
		dest.writeTypedList(this.channelList);
		dest.writeString(this.comicUrl);
	}

	public VisitorEntity() {
	}

	protected VisitorEntity(Parcel in) {
		this.username = in.readString();
		this.userpwd = in.readString();
		this.searchUrl = in.readString();
		this.freePageUrl = in.readString();
		// Rebuilds each element through ChannelEntity.CREATOR. This read must stay between
		// freePageUrl and comicUrl to mirror the write order.
		this.channelList = in.createTypedArrayList(ChannelEntity.CREATOR);
		this.comicUrl = in.readString();
	}

	public static final Creator<VisitorEntity> CREATOR = new Creator<VisitorEntity>() {
		@Override
		public VisitorEntity createFromParcel(Parcel source) {
			return new VisitorEntity(source);
		}

		@Override
		public VisitorEntity[] newArray(int size) {
			return new VisitorEntity[size];
		}
	};
}
