/*
 * Holds the full payment setup returned for an order: the original and payable amounts, the
 * best-offer choice, all coupons, the cloud accounts, the payment channels and the supportPayNow
 * flag. It is a Parcelable built from nested Parcelables. writeToParcel and the Parcel constructor
 * go through the same seven steps in one order, and each nested list is rebuilt through its
 * element type's CREATOR.
 */
package com.zenlalio.android.paysdk.view.pay.bean.response.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderResponseConfig implements Parcelable {

    private String amount; //原价
    private String payAmount; //实付金额
    private BestPolicy bestPolicy; //最优决策,自动计算，自动选中的优惠劵码和积分抵扣额
    private List<CouponsBean> coupons; //优惠券信息 都展示在优惠劵选择界面里
    private List<Accounts> accounts; //云账户积分信息
    private List<PayChannels> payChannels;//支付渠道信息
    /**
     * Starts at 1 for objects made with the no-argument constructor. The Parcel constructor
     * replaces it with whatever was written, so a parcelled 0 stays 0.
     */
    private int supportPayNow = 1; //当前商品是否支持预售 0.不支持 1.支持

    public OrderResponseConfig() {
    }

    public OrderResponseConfig(Parcel in) {
        this.amount = in.readString();
        this.payAmount = in.readString();
        // readParcelable needs a class loader that can find BestPolicy, because writeParcelable
        // stored the class name ahead of the fields.
        this.bestPolicy = in.readParcelable(BestPolicy.class.getClassLoader());
        // Each typed list is rebuilt through its element type's CREATOR, so CouponsBean, Accounts
        // and PayChannels must each be Parcelable with a CREATOR. The lists must be read in the
        // order they are written below: coupons, accounts, then payChannels.
        this.coupons = in.createTypedArrayList(CouponsBean.CREATOR);
        this.accounts = in.createTypedArrayList(Accounts.CREATOR);
        this.payChannels = in.createTypedArrayList(PayChannels.CREATOR);
        this.supportPayNow = in.readInt();
    }

    public static final Creator<OrderResponseConfig> CREATOR = new Creator<OrderResponseConfig>() {
        @Override
        public OrderResponseConfig createFromParcel(Parcel in) {
            return new OrderResponseConfig(in);
        }

        @Override
        public OrderResponseConfig[] newArray(int size) {
            return new OrderResponseConfig[size];
        }
    };

    public List<Accounts> getAccounts() {
        return accounts;
    }

    public BestPolicy getBestPolicy() {
        return bestPolicy;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<PayChannels> getPayChannels() {
        return payChannels;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getSupportPayNow() {
        return supportPayNow;
    }

    public void setAccounts(List<Accounts> accounts) {
        this.accounts = accounts;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBestPolicy(BestPolicy bestPolicy) {
        this.bestPolicy = bestPolicy;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannels(List<PayChannels> payChannels) {
        this.payChannels = payChannels;
    }

    public void setSupportPayNow(int supportPayNow) {
        this.supportPayNow = supportPayNow;
    }

    @Override
    public String toString() {
        return "OrderResponseConfig{" +
                "amount='" + amount + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", bestPolicy=" + bestPolicy +
                ", coupons=" + coupons +
                ", accounts=" + accounts +
                ", payChannels=" + payChannels +
                ", supportPayNow=" + supportPayNow +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is passed on to writeParcelable for the nested BestPolicy.
     * supportPayNow is written last, after the three lists, so it must also be read last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.amount);
        parcel.writeString(this.payAmount);
        parcel.writeParcelable(this.bestPolicy, i);
        parcel.writeTypedList(this.coupons);
        parcel.writeTypedList(this.accounts);
        parcel.writeTypedList(this.payChannels);
        parcel.writeInt(this.supportPayNow);
    }
}
