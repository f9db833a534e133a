/*
 * Describes an app by package name, signature MD5, version name and version code, as a Parcelable
 * for passing between components. Instances are built empty and filled by setters, or rebuilt from
 * a Parcel whose read order mirrors writeToParcel.
 */
package com.zenlalio.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用信息
 */
public class CPAppInfos implements Parcelable {
    private String packageName;
    private String appsignatureMD5;
    private String appVersionName;
    private int appVersionCode;

    public CPAppInfos() {
    }

    /**
     * Reads three strings then one int, matching writeToParcel; this constructor is public, unlike
     * the protected Parcel constructors in the other Parcelable types.
     */
    public CPAppInfos(Parcel in) {
        packageName = in.readString();
        appsignatureMD5 = in.readString();
        appVersionName = in.readString();
        appVersionCode = in.readInt();
    }

    /**
     * Android uses this CREATOR to unmarshal instances; it delegates to the Parcel constructor.
     */
    public static final Creator<CPAppInfos> CREATOR = new Creator<CPAppInfos>() {
        @Override
        public CPAppInfos createFromParcel(Parcel in) {
            return new CPAppInfos(in);
        }

        @Override
        public CPAppInfos[] newArray(int size) {
            return new CPAppInfos[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppsignatureMD5() {
        return appsignatureMD5;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppsignatureMD5(String appsignatureMD5) {
        this.appsignatureMD5 = appsignatureMD5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "CPAppInfos{" +
                "packageName='" + packageName + '\'' +
                ", appsignatureMD5='" + appsignatureMD5 + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode=" + appVersionCode +
                '}';
    }

    /**
     * Keep this order (packageName, appsignatureMD5, appVersionName, appVersionCode) identical to
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appsignatureMD5);
        dest.writeString(appVersionName);
        dest.writeInt(appVersionCode);
    }
}
