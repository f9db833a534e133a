/*
 * Public-field record of one charge or consumption history entry: title, subtitle and time text.
 */
package com.welvodor.breader.usercenter.model;

public class ChargeConsumeHistoryModel {

    public String title;
    public String subtitle;
    public String time;
}
