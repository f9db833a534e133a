/*
 * Holds a user's sign-in data as plain fields with getters and setters. No method validates or
 * derives a value, so callers read back exactly what was set. getWeekInfos returns the same list
 * reference that was passed to setWeekInfos, not a copy.
 */
package com.welvodor.breader.usercenter.model;

import java.util.ArrayList;

/**
 * <p>
 * 签到信息
 *
 */

public class BKSignInfo implements Cloneable {

    private int signBalance;
    private String signExplain;
    private int signGetScrolls;
    private int signInNum;
    private int unSignNum;
    /**
     * Stays null until setWeekInfos is called, and unlike Province.getCitylist its getter does not
     * create an empty list.
     */
    private ArrayList<WeekInfo> mWeekInfos;

    public int getSignBalance() {
        return signBalance;
    }

    public String getSignExplain() {
        return signExplain;
    }

    public int getSignGetScrolls() {
        return signGetScrolls;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public int getUnSignNum() {
        return unSignNum;
    }

    public ArrayList<WeekInfo> getWeekInfos() {
        return mWeekInfos;
    }

    public void setSignBalance(int signBalance) {
        this.signBalance = signBalance;
    }

    public void setSignExplain(String signExplain) {
        this.signExplain = signExplain;
    }

    public void setSignGetScrolls(int signGetScrolls) {
        this.signGetScrolls = signGetScrolls;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public void setUnSignNum(int unSignNum) {
        this.unSignNum = unSignNum;
    }

    public void setWeekInfos(ArrayList<WeekInfo> weekInfos) {
        this.mWeekInfos = weekInfos;
    }

}
