/*
 * Pairs a sub-ranking tab's display text with its type code, both fixed at construction.
 */
package com.welvodor.breader.commonlib.model;

public class VideoSubTab {
    public String subTabText; // 子排行榜文本
    public int subTabType; // 子排行榜type
    public VideoSubTab(String subTabText, int subTabType) {
        this.subTabText = subTabText;
        this.subTabType = subTabType;
    }
}
