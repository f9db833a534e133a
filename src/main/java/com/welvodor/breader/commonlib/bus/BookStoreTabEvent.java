/*
 * Store top-tab switch message; bookStoreTopTabType is public and defaults to 0.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：书城顶部Tab切换
 */
public class BookStoreTabEvent {

    public int bookStoreTopTabType;
}
