/*
 * Describes one protocol: a fixed name, version and URL passed to the constructor, plus a check
 * time and a read-minute count that are filled in later through setters.
 */
package com.zenlalio.record.protocol.bean;

public class ReadProtocolBean {

    private String protocolName;
    private String protocolVersion;
    private String protocolUrl;
    /**
     * Defaults to "" and 0, so an entry that is never marked checked prints
     * protocolCheckDateTime='' rather than 'null'.
     */
    private String protocolCheckDateTime = "";
    private int protocolReadMins = 0;

    /**
     * Sets only the three identifying fields and accepts null for any of them; the check time and
     * read minutes keep their defaults.
     */
    public ReadProtocolBean(String protocolName, String protocolVersion, String protocolUrl) {
        this.protocolName = protocolName;
        this.protocolVersion = protocolVersion;
        this.protocolUrl = protocolUrl;
    }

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

    public void setProtocolReadMins(int protocolReadMins) {
        this.protocolReadMins = protocolReadMins;
    }

    @Override
    public String toString() {
        // Labels its output ProtocolBean{...}, and this is the form that appears inside
        // ReadAgreementBean.toString.
        return "ProtocolBean{" +
                "protocolName='" + protocolName + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", protocolCheckDateTime='" + protocolCheckDateTime + '\'' +
                ", protocolReadMins=" + protocolReadMins +
                '}';
    }
}
