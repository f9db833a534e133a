/*
 * Single public-field model for the coin mall page.
 */
package com.welvodor.breader.usercenter.model;

public class CoinMallModel {
    public String loginUrl;  //跳转url
}
