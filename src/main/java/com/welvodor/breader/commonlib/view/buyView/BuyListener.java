/*
 * Callbacks the buy panel uses to hand purchase, batch-buy and VIP actions to its host.
 */
package com.welvodor.breader.commonlib.view.buyView;

/**
 * 购买监听事件
 */
public interface BuyListener {

	void readWithAd(int chapterNum, String chapterId, boolean openDirbatch);

	void buyChapter(int chapterNum, String chapterId, boolean openDirbatch);

	void openBuyBatchView();

	void buyVip(int chapterNum);
}
