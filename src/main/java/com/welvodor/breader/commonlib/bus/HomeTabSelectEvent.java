/*
 * Home tab selection message with two public ints that default to 0.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：改变首页的Tab
 */
public class HomeTabSelectEvent {

    public int tabIndex;
    public int subTopTabType;
}
