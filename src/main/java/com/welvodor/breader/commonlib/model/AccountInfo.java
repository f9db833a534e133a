/*
 * Holds an account's balance and scrolls read from JSON; both stay 0 when the object is null or a
 * key is missing.
 */
package com.welvodor.breader.commonlib.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
    private int balance;
    private int scrolls;

    public AccountInfo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // optInt returns 0 for a missing or non-numeric value and does not throw.
            balance = jsonObject.optInt("balance");
            scrolls = jsonObject.optInt("scrolls");
        }
    }

    public int getBalance() {
        return balance;
    }

    public int getScrolls() {
        return scrolls;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setScrolls(int scrolls) {
        this.scrolls = scrolls;
    }
}
