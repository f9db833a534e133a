package com.miraro.appdata;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 自定义 Footer 的工厂
 */
public interface RefreshFooterFactory {
    /**
     * 创建RefreshFooter
     */
    @NonNull
    LoadMoreFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
