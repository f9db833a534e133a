/*
 * Parcelable holder for the data a signed payment carries: order fields, user identity, URLs, pay
 * type and the signature. The fields are public, and only some have getters or setters (quantity,
 * flag and extra have none), so direct access and accessors reach the same state. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.zenlalio.android.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfo implements Parcelable {
    /**
     * Starts as an empty string rather than null. After a parcel round-trip it holds whatever was
     * written, which may be null.
     */
    public String sign = "";
    public String appId;
    public String cpOrder;
    public String payKey;
    public String name;
    public int price;
    public int quantity;
    public int validityPeriod;
    public int flag;
    public String cpPrivate;
    public String openId;
    public String accessToken;
    public String areaServer;
    public String gameNickname;
    public String notifyUrl;
    public String payUrl;
    public String token;
    public String extra;
    public String callbackUrl;
    public int payType;
    public String channel;
    public int version = 0;


    /**
     * Leaves sign empty and every other field at its Java default, version included at 0.
     */
    public SignInfo(){}

    public void setPayType(int payType) { this.payType = payType; }

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getSign() {
        return sign;
    }

    public int getVersion() {
        return version;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getCpPrivate() {
        return cpPrivate;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getToken() { return token; }

    public void setCpPrivate(String cpPrivate) {
        this.cpPrivate = cpPrivate;
    }

    public void setVersion(int version) { this.version = version; }

    public void setToken(String token) { this.token = token;}

    public String getOpenId() {
        return openId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setAreaServer(String areaServer) {
        this.areaServer = areaServer;
    }

    public int getPrice() {
        return price;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getAppId() {
        return appId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setGameNickname(String gameNickname) {
        this.gameNickname = gameNickname;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    /**
     * Reads in exactly the order writeToParcel writes: sign, appId, cpOrder, payKey, then four
     * ints (price, quantity, validityPeriod, flag), then name and eight more strings ending with
     * extra, then payType, channel, version, callbackUrl and token. name is read after the ints
     * even though it is declared earlier, so the declaration order is no guide, and one mismatch
     * shifts every value after it.
     */
    public SignInfo(Parcel in) {
        this.sign = in.readString();
        this.appId = in.readString();
        this.cpOrder = in.readString();
        this.payKey = in.readString();
        this.price = in.readInt();
        this.quantity = in.readInt();
        this.validityPeriod = in.readInt();
        this.flag = in.readInt();
        this.name = in.readString();
        this.cpPrivate = in.readString();
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.areaServer = in.readString();
        this.gameNickname = in.readString();
        this.notifyUrl = in.readString();
        this.payUrl = in.readString();
        this.extra = in.readString();
        this.payType = in.readInt();
        this.channel = in.readString();
        this.version = in.readInt();
        this.callbackUrl = in.readString();
        this.token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sign);
        dest.writeString(this.appId);
        dest.writeString(this.cpOrder);
        dest.writeString(this.payKey);
        dest.writeInt(this.price);
        dest.writeInt(this.quantity);
        dest.writeInt(this.validityPeriod);
        dest.writeInt(this.flag);
        dest.writeString(this.name);
        dest.writeString(this.cpPrivate);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.areaServer);
        dest.writeString(this.gameNickname);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.payUrl);
        dest.writeString(this.extra);
        dest.writeInt(this.payType);
        dest.writeString(this.channel);
        dest.writeInt(this.version);
        dest.writeString(this.callbackUrl);
        dest.writeString(this.token);
    }

    /**
     * Required by Parcelable so Android can rebuild a SignInfo from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel in) {
            return new SignInfo(in);
        }
        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };
}
