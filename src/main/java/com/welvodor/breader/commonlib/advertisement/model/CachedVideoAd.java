/*
 * Video ad base with a one-way cancel flag. Once cancel is called, show does nothing; until then
 * it passes an activity to the subclass's showInternal.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.ActivityStackManager;

public abstract class CachedVideoAd extends CachedAd {

    private boolean mIsCanceled;

    public CachedVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void cancel() {
        mIsCanceled = true;
    }

    public void show(Activity activity) {
        if (!mIsCanceled) {
            // A null activity falls back to the top of the activity stack.
            showInternal(activity == null ? ActivityStackManager.getStack().peek() : activity);
        }
    }

    protected abstract void showInternal(Activity activity);

}
