/*
 * Shows the single-chapter buy panel once reward-video info arrives. The info is stored on the
 * activity. The panel is built from a ViewStub on first use, and a BuyEventListener is bound to
 * this callback's book and chapter. A failed request does nothing.
 */
package com.welvodor.breader.bookview.view;

import android.view.View;
import android.view.ViewStub;

import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.model.RwardVideoInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.buyView.BuyChapterView;

class BuyInfoCallback implements RequestCallback {
    final BookInfo info;
    final int chapterNum;
    final BKBookViewActivity bookViewActivity;

    BuyInfoCallback(BKBookViewActivity bookViewActivity, BookInfo info, int chapterNum) {
        this.bookViewActivity = bookViewActivity;
        this.info = info;
        this.chapterNum = chapterNum;
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void success(Object data) {
        bookViewActivity.rewardVideoInfo = (RwardVideoInfo) data;
        // A ViewStub can be inflated only once, so the panel is created only while buyChapterView
        // is null and reused after that.
        if (bookViewActivity.buyChapterView == null) {
            View contentView = ((ViewStub) bookViewActivity.findViewById(R.id.fy_buy_chapter_view)).inflate();
            bookViewActivity.buyChapterView = new BuyChapterView(bookViewActivity, contentView, info.isAd);
        }
        // A fresh listener is set each time so purchases act on this callback's chapterNum.
        bookViewActivity.buyChapterView.setBuyListener(new BuyEventListener(this));
        bookViewActivity.buyChapterView.showView(info, bookViewActivity.rewardVideoInfo);
    }
}
