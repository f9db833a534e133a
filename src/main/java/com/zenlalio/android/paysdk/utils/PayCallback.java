package com.zenlalio.android.paysdk.utils;

import io.reactivex.disposables.Disposable;

/**
 * 支付请求的公共回调：onError2 显示加载提示，onStart2 关闭加载提示，onSubscribe2 交出请求以便取消
 *
 * @param <T> 结果类型
 */
public interface PayCallback<T> {
    void onStart2();

    void onError2(String msg);

    void onSubscribe2(Disposable disposable);
}
