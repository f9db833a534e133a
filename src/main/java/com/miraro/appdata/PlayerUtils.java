package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Helpers for the video player's gesture controller.
 */
public class PlayerUtils {

    /**
     * The Activity behind a (possibly wrapped) context, or null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Wrappers are unwrapped until an Activity or a plain context is found. A themed
            // wrapper around an Activity yields that Activity.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        // An application or service context ends here with null.
        return null;
    }

    /**
     * True when the touch starts within 40dp of the left or right screen edge, where the system
     * back gesture lives.
     */
    public static boolean isEdge(Context context, MotionEvent e) {
        float edgeSize = dp2px(context, 40);
        // Raw X is screen-relative, so the view's position doesn't matter. The right edge uses the
        // real width including the navigation bar.
        return e.getRawX() < edgeSize || e.getRawX() > getScreenWidth(context, true) - edgeSize;
    }

    /**
     * Screen width in pixels; with isIncludeNav the real size including the navigation bar.
     */
    public static int getScreenWidth(Context context, boolean isIncludeNav) {
        if (isIncludeNav) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point size = new Point();
                // The real size includes system decorations. Without a WindowManager the display
                // metrics are used instead.
                wm.getDefaultDisplay().getRealSize(size);
                return size.x;
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 15dp at density 1.5 is 22.5, which gives 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
