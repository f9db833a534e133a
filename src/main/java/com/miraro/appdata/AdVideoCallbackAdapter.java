/*
 * Implements every VideoAdListener callback as an empty method so a subclass overrides only the
 * events it needs, while setIsAppAd keeps the interface's default behavior by delegating to it.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 适配器模式实现 VideoAdCallback，可以让调用者只关注需要的方法
 */
public class AdVideoCallbackAdapter implements VideoAdListener {
	@Override
	public void onCreate(CachedVideoAd cachedVideoAd) {

	}

	@Override
	public void onCached() {

	}

	@Override
	public void onLoad() {

	}

	/**
	 * An empty body means load failures are ignored unless a subclass overrides this.
	 */
	@Override
	public void onFailed(@NonNull int code, @NonNull String errorMsg, @Nullable AdConfigModel.AdPosItem adPosItem) {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onClick() {

	}

	@Override
	public void onClose() {

	}

	@Override
	public void onPlayCompletion() {

	}

	@Override
	public void setIsAppAd() {
		VideoAdListener.super.setIsAppAd();
	}


}
