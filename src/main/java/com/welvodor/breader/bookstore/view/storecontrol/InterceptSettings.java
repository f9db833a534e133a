/*
 * Holds four Boolean switches, all false by default, that say whether back, close and refresh
 * actions are intercepted, plus an all flag.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

/**
 * 配置拦截规则
 */
public class InterceptSettings {
    private Boolean interceptAll = false;
    private Boolean interceptClose =false;
    private Boolean interceptBack = false;
    private Boolean interceptRefresh = false;

    public InterceptSettings() {
    }

    public Boolean getInterceptAll() {
        return interceptAll;
    }

    public Boolean getInterceptBack() {
        return interceptBack;
    }

    public Boolean getInterceptClose() {
        return interceptClose;
    }

    public Boolean getInterceptRefresh() {
        return interceptRefresh;
    }

    /**
     * The same value is copied into back, close and refresh, so a later single setter can change
     * one of them while interceptAll keeps the older value; passing null stores null in all four.
     */
    public void setInterceptAll(Boolean all) {
        interceptAll = all;
        setInterceptBack(interceptAll);
        setInterceptClose(interceptAll);
        setInterceptRefresh(interceptAll);
    }

    public void setInterceptBack(Boolean back) {
        interceptBack = back;
    }

    public void setInterceptClose(Boolean close) {
        interceptClose = close;
    }

    public void setInterceptRefresh(Boolean refresh) {
        interceptRefresh = refresh;
    }
}
