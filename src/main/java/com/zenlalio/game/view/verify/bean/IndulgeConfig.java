/*
 * Holds the verification config that VerifyPresenter.parseIndulgeConfig fills from the server
 * response and passes to the view. It is a plain mutable bean: fields are set only through its
 * setters, and any key the response lacks keeps the Java default of 0, or null for the list.
 * toString is what the presenter logs after parsing.
 */
package com.zenlalio.game.view.verify.bean;

import java.util.List;

/**
 * @Description: IndulgeConfig
 */
public class IndulgeConfig {

    /**
     * 上报间隔时间
     */
    private int reportInternal;
    /**
     * 是否成年
     */
    private int ifAdult;

    /**
     * Copied as it is from the response's verifiedStatus number.
     */
    private int verifiedStatus;
    /**
     * Stored as a long because the parser reads this value with optLong.
     */
    private long loggedTime;
    /**
     * 0 when the key is absent; -1 only when the key is present but not numeric.
     */
    private long canLoggedTime;
    /**
     * Copied as it is from the response's canLoginStatus number.
     */
    private int canLoginStatus;

    /**
     * 弹窗文案
     */
    private List<CopyWriting> copyWritings;

    public long getCanLoggedTime() {
        return canLoggedTime;
    }

    public int getCanLoginStatus() {
        return canLoginStatus;
    }

    /**
     * Returns null when the response had no copywriting value or an empty one.
     */
    public List<CopyWriting> getCopyWritings() {
        return copyWritings;
    }

    public int getIfAdult() {
        return ifAdult;
    }

    public long getLoggedTime() {
        return loggedTime;
    }

    public int getReportInternal() {
        return reportInternal;
    }

    public int getVerifiedStatus() {
        return verifiedStatus;
    }

    public void setCanLoggedTime(long canLoggedTime) {
        this.canLoggedTime = canLoggedTime;
    }

    public void setCanLoginStatus(int canLoginStatus) {
        this.canLoginStatus = canLoginStatus;
    }

    public void setCopyWritings(List<CopyWriting> copyWritings) {
        this.copyWritings = copyWritings;
    }

    public void setIfAdult(int ifAdult) {
        this.ifAdult = ifAdult;
    }

    public void setLoggedTime(long loggedTime) {
        this.loggedTime = loggedTime;
    }

    public void setReportInternal(int reportInternal) {
        this.reportInternal = reportInternal;
    }

    public void setVerifiedStatus(int verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }

    @Override
    public String toString() {
        // Includes the copywriting list, so each CopyWriting's own toString shows up in the
        // presenter's log.
        return "IndulgeConfigBean{" +
                "reportInternal=" + reportInternal +
                ", ifAdult=" + ifAdult +
                ", verifiedStatus=" + verifiedStatus +
                ", loggedTime=" + loggedTime +
                ", canLoggedTime=" + canLoggedTime +
                ", canLoginStatus=" + canLoginStatus +
                ", copyWritings=" + copyWritings +
                '}';
    }

}
