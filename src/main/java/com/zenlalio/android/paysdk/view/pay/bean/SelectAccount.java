/*
 * Carries the account choice made on an earlier screen: the account type, whether it is used, and
 * the deduction it gives. It is passed on as a Parcelable. Fields are set through the setters or
 * rebuilt from a Parcel, and writeToParcel and the Parcel constructor share one order: string,
 * int, string.
 */
package com.zenlalio.android.paysdk.view.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:选中的账户类型和抵扣额，以及是否使用 使用的是前一个界面传过来的参数
 */
public class SelectAccount implements Parcelable {
    private String accountType;
    /**
     * Kept as an int rather than a boolean, so it is written with writeInt. Nothing in this class
     * checks that only 0 or 1 is stored.
     */
    private int useValue; //0.不使用 1.使用
    private String reducePrice; //抵扣额

    public SelectAccount() {
    }

    public String getAccountType() {
        return accountType;
    }

    public String getReducePrice() {
        return reducePrice;
    }

    public int getUseValue() {
        return useValue;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setUseValue(int useValue) {
        this.useValue = useValue;
    }

    @Override
    public String toString() {
        return "SelectAccount{" +
                "accountType='" + accountType + '\'' +
                ", useValue=" + useValue +
                ", reducePrice='" + reducePrice + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accountType);
        parcel.writeInt(this.useValue);
        parcel.writeString(this.reducePrice);
    }

    /**
     * Reads in the order writeToParcel wrote. For example, a parcel holding "point", 1, "5.00"
     * yields accountType "point", useValue 1 and reducePrice "5.00".
     */
    public SelectAccount(Parcel parcel) {
        this.accountType = parcel.readString();
        this.useValue = parcel.readInt();
        this.reducePrice = parcel.readString();
    }

    public static final Creator<SelectAccount> CREATOR = new Creator<SelectAccount>() {
        @Override
        public SelectAccount createFromParcel(Parcel parcel) {
            return new SelectAccount(parcel);
        }

        @Override
        public SelectAccount[] newArray(int i) {
            return new SelectAccount[i];
        }
    };
}
