/*
 * Mutable data holder for a reading record: one set of protocol fields, user and app identifiers,
 * device descriptors, and a list of ReadProtocolBean entries. All setters store their argument as
 * given, with no validation, trimming or copying, so any value (null, empty, negative) passes
 * through unchanged. toString gives a readable dump of the record, nesting each protocol entry
 * through its own toString.
 */
package com.zenlalio.record.protocol.bean;

import java.util.ArrayList;
import java.util.List;

public class ReadAgreementBean {

    /**
     * These single protocol fields are separate from the entries held in mProtocolBean; nothing in
     * this class keeps the two in step.
     */
    private String protocolName;
    private String protocolVersion;
    private String protocolUrl;
    private String protocolCheckDateTime;
    /**
     * An int, so it reads 0 until setProtocolReadMins is called; the String fields start as null
     * instead.
     */
    private int protocolReadMins;

    private String coolId;
    private String userPhone;

    private String appType;
    private String appName;

    /**
     * Device sizes such as deviceRom, deviceRam and deviceAvailableRom are kept as Strings, so
     * this class enforces no unit or number format.
     */
    private String deviceUdid;
    private String deviceOaid;
    private String androidId;
    private String location;
    /**
     * An int rather than a boolean, defaulting to 0; the class puts no limit on which values it
     * may hold.
     */
    private int isRoot;
    private String deviceModel;
    private String deviceBrand;
    private String deviceBoard;
    private String deviceBluetooth;
    private String deviceResolution;
    private String deviceRom;
    private String deviceRam;
    private String deviceAvailableRom;
    private String deviceOsVersion;
    private String deviceAndroidVersion;
    private String appVersion;
    private String deviceImei1;

    /**
     * Created eagerly, so getProtocolBean returns a non-null list unless setProtocolBean(null) has
     * been called.
     */
    private List<ReadProtocolBean> mProtocolBean = new ArrayList<>();

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProtocolCheckDateTime() {
        return protocolCheckDateTime;
    }

    public int getProtocolReadMins() {
        return protocolReadMins;
    }

    public String getCoolId() {
        return coolId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    public String getDeviceOaid() {
        return deviceOaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getLocation() {
        return location;
    }

    public int getIsRoot() {
        return isRoot;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceBoard() {
        return deviceBoard;
    }

    public String getDeviceBluetooth() {
        return deviceBluetooth;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getDeviceRom() {
        return deviceRom;
    }

    public String getDeviceRam() {
        return deviceRam;
    }

    public String getDeviceAvailableRom() {
        return deviceAvailableRom;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public String getDeviceAndroidVersion() {
        return deviceAndroidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceImei1() {
        return deviceImei1;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this bean directly.
     */
    public List<ReadProtocolBean> getProtocolBean() {
        return mProtocolBean;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setProtocolCheckDateTime(String protocolCheckDateTime) {
        this.protocolCheckDateTime = protocolCheckDateTime;
    }

    /**
     * Accepts any int, negative included.
     */
    public void setProtocolReadMins(int protocolReadMins) {
        this.protocolReadMins = protocolReadMins;
    }

    public void setCoolId(String coolId) {
        this.coolId = coolId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceUdid(String deviceUdid) {
        this.deviceUdid = deviceUdid;
    }

    public void setDeviceOaid(String deviceOaid) {
        this.deviceOaid = deviceOaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stored as given; the class does not limit it to 0 or 1.
     */
    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceBoard(String deviceBoard) {
        this.deviceBoard = deviceBoard;
    }

    public void setDeviceBluetooth(String deviceBluetooth) {
        this.deviceBluetooth = deviceBluetooth;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setDeviceRom(String deviceRom) {
        this.deviceRom = deviceRom;
    }

    public void setDeviceRam(String deviceRam) {
        this.deviceRam = deviceRam;
    }

    public void setDeviceAvailableRom(String deviceAvailableRom) {
        this.deviceAvailableRom = deviceAvailableRom;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceAndroidVersion(String deviceAndroidVersion) {
        this.deviceAndroidVersion = deviceAndroidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceImei1(String deviceImei1) {
        this.deviceImei1 = deviceImei1;
    }

    /**
     * Replaces the list reference without copying; later changes to the caller's list show up
     * here, and passing null makes getProtocolBean return null and toString print
     * mProtocolBean=null.
     */
    public void setProtocolBean(List<ReadProtocolBean> mProtocolBean) {
        this.mProtocolBean = mProtocolBean;
    }

    @Override
    public String toString() {
        // Null String fields print as 'null' inside the quotes, and the list is rendered by its
        // own toString, e.g. mProtocolBean=[ProtocolBean{protocolName='a', ...}] with one entry,
        // or [] when empty.
        return "ReadAgreementBean{" +
                "protocolName='" + protocolName + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", protocolCheckDateTime='" + protocolCheckDateTime + '\'' +
                ", protocolReadMins=" + protocolReadMins +
                ", coolId='" + coolId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", appType='" + appType + '\'' +
                ", appName='" + appName + '\'' +
                ", deviceUdid='" + deviceUdid + '\'' +
                ", deviceOaid='" + deviceOaid + '\'' +
                ", androidId='" + androidId + '\'' +
                ", location='" + location + '\'' +
                ", isRoot=" + isRoot +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", deviceBoard='" + deviceBoard + '\'' +
                ", deviceBluetooth='" + deviceBluetooth + '\'' +
                ", deviceResolution='" + deviceResolution + '\'' +
                ", deviceRom='" + deviceRom + '\'' +
                ", deviceRam='" + deviceRam + '\'' +
                ", deviceAvailableRom='" + deviceAvailableRom + '\'' +
                ", deviceOsVersion='" + deviceOsVersion + '\'' +
                ", deviceAndroidVersion='" + deviceAndroidVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", mProtocolBean=" + mProtocolBean +
                '}';
    }
}
