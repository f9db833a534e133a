/*
 * Describes one coupon offered for an order: its code, type, names, expiry, money off, remaining
 * count and pick-up time. Lists of these are parcelled inside OrderResponseConfig with
 * writeTypedList and rebuilt through this class's CREATOR. writeToParcel and the Parcel
 * constructor share one order of eight values (string, int, four strings, int, string), and both
 * must change together whenever a field is added.
 */
package com.zenlalio.android.paysdk.view.pay.bean.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 优惠卷信息
 */
public class CouponsBean implements Parcelable {

    private String couponCode; //优惠券码
    /**
     * Although its comment names the coupon kinds in words, the value is an int code, and this
     * class does not define which number stands for which kind.
     */
    private int couponType; //优惠券类型,1+1, discount,满减
    private String couponTypeName; //优惠券类型名称 包邮劵 满减劵
    private String couponName; //优惠券名称 全仓适用五折
    private String expireTime; //过期时间 有效期到Y-MD
    /**
     * Kept as a string like the other money values, so it is stored and parcelled exactly as it
     * was set, with no numeric parsing.
     */
    private String reducePrice; //抵扣：减多少钱
    private int leftNum; //剩余张数
    private String pickTime; //领取时间

    public CouponsBean() {
    }

    /**
     * Reads the eight values in exactly the order writeToParcel writes them. Reading any of them
     * out of order would pair every later field with the wrong data.
     */
    public CouponsBean(Parcel in) {
        this.couponCode = in.readString();
        this.couponType = in.readInt();
        this.couponTypeName = in.readString();
        this.couponName = in.readString();
        this.expireTime = in.readString();
        this.reducePrice = in.readString();
        this.leftNum = in.readInt();
        this.pickTime = in.readString();
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public String getPickTime() {
        return pickTime;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    @Override
    public String toString() {
        return "CouponsBean{" +
                "couponCode='" + couponCode + '\'' +
                ", couponType=" + couponType +
                ", couponTypeName='" + couponTypeName + '\'' +
                ", couponName='" + couponName + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", reducePrice='" + reducePrice + '\'' +
                ", leftNum=" + leftNum +
                ", pickTime='" + pickTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two int fields, couponType and leftNum, are at positions two and seven. Any new field
     * must go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.couponCode);
        parcel.writeInt(this.couponType);
        parcel.writeString(this.couponTypeName);
        parcel.writeString(this.couponName);
        parcel.writeString(this.expireTime);
        parcel.writeString(this.reducePrice);
        parcel.writeInt(this.leftNum);
        parcel.writeString(this.pickTime);
    }


    public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(Parcel parcel) {
            return new CouponsBean(parcel);
        }

        @Override
        public CouponsBean[] newArray(int i) {
            return new CouponsBean[i];
        }
    };
}
