/*
 * Maps a wallet JSON object through Gson, keeping the cash, available, freeze, total and today
 * amounts as strings and a bind-code flag as an int.
 */
package com.welvodor.breader.commonlib.model;

import com.google.gson.annotations.SerializedName;

public class WalletUserInfo {

    @SerializedName("cash")
    private String cash;

    @SerializedName("available")
    private String available;

    @SerializedName("freeze")
    private String freeze;

    @SerializedName("total")
    private String total;

    @SerializedName("today")
    private String today;

    /**
     * An absent key leaves the int at 0, which isBindCode reads as unbound.
     */
    @SerializedName("is_bind_code")
    private int isBindCode;

    public String getAvailable() {
        return available;
    }

    public String getCash() {
        return cash;
    }

    public String getFreeze() {
        return freeze;
    }

    public String getToday() {
        return today;
    }

    public String getTotal() {
        return total;
    }

    public boolean isBindCode() {
        // Only exactly 1 counts as bound; 0, 2 or any other value gives false.
        return isBindCode == 1 ;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    /**
     * Takes the raw int, so only a value of 1 makes isBindCode return true.
     */
    public void setIsBindCode(int isBind) {
        this.isBindCode = isBind;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
