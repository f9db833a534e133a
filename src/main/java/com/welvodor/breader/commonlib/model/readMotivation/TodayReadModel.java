/*
 * Today's reading totals and coin amount, all held as Strings, so they must be parsed before any
 * arithmetic.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

public class TodayReadModel {
    public String todayTotalReadChapterNum;
    public String effectiveReadChapter;
    public String coinQuantity;//返回的币数量
}
