/*
 * Holds one purchasable batch offer read from a JSON object: an id, a title, a subtitle, an
 * integer price, a scroll count and a buy-number string, with a getter and setter for each.
 */
package com.welvodor.breader.bookview.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchInfo {

    private String batchId;
    private String title;
    private String subTitle;
    private int price;
    private int scrolls;
    private String buyNum;

    /**
     * Every field is read with an opt lookup, so a missing key gives an empty string for text
     * fields and 0 for price and scrolls rather than an error.
     */
    public BatchInfo(JSONObject json) throws JSONException {
        batchId = json.optString("batchId");
        title = json.optString("title");
        // The JSON key is all lowercase, unlike the field name.
        subTitle = json.optString("subtitle");
        price = json.optInt("price");
        scrolls = json.optInt("scrolls");
        buyNum = json.optString("buyNum");
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public int getPrice() {
        return price;
    }

    public int getScrolls() {
        return scrolls;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setScrolls(int scrolls) {
        this.scrolls = scrolls;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
