/*
 * Holds a user's phone number, id and service token as a Parcelable so it can cross Android
 * process or Intent boundaries. writeToParcel and the Parcel constructor must keep the same field
 * order, and setUserTel masks eleven-character numbers before storing them.
 */
package com.zenlalio.account.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class CPServiceInfo implements Parcelable {
    private String userTel;
    private String coolId;
    private String serviceToken;

    public CPServiceInfo() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: userTel, coolId, serviceToken;
     * changing one order without the other swaps values.
     */
    protected CPServiceInfo(Parcel in) {
        userTel = in.readString();
        coolId = in.readString();
        serviceToken = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CPServiceInfo> CREATOR = new Creator<CPServiceInfo>() {
        @Override
        public CPServiceInfo createFromParcel(Parcel in) {
            return new CPServiceInfo(in);
        }

        @Override
        public CPServiceInfo[] newArray(int size) {
            return new CPServiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCoolId() {
        return coolId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setCoolId(String coolId) {
        this.coolId = coolId;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * An eleven-character input has its characters at indexes 3 to 6 replaced, so "13812345678" is
     * stored as "138****5678"; other lengths are stored unchanged. Passing null throws
     * NullPointerException from length().
     */
    public void setUserTel(String userTel) {
        if (userTel.length() == 11) {
            StringBuilder stringBuilder = new StringBuilder(userTel);
            stringBuilder.replace(3, 7, "****");
            userTel = stringBuilder.toString();
        }
        this.userTel = userTel;
    }

    @Override
    public String toString() {
        return "CPServiceInfo{" +
                "userTel='" + userTel + '\'' +
                ", coolId='" + coolId + '\'' +
                ", serviceToken='" + serviceToken + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userTel);
        dest.writeString(coolId);
        dest.writeString(serviceToken);
    }
}
