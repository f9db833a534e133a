package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * A template ad fetch callback that also hears the shown ad's exposure, click and close. Callers
 * that only care about the fetch keep the default handling of these events, which is to ignore
 * them.
 */
public interface ExpressAdListener extends FetchCallback {
    /**
     * These defaults let the interface serve as a plain fetch callback. Override only the events
     * you need.
     */
    default void onExpressAdExposure(AdConfigModel.AdPosItem adPosItem) {
        // The fetch result is all such callers need.
    }

    default void onExpressAdClick(AdConfigModel.AdPosItem adPosItem) {
        // The fetch result is all such callers need.
    }

    default void onExpressAdClose(AdConfigModel.AdPosItem adPosItem) {
        // The fetch result is all such callers need.
    }
}
