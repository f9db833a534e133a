/*
 * Declares the loading, error-dialog and subscription hooks a screen provides to its presenter.
 */
package com.zenlalio.account.base;

import io.reactivex.disposables.Disposable;

public interface BaseView<T> {
    void showDialogLoading(String msg);

    void dissDialogmissLoad();

    void showDialogError(String err);

    /**
     * Hands an RxJava subscription to the view so it can dispose of it.
     */
    void addNetDisposable(Disposable disposable);
}
