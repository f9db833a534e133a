/*
 * Holds seven device facts supplied by the caller: four identifier strings, an IMEI string, an OS
 * flag and an OS version string. ReadAgreementProducer copies the IMEI, UDID, OAID and OS version
 * once, when it builds its report bean, so these values must be in place before that producer is
 * constructed.
 */
package com.zenlalio.record.protocol.api;

public class CoolPadDeviceInfo {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private String imei;
    private boolean coolOs;
    private String coolOsVersion;

    public String getAaid() {
        return aaid;
    }

    public String getCoolOsVersion() {
        return coolOsVersion;
    }

    public String getImei() {
        return imei;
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
        // Prints every field raw under the label CPDeviceInfo rather than the class name, so
        // identifiers appear in full wherever this string is logged.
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
     * Every string starts empty and the OS flag false, so a report built from this instance sends
     * empty IMEI, UDID, OAID and OS version.
     */
    public CoolPadDeviceInfo() {
        this("", "", "", "", "", false, "");
    }

    public CoolPadDeviceInfo(String udid,
                             String oaid,
                             String vaid,
                             String aaid,
                             String imei,
                             boolean coolOs,
                             String coolOsVersion) {
        this.udid = udid;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.imei = imei;
        this.coolOs = coolOs;
        this.coolOsVersion = coolOsVersion;
    }

    /**
     * Package-private; overwrites all seven fields together, so a caller must pass current values
     * for any it means to keep, and a producer built earlier keeps its old copies.
     */
    void updateDeviceInfo(String udid,
                          String oaid,
                          String vaid,
                          String aaid,
                          String imei,
                          boolean coolOs,
                          String coolOsVersion) {
        this.udid = udid;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.imei = imei;
        this.coolOs = coolOs;
        this.coolOsVersion = coolOsVersion;
    }
}
