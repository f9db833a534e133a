/*
 * Listens to a video ad shown by the reading page. Closing the ad hides the mask. A failure moves
 * on to the next ad node of the failed position.
 */
package com.welvodor.breader.bookview.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.AdVideoCallbackAdapter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

class NativeAdFallbackListener extends AdVideoCallbackAdapter {
    final BookViewCallback bookViewCallback;
    NativeAdFallbackListener(BookViewCallback bookViewCallback) {
        this.bookViewCallback = bookViewCallback;
    }

    @Override
    public void onClose() {
        bookViewCallback.activity.hideMaskView();
    }

    @Override
    public void onFailed(@NonNull int errorCode, @NonNull String errorMsg, @Nullable AdConfigModel.AdPosItem adPosItem) {
        // Without a position there is no next node to try, so only the mask is hidden.
        if (adPosItem != null) {
            bookViewCallback.loadAdPosition(adPosItem.getNextNodeLocal());
        }
        bookViewCallback.activity.hideMaskView();
    }
}
