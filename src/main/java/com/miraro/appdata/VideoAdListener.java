package com.miraro.appdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * Callbacks for one video ad, from creation through load, cache, show, completion, click and
 * close.
 */
public interface VideoAdListener {

    void onCreate(CachedVideoAd cachedVideoAd);

    void onLoad();

    /**
     * adPosItem may be null.
     */
    void onFailed(@NonNull int errorCode, @NonNull String errorMessage,
            @Nullable AdConfigModel.AdPosItem adPosItem);

    void onCached();

    void onShow();

    void onPlayCompletion();

    void onClick();

    void onClose();

    /**
     * Told when the video ad turns out to download an app. A default (implementations and the
     * adapter rely on it), doing nothing unless overridden.
     */
    default void setIsAppAd() {
    }

}
