// Stand-in for the Baidu mobile ads SDK view XNativeView (not served by any registry): the video view of a native ad; with no
// fill it stays empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.nativeItem = item;
    }

    public void render() {
        requestLayout();
    }
}
