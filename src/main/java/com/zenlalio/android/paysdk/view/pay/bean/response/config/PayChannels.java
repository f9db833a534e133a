package com.zenlalio.android.paysdk.view.pay.bean.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付渠道：渠道编码与是否显示
 */
public class PayChannels implements Parcelable {
    private String code;
    private int show;

    /**
     * Reads in the same order writeToParcel writes: code, then show. Changing one side alone
     * misreads the parcel.
     */
    protected PayChannels(Parcel in) {
        code = in.readString();
        show = in.readInt();
    }

    public static final Creator<PayChannels> CREATOR = new Creator<PayChannels>() {
        @Override
        public PayChannels createFromParcel(Parcel in) {
            return new PayChannels(in);
        }

        @Override
        public PayChannels[] newArray(int size) {
            return new PayChannels[size];
        }
    };

    public String getCode() {
        return code;
    }

    public int getShow() {
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(show);
    }
}
