/*
 * Serializable order description that the caller fills in and passes to CoolpayApi.startPay, which
 * requires a non-empty appId and payKey. Both start as empty strings, so an unset one fails that
 * check as empty rather than as null. price, quantity and point default to 1, cpOrder, waresName
 * and cpPrivate start as null, and validityPeriod starts at 0.
 */
package com.zenlalio.android.paysdk.base.common;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private static final long serialVersionUID = 2L;

    private String payKey = "";
    private String appId = "";

    private String cpOrder;
    private String waresName;
    private int price = 1;
    private int quantity = 1;
    private String point = "1";
    private String cpPrivate;
    private int validityPeriod;

    public String getAppId() {
        return appId;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getCpPrivate() {
        return cpPrivate;
    }

    /**
     * The wares name is read and written as "name" through getName and setName; no accessor uses
     * the field's own name.
     */
    public String getName() {
        return waresName;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getPoint() {
        return point;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setCpPrivate(String cpPrivate) {
        this.cpPrivate = cpPrivate;
    }

    public void setName(String name) {
        this.waresName = name;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

}
