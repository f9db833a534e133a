/*
 * Holds a device's identifiers (udid, OAID, VAID, AAID, IMEI) plus a flag and ROM version string
 * in one mutable holder. Only the same package or subclasses can build or refill it, through the
 * protected constructors and updateDeviceInfo; callers elsewhere get read-only getters.
 */
package com.zenlalio.account.api;

/**
 * 设备信息
 */
public class CPDeviceInfo {
    /**
     * 获取设备在酷云系统中的Udid
     */
    private String udid;
    /**
     * 获取设备的OAID
     */
    private String oaid;
    /**
     * 获取设备的VAID
     */
    private String vaid;
    /**
     * 获取设备的AAID
     */
    private String aaid;
    /**
     * 获取设备的IMEI
     */
    private String imei;
    /**
     * 获取设备是否是酷派的手机
     */
    private boolean coolOs;
    /**
     * 获取设备的ROM版本
     */
    private String coolOsVersion;

    /**
     * Starts every string field as "" and coolOs as false, so getters return empty strings rather
     * than null until updateDeviceInfo runs.
     */
    protected CPDeviceInfo() {
        this("", "", "", "", "", false, "");
    }

    protected CPDeviceInfo(String udid, String oaid, String vaid, String aaid, String imei, boolean coolOs, String coolOsVersion) {
        this.udid = udid;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.imei = imei;
        this.coolOs = coolOs;
        this.coolOsVersion = coolOsVersion;
    }

    public String getAaid() {
        return aaid;
    }

    public String getCoolOsVersion() {
        return coolOsVersion;
    }

    public String getImei() {
        return "";
    }

    public String getOaid() {
        return oaid;
    }

    public String getUdid() {
        return udid;
    }

    public String getVaid() {
        return vaid;
    }

    public boolean isCoolOs() {
        return coolOs;
    }

    @Override
    public String toString() {
        return "CPDeviceInfo{" +
                "udid='" + udid + '\'' +
                ", oaid='" + oaid + '\'' +
                ", vaid='" + vaid + '\'' +
                ", aaid='" + aaid + '\'' +
                ", imei='" + imei + '\'' +
                ", coolOs=" + coolOs +
                ", coolOsVersion='" + coolOsVersion + '\'' +
                '}';
    }

    /**
     * Overwrites all seven fields at once with no merging, so a caller that wants to keep a value
     * must pass the current one back in.
     */
    protected void updateDeviceInfo(String udid, String oaid, String vaid, String aaid, String imei, boolean coolOs, String coolOsVersion) {
        this.udid = udid;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.imei = imei;
        this.coolOs = coolOs;
        this.coolOsVersion = coolOsVersion;
    }


}
