/*
 * Header bean for an upload batch that holds device brand, model, locale, region and identifier
 * strings, plus a sequence number and an upload timestamp. It has plain getters and setters with
 * no checks. UData fills it once when it is built.
 */
package com.miraro.appdata.bean;

public class CommonHead {

    private String brand;
    private String language;
    private String log_type;
    private String model;
    /**
     * UData fills this field from AppContextHolder.getChannel().
     */
    private String oaid_md5;
    private String region;
    /**
     * UData sets this from DeviceSeqHelper.nextDeviceIndex when it is built.
     */
    private long seq_device;
    /**
     * Milliseconds since the epoch, taken when the owning UData is built.
     */
    private long upload_time;


    public String getBrand() {
        return brand;
    }

    public String getLanguage() {
        return language;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getModel() {
        return model;
    }

    public String getOaid_md5() {
        return oaid_md5;
    }

    public String getRegion() {
        return region;
    }

    public long getSeq_device() {
        return seq_device;
    }

    public long getUpload_time() {
        return upload_time;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaid_md5(String oaid_md5) {
        this.oaid_md5 = oaid_md5;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSeq_device(long seq_device) {
        this.seq_device = seq_device;
    }

    public void setUpload_time(long upload_time) {
        this.upload_time = upload_time;
    }
}
