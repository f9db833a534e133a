package com.miraro.appdata;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a window draw under a transparent status bar; darkText picks dark status bar icons for
 * light content.
 */
public class ImmersiveUtils {
    private ImmersiveUtils() {
    }

    public static void setImmersiveStatus(Window window, boolean darkText) {
        if (window == null) {
            return;
        }
        // While the translucent flag is set, the color given below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts the content under the status bar; LAYOUT_STABLE keeps the insets
        // the same when the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists from API 23 (M); below that the icons stay light.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags set on the decor view before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
