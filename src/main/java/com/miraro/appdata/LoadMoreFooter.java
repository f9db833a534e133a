/*
 * Refresh footer that can also be told whether more data remains to load.
 */
package com.miraro.appdata;

public interface LoadMoreFooter extends RefreshFooter {
    boolean setNoMoreData(boolean noMoreData);
}
