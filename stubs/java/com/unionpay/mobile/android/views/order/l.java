// Stand-in for UnionPay control's obfuscated order-view colours com.unionpay.mobile.android.views.order.l
// (not served by any registry): a is the title colour and b the text colour of the order view.
package com.unionpay.mobile.android.views.order;

import android.graphics.Color;

public final class l {
    public static int a = Color.BLACK;
    public static int b = Color.DKGRAY;
}
