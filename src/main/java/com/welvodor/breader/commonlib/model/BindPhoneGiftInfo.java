/*
 * Holds the scrolls amount given as a gift, with a getter and setter; defaults to 0.
 */
package com.welvodor.breader.commonlib.model;

public class BindPhoneGiftInfo {

    /**
     * scrolls : 200000
     */

    private int scrolls;

    public int getScrolls() {
        return scrolls;
    }

    public void setScrolls(int scrolls) {
        this.scrolls = scrolls;
    }
}
