package com.zenlalio.android.paysdk.utils;

import io.reactivex.disposables.Disposable;

/**
 * 支付请求的公共回调：onStart2 关闭加载提示，onSubscribe2 交出请求以便取消（onError2 见 OrderCallback、CalculateCallback）
 *
 * @param <T> 结果类型
 */
public interface PayCallback<T> {
    void onStart2();

    void onSubscribe2(Disposable disposable);
}
