package com.zenlalio.account.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of requests whose listener can't take them (CPNetUtil's ResultListener
 * requests) in one CompositeDisposable.
 */
public enum DisposableManager {
    INSTANCE;

    /**
     * Nothing here clears or disposes this set, so added subscriptions run until they end on their
     * own.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }
}
