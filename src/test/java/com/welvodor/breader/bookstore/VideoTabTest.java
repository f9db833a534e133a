package com.welvodor.breader.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.miraro.appdata.Backend;
import com.welvodor.breader.bookstore.view.VideoFeedPlayActivity;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.view.BKHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The bookstore's video channel against the backend stand-in: its sub-tabs list the stand-in's videos, one plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void theVideoTabListsTheStandInsVideosAndPlaysOne() throws Exception {
        Backend.newGuest();
        // Built from the app's API host, since the play screen must use exactly this address, as
        // asserted below.
        String url = AppConfig.getApiHost() + "/static/video/504.mp4";
        // Registers the source with the shadow media player: 40000 ms long, prepared with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(40000, 0));
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        RecyclerView list = openVideoTab(home, "精华剧场", "书店的一天");

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(VideoFeedPlayActivity.class, play).setup();
        // Preparing: the player has the source but still waits for a surface.
        await(() -> Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PREPARING);
        assertEquals(url, Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
        // the player's surface shows (a device's TextureView reports it), then the video plays
        JZMediaSystem media = (JZMediaSystem) Jzvd.CURRENT_JZVD.mediaInterface;
        media.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        await(() -> media.mediaPlayer != null && media.mediaPlayer.isPlaying());
    }

    /** The bookstore's video channel, then one of its sub-tabs, once its list shows the video. */
    static RecyclerView openVideoTab(Activity home, String subTab, String video) throws InterruptedException {
        // Tabs appear after the backend answers, so every step is awaited. Each view is then
        // looked up again, since the await keeps no result.
        await(() -> find(home.getWindow().getDecorView(), "视频") != null);
        find(home.getWindow().getDecorView(), "视频").performClick();
        await(() -> find(home.getWindow().getDecorView(), subTab) != null);
        find(home.getWindow().getDecorView(), subTab).performClick();
        await(() -> list(home, video) != null);
        return list(home, video);
    }

    /** The shown video list (each sub-tab has one) that lists the video. */
    private static RecyclerView list(Activity home, String video) {
        for (View v : views(home.getWindow().getDecorView(), R.id.rv_video_list)) {
            // laid out at a phone's size (the test's window lays the home screen out too small)
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
            // Each sub-tab keeps its own list, so only a shown list that contains the video
            // counts.
            if (v.isShown() && texts(v).contains(video)) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    private static List<View> views(View view, int id) {
        List<View> out = new ArrayList<>();
        // Depth first, the root included; unlike findViewById, every match is returned, not just
        // the first.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The shown view whose text is the given one. */
    static View find(View view, String text) {
        // Only shown views count, so a hidden view with the same text is never returned.
        // contentEquals compares the characters of any CharSequence, styled or not.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and empty texts are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms: idling runs posted main-thread work, and sleeping lets
        // background threads answer. The final check fails the test on timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
