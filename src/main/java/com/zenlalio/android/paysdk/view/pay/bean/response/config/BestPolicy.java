/*
 * Wraps the list of coupon codes chosen as the best offer so it can be nested inside
 * OrderResponseConfig as a single Parcelable. Its only field is parcelled with writeStringList and
 * read back with createStringArrayList.
 */
package com.zenlalio.android.paysdk.view.pay.bean.response.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BestPolicy implements Parcelable {
    private List<String> coupons; //最优优惠券码

    public BestPolicy() {
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    @Override
    public String toString() {
        return "BestPolicy{" +
                "coupons=" + coupons +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * OrderResponseConfig nests this object with writeParcelable, which writes the class name
     * before these contents so that readParcelable can find CREATOR on the way back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.coupons);
    }

    public BestPolicy(Parcel parcel) {
        this.coupons=parcel.createStringArrayList();
    }

    public static final Creator<BestPolicy> CREATOR = new Creator<BestPolicy>() {
        @Override
        public BestPolicy createFromParcel(Parcel parcel) {
            return new BestPolicy(parcel);
        }

        @Override
        public BestPolicy[] newArray(int i) {
            return new BestPolicy[i];
        }
    };
}
