package com.miraro.appdata;

/**
 * The loading view the payment plugin shows while it works; merchants may set their own.
 */
public interface XzLoading {
    Object show();

    boolean isShowing();

    void dismiss();

    void setLoadingMsg(String msg);
}
