package com.welvodor.breader.commonlib.bus;

/**
 * 描述：搜索框推荐词数据已到达
 */
public class SearchRecommendWordsArrivedEvent {
}
