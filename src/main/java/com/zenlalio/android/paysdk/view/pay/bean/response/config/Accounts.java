/*
 * Describes one cloud account entry, either the wallet or points, with how much is left and the
 * most that may be used in a mixed payment. Instances travel as Parcelables. writeToParcel writes
 * accountType, leftValue and maxUseValue, and the Parcel constructor reads them back in that
 * order.
 */
package com.zenlalio.android.paysdk.view.pay.bean.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 云账户 包括钱包和积分
 */
public class Accounts implements Parcelable {

    private String accountType; //账户类型 :wallet表示钱包 point表示积分
    /**
     * leftValue and maxUseValue are ints, so unlike the string prices elsewhere they hold whole
     * numbers only. Both stay 0 until they are set or read from a Parcel.
     */
    private int leftValue; //剩余可用
    private int maxUseValue; //最大可用（混合支付可用额度
    // accountType=point时，该值表示可用的最大积分; accountType=wallet时，discount支付不用显示剩余可用)

    public Accounts() {
    }

    public String getAccountType() {
        return accountType;
    }

    public int getLeftValue() {
        return leftValue;
    }

    public int getMaxUseValue() {
        return maxUseValue;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
    }

    public void setMaxUseValue(int maxUseValue) {
        this.maxUseValue = maxUseValue;
    }

    @Override
    public String toString() {
        return "Accounts{" +
                "accountType='" + accountType + '\'' +
                ", leftValue=" + leftValue +
                ", maxUseValue='" + maxUseValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accountType);
        parcel.writeInt(this.leftValue);
        parcel.writeInt(this.maxUseValue);
    }

    public Accounts(Parcel parcel) {
        this.accountType = parcel.readString();
        this.leftValue = parcel.readInt();
        this.maxUseValue = parcel.readInt();
    }

    /**
     * The framework finds this static field by its name to rebuild instances. OrderResponseConfig
     * also passes it to createTypedArrayList to rebuild its account list.
     */
    public static final Creator<Accounts> CREATOR = new Creator<Accounts>() {
        @Override
        public Accounts createFromParcel(Parcel parcel) {
            return new Accounts(parcel);
        }

        @Override
        public Accounts[] newArray(int i) {
            return new Accounts[i];
        }
    };
}
