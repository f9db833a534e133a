// Stand-in for the Tencent GDT ad SDK view NativeExpressADView (not served by any registry): no load ever fills one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Renders nothing and reports no render result, unlike the SDK.
     */
    public void render() {
        requestLayout();
    }
}
