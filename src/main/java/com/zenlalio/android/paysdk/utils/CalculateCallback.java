package com.zenlalio.android.paysdk.utils;

import com.zenlalio.android.paysdk.view.pay.bean.response.calculate.CalculateResponse;

import io.reactivex.disposables.Disposable;

/**
 * 支付页面的回调：算价、下单、支付结果
 */
public interface CalculateCallback extends PayCallback<String> {
    void onCalculateResult(CalculateResponse calculateResponse);

    void onSubscribe(Disposable d);

    void onSuccess(String message);

    void onResult(boolean isOk, String info);

    void onResultCode(boolean isOk, String code, String info);

    void onResultDetail(boolean isOk, String data, String info, String payType);

    void showLoadingView(String msg);

    void hideLoadingView();

    @Override
    default void onStart2() {
        hideLoadingView();
    }

    default void onError2(String msg) {
        showLoadingView(msg);
    }

    @Override
    default void onSubscribe2(Disposable disposable) {
        onSubscribe(disposable);
    }
}
