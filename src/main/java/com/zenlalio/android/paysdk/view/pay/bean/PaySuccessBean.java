/*
 * Holds the four text values shown after a successful payment (amount, order number, payment type
 * and date) so they can be passed between Android components as a Parcelable. The setters fill it
 * field by field. writeToParcel flattens the four strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zenlalio.android.paysdk.view.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:支付成功传来的 bean
 */
public class PaySuccessBean implements Parcelable {

    private String payAmount; //商品金额
    private String orderNumber; //交易号
    private String payType; //交易方式 :现金(花呗) 现金+余额宝
    private String payDate; //交易日期

    /**
     * Leaves every field null until a setter is called, so toString prints null for any field that
     * was never set.
     */
    public PaySuccessBean() {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "PaySuccessBean{" +
                "payAmount='" + payAmount + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", payType='" + payType + '\'' +
                ", payDate='" + payDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes payAmount, orderNumber, payType and payDate in this order. A Parcel holds no field
     * names, so the Parcel constructor must read the same order; if two reads were swapped, the
     * date could end up in payType without any error.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.payAmount);
        parcel.writeString(this.orderNumber);
        parcel.writeString(this.payType);
        parcel.writeString(this.payDate);
    }

    public PaySuccessBean(Parcel parcel) {
        this.payAmount = parcel.readString();
        this.orderNumber = parcel.readString();
        this.payType = parcel.readString();
        this.payDate = parcel.readString();
    }

    public static final Creator<PaySuccessBean> CREATOR = new Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel parcel) {
            return new PaySuccessBean(parcel);
        }

        @Override
        public PaySuccessBean[] newArray(int i) {
            return new PaySuccessBean[i];
        }
    };
}
