/*
 * Flat set of device, app, network, screen and location values to send with an ad request. Every
 * field is a public String except the two int ad dimensions, so strings stay null and dimensions
 * stay 0 until assigned.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class ADPostBean {

    public String auth;
    public String posId;
    public String requestId;
    public String time;
    public String isGP;
    /**
     * androidid and androidId are separate fields, as are the osversion, screenheight and
     * screenwidth case pairs below; setting one of a pair leaves the other unset.
     */
    public String androidid;
    public String androidId;
    public String model;
    public String manufacturer;
    public String imei;
    public String imsi;
    public String imsi_full;
    public String idfa;
    public String mac;
    public String os;
    public String brand;
    public String osversion;
    public String osVersion;
    public String lat;
    public String lon;
    public String gps_timestamp;
    public String packName;
    public String appname;
    public String appversion;
    public String verCode;
    public String screenheight;
    public String screenwidth;
    public String screenHeight;
    public String screenWidth;
    public String dpi;
    public String density;
    public String orientation;
    public String ip;
    public String ip_type;//IP地址类型
    public String network;
    public String ua;
    public String language;
    public String conn;
    public String carrier;
    public String deviceVendor;
    public String deviceVersion;//Android-9.0
    public String wifissid;
    public String apppackagename;
    public int adheight;
    public int adwidth;
}
