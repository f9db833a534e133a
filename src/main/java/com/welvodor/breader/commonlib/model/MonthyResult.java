package com.welvodor.breader.commonlib.model;

public class MonthyResult {
    
    /**
     * This defaults to 0, which reads as signing failed until a value is assigned.
     */
    public int status; //0-签约失败， 1-签约成功
    public String orderId; //微信签约时使用
    
}
