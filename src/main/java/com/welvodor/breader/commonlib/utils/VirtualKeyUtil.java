/*
 * Hides the navigation bar of a window and keeps it hidden by re-applying immersive system UI
 * flags whenever the system UI visibility changes.
 */
package com.welvodor.breader.commonlib.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class VirtualKeyUtil {

    /**
     * 隐藏虚拟按键
     */
    public static void hideVirtualKey(Window window, boolean hideNavigationBar) {
        // The listener is installed even when hideNavigationBar is false, and it replaces any
        // listener already set on the decor view; any exception is swallowed.
        try {
            if (hideNavigationBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            //监听底部状态栏布局发生变化的时候
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;          //  Hides navigation bar
                    // KITKAT and later get sticky immersive mode; older levels fall back to
                    // low-profile dimming.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //底部状态栏会隐藏
                    } else {
                        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;      //  Activate Dim mode
                    }
                    window.getDecorView().setSystemUiVisibility(uiOptions);
                }
            });
        } catch (Exception e) {
        }
    }
}
