/*
 * Describes an app's authorization record as a Parcelable: numeric id, package name, signature
 * MD5, version code, author code and two time strings. The Parcel constructor and writeToParcel
 * must read and write the seven fields in the same order, ints and strings interleaved as
 * declared, or unmarshalling shifts values into the wrong fields.
 */
package com.zenlalio.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizationCode implements Parcelable {

    /**
     * Has a getter but no setter, so it is only filled by the Parcel constructor and stays 0 for
     * instances built with the no-argument constructor.
     */
    private int id;
    private String packageName;
    private String signatureMD5;
    private int appVersionCode;
    private String authorCode;
    private String createTime;
    private String updateTime;

    public AuthorizationCode() {
    }

    /**
     * Order here is int, string, string, int, string, string, string, mirroring writeToParcel
     * exactly.
     */
    protected AuthorizationCode(Parcel in) {
        id = in.readInt();
        packageName = in.readString();
        signatureMD5 = in.readString();
        appVersionCode = in.readInt();
        authorCode = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays.
     */
    public static final Creator<AuthorizationCode> CREATOR = new Creator<AuthorizationCode>() {
        @Override
        public AuthorizationCode createFromParcel(Parcel in) {
            return new AuthorizationCode(in);
        }

        @Override
        public AuthorizationCode[] newArray(int size) {
            return new AuthorizationCode[size];
        }
    };

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAuthorCode() {
        return authorCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignatureMD5() {
        return signatureMD5;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSignatureMD5(String signatureMD5) {
        this.signatureMD5 = signatureMD5;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "AuthorizationCode{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", signatureMD5='" + signatureMD5 + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", authorCode='" + authorCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; a new field must go into both methods at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(packageName);
        dest.writeString(signatureMD5);
        dest.writeInt(appVersionCode);
        dest.writeString(authorCode);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }
}
