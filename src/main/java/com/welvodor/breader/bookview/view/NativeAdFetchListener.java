/*
 * Fetches a floating native ad for one ad position. Success shows it, and failure falls back to
 * the position's next node.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

class NativeAdFetchListener implements AdFetchListener {
    final AdConfigModel.AdPosItem adPosItem;
    final BookViewCallback bookViewCallback;

    NativeAdFetchListener(BookViewCallback bookViewCallback, AdConfigModel.AdPosItem adPosItem) {
        this.bookViewCallback = bookViewCallback;
        this.adPosItem = adPosItem;
    }

    @Override
    public void onFetchFail(int errorCode, String errorMsg, AdConfigModel.AdPosItem adPosItem) {
        // The fallback uses the position stored at construction, not the one passed in with the
        // error.
        bookViewCallback.loadAdPosition(this.adPosItem.getNextNodeLocal());
    }

    @Override
    public void onFetchSucc(CachedNativeAd data) {
        bookViewCallback.activity.showFloatNativeAd(data, true, null);
    }
}
