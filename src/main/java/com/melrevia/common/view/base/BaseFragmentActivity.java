package com.melrevia.common.view.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.R;
import com.miraro.appdata.PreferenceUtils;

/**
 * Base of every screen. onCreate reads the night setting, lays the window under the status bar
 * when the subclass asks for an immersive window, sets the content (getLayoutView first, else
 * getLayoutId) and then calls initView.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Slide direction used by the startActivity variants below.
     */
    public enum AnimType {
        ANIM_LEFT_TO_RIGHT, ANIM_RIGHT_TO_LEFT
    }

    /**
     * A finished task (its id) whose reward is still to be shown; the next screen that checks it
     * shows it and calls consumerTask. 0 for none.
     */
    public static int taskId;

    public static void setTaskId(int id) {
        taskId = id;
    }

    public static void consumerTask() {
        taskId = 0;
    }

    /**
     * The "SettingThemeNight" preference as it was when this activity was created.
     */
    protected boolean isNightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation; a changed setting shows only after the activity is recreated.
        isNightMode = PreferenceUtils.getPreferences("SettingThemeNight", false);
        if (isInmmersiveWindows()) {
            Window window = getWindow();
            // Content then starts at the top of the window, so views that must clear the status
            // bar need their own inset.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // getLayoutView is asked first; getLayoutId is called only when it returns null, and then
        // twice.
        View layoutView = getLayoutView();
        if (layoutView != null) {
            setContentView(layoutView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Called even when no content was set.
        initView();
    }

    /**
     * Starts the activity with the slide of the given type, finishing this one when asked.
     */
    public void startActivity(Intent intent, boolean finishSelf, AnimType animType) {
        startActivity(intent);
        // Follows startActivity directly, before finish; a null animType keeps the default
        // transition.
        overrideTransition(animType);
        if (finishSelf) {
            finish();
        }
    }

    public void startActivity(Class<?> cls, boolean finishSelf, AnimType animType) {
        startActivity(new Intent(this, cls), finishSelf, animType);
    }

    private void overrideTransition(AnimType animType) {
        if (animType == AnimType.ANIM_LEFT_TO_RIGHT) {
            overridePendingTransition(R.anim.le_hd_activity_left_in, R.anim.le_hd_activity_left_out);
        } else if (animType == AnimType.ANIM_RIGHT_TO_LEFT) {
            overridePendingTransition(R.anim.le_hd_activity_right_in, R.anim.le_hd_activity_right_out);
        }
    }

    /**
     * The content layout id, used when getLayoutView returns null; 0 sets no content.
     */
    protected abstract int getLayoutId();

    /**
     * A ready-made content view; null falls back to getLayoutId.
     */
    protected abstract View getLayoutView();

    /**
     * Finds and binds the views once the content is set.
     */
    protected abstract void initView();

    /**
     * True lays the content under a transparent status bar.
     */
    protected abstract boolean isInmmersiveWindows();
}
