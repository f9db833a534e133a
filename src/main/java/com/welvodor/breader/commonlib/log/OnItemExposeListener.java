package com.welvodor.breader.commonlib.log;

/**
 * Fires whenever an item's visibility changes; position is the item's index.
 */
public interface OnItemExposeListener {

    /**
     * 条目显示/隐藏监听
     *
     * @param isExpose true:显示 false:隐藏
     * @param position 下标
     */
    void onItemViewVisible(boolean isExpose, int position);
}
