/*
 * Adapts the plugin's base view class to the XzLoading interface, forwarding show, isShowing and
 * dismiss to the superclass and routing setLoadingMsg to setLabel.
 */
package com.miraro.appdata;

import android.content.Context;

public class LoadingDialog extends com.ipaynow.plugin.view.a.h implements XzLoading {

    @Override
    public com.ipaynow.plugin.view.a.h show() {
        return super.show();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setLoadingMsg(String msg) {
        super.setLabel(msg);
    }

    public LoadingDialog(Context context) {
        super(context);
        // The style setter returns the object, so setCancellable(false) can be chained onto it in
        // the constructor.
        setStyle(com.ipaynow.plugin.view.a.j.SPIN_INDETERMINATE)
                .setCancellable(false);
    }
}
