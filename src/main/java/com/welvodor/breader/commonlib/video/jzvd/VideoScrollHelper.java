package com.welvodor.breader.commonlib.video.jzvd;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Auto-play of the videos in a scrolling list: the first fully visible player starts, and the
 * playing one is released once it has scrolled (nearly) out of sight.
 */
public class VideoScrollHelper {

    /**
     * Adapter position of the item whose video was started last; -1 for none.
     */
    public static int positionInList = -1;

    /**
     * Starts the player (found by playerId in each visible item) of the first item that is fully
     * visible, unless that item is already the one playing.
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int playerId, int firstVisiblePosition, int lastVisiblePosition) {
        // Child i is taken to be adapter position firstVisiblePosition + i.
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            View view = child.findViewById(playerId);
            // Only a player that is 100% visible counts; partly visible ones are skipped.
            if (view instanceof Jzvd && getViewVisiblePercent(view) == 1f) {
                Jzvd player = (Jzvd) view;
                // The item recorded last is not started again. A player that is already playing is
                // only recorded, not clicked.
                if (positionInList != i + firstVisiblePosition) {
                    if (player.state != Jzvd.STATE_PLAYING) {
                        player.startButton.performClick();
                    }
                    positionInList = i + firstVisiblePosition;
                }
                // The loop stops at the first fully visible player, even when that player is the
                // one already recorded.
                break;
            }
        }
    }

    /**
     * Releases the playing video when its item is at the edge of, or outside, the visible range
     * and less than percent of it is still visible.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        if (Jzvd.CURRENT_JZVD == null || positionInList < 0) {
            return;
        }
        // Checked only when the item is at or above the first visible position or among the last
        // two. With 3..8 visible, that means positions up to 3 and from 7 on.
        if (positionInList <= firstVisiblePosition || positionInList >= lastVisiblePosition - 1) {
            // percent is a fraction from 0 to 1, the same scale as getViewVisiblePercent.
            if (getViewVisiblePercent(Jzvd.CURRENT_JZVD) < percent) {
                Jzvd.releaseAllVideos();
                // Reset so a later scroll can start the same item again.
                positionInList = -1;
            }
        }
    }

    /**
     * The visible share of the view's height, 0 when it is off screen.
     */
    public static float getViewVisiblePercent(View view) {
        if (view == null || view.getHeight() == 0) {
            return 0f;
        }
        Rect rect = new Rect();
        // False when no part of the view is on screen.
        if (!view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        // Example: a 300 px tall view with 120 px visible gives 0.4.
        return (float) rect.height() / view.getHeight();
    }
}
