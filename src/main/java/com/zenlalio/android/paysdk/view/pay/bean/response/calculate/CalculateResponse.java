/*
 * Holds the result returned after an account is chosen and the price is worked out: the cash still
 * to pay, the largest point deduction as money, the coupon codes picked by default, and the
 * largest number of points that can be used. It moves between components as a Parcelable.
 * writeToParcel and the Parcel constructor agree on the order string, string, string list, int.
 */
package com.zenlalio.android.paysdk.view.pay.bean.response.calculate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe:选中账户，点击计算返回的数据
 */
public class CalculateResponse implements Parcelable {
    private String payAmount; //选定账户并计算的实际支付现金
    private String pointReducePrice; //积分最大抵扣金额
    /**
     * Holds bare code strings rather than CouponsBean objects, so it is parcelled with
     * writeStringList instead of as a typed list.
     */
    private List<String> coupons; //优惠券码列表（默认选中的）
    /**
     * A whole count of points kept as an int, unlike the money amounts above, which are kept as
     * strings.
     */
    private int maxDeductiblePoints; //混合支付最大抵扣积分

    public CalculateResponse() {
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public int getMaxDeductiblePoints() {
        return maxDeductiblePoints;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPointReducePrice() {
        return pointReducePrice;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public void setMaxDeductiblePoints(int maxDeductiblePoints) {
        this.maxDeductiblePoints = maxDeductiblePoints;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPointReducePrice(String pointReducePrice) {
        this.pointReducePrice = pointReducePrice;
    }

    @Override
    public String toString() {
        return "CalculateResponse{" +
                "payAmount='" + payAmount + '\'' +
                ", pointReducePrice='" + pointReducePrice + '\'' +
                ", coupons=" + coupons +
                ", maxDeductiblePoints=" + maxDeductiblePoints +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.payAmount);
        parcel.writeString(this.pointReducePrice);
        parcel.writeStringList(this.coupons);
        parcel.writeInt(this.maxDeductiblePoints);
    }

    /**
     * Uses createStringArrayList, which builds a new ArrayList, so the rebuilt object does not
     * share its coupon list with the object that was written.
     */
    public CalculateResponse(Parcel parcel) {
        this.payAmount = parcel.readString();
        this.pointReducePrice = parcel.readString();
        this.coupons = parcel.createStringArrayList();
        this.maxDeductiblePoints = parcel.readInt();
    }

    public static final Creator<CalculateResponse> CREATOR = new Creator<CalculateResponse>() {
        @Override
        public CalculateResponse createFromParcel(Parcel parcel) {
            return new CalculateResponse(parcel);
        }

        @Override
        public CalculateResponse[] newArray(int i) {
            return new CalculateResponse[i];
        }
    };
}
