package com.miraro.appdata;

import android.content.res.Resources;

/**
 * Screen size and dp conversion from the system display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dipToPixel(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5 + 0.5, which
        // truncates to 5.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
