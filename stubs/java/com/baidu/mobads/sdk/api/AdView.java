// Stand-in for the Baidu mobile ads SDK banner view AdView (not served by any registry): once set, its listener hears no fill
// on the main Looper and the view stays empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad filled"));
        }
    }
}
