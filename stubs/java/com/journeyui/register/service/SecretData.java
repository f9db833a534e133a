// Stand-in for the device maker's register service parcel SecretData (not served by any registry):
// what the secret service answers; read from a parcel in the order it is written.
package com.journeyui.register.service;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretData implements Parcelable {
    private int statusCode;
    private String secretKey;
    private String dekSecretData;

    public SecretData(int statusCode, String secretKey, String dekSecretData) {
        this.statusCode = statusCode;
        this.secretKey = secretKey;
        this.dekSecretData = dekSecretData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getDekSecretData() {
        return dekSecretData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(secretKey);
        dest.writeString(dekSecretData);
    }

    public static final Creator<SecretData> CREATOR = new Creator<SecretData>() {
        @Override
        public SecretData createFromParcel(Parcel in) {
            return new SecretData(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public SecretData[] newArray(int size) {
            return new SecretData[size];
        }
    };
}
