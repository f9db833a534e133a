package com.welvodor.breader.commonlib.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Base of the controllers laid over a player: it holds the PlaybackControl, whether the controls
 * are showing (they hide again by themselves after a while) and whether the controller is locked.
 */
public abstract class BaseVideoController extends FrameLayout {

    /**
     * Milliseconds; shown controls hide 4 seconds after the last show().
     */
    private static final long AUTO_HIDE_DELAY = 4000;

    protected PlaybackControl player;
    protected boolean showing;
    protected boolean locked;

    /**
     * A single instance, so removeCallbacks can cancel the pending hide.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, before subclass field initializers. Overrides
        // must not rely on subclass fields being set yet.
        initGestureViews();
    }

    /**
     * Called once from the constructor; the base makes the controller take the touches, subclasses
     * add their views and listeners.
     */
    protected void initGestureViews() {
        setClickable(true);
        setFocusable(true);
    }

    public void setPlayer(PlaybackControl player) {
        this.player = player;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Each call restarts the countdown; removing first keeps only one hide pending.
     */
    public void show() {
        showing = true;
        removeCallbacks(autoHide);
        postDelayed(autoHide, AUTO_HIDE_DELAY);
    }

    public void hide() {
        showing = false;
        removeCallbacks(autoHide);
    }

    /**
     * Does nothing until setPlayer has been called.
     */
    protected void togglePlayback() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    /**
     * Milliseconds as m:ss below an hour, h:mm:ss above.
     */
    protected String formatTime(int timeMs) {
        // Examples: 3725000 ms gives "1:02:05", and 65000 ms gives "01:05". Sub-second parts are
        // truncated.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so it does not run after the view is detached.
        removeCallbacks(autoHide);
    }
}
