package com.welvodor.breader.bookstore;

import static com.welvodor.breader.bookstore.VideoTabTest.await;
import static com.welvodor.breader.bookstore.VideoTabTest.find;
import static com.welvodor.breader.bookstore.VideoTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.bookstore.view.MyVideoActivity;
import com.welvodor.breader.bookstore.view.VideoFeedPlayActivity;
import com.welvodor.breader.view.BKHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Collecting a video on its play screen, then the mine tab's 我的视频 lists it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoCollectionTest {

    @Test
    public void aCollectedVideoShowsInMyVideos() throws Exception {
        // A fresh guest, logged in with a new number; the video is collected under this account.
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        RecyclerView list = VideoTabTest.openVideoTab(home, "精华剧场", "书店的一天");
        // Position 0 is taken to be the video the tab was awaited for.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only records the start; the play screen is built from that intent.
        VideoFeedPlayActivity play = Robolectric.buildActivity(VideoFeedPlayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView pages = play.findViewById(R.id.rv_video_list);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        page.findViewById(R.id.ll_video_collection).performClick();
        TextView collected = page.findViewById(R.id.tv_video_collection_status);
        // The status text changes after the backend answers, so it is awaited.
        await(() -> "已收藏".contentEquals(collected.getText()));

        // the mine tab's 我的视频, its 我的收藏 page
        home.findViewById(com.bikann.coolpad.R.id.home_space_rl).performClick();
        await(() -> find(home.getWindow().getDecorView(), "我的视频") != null);
        View cell = find(home.getWindow().getDecorView(), "我的视频");
        // The found text sits inside the cell, so climb until an ancestor holds the cell's
        // clickable layout. The climb has no stop, so that layout must exist above the text.
        while (cell.findViewById(com.welvodor.breader.usercenter.R.id.rl_sevenicon_item) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(com.welvodor.breader.usercenter.R.id.rl_sevenicon_item).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Checked before building, so a wrong target fails here.
        assertEquals(MyVideoActivity.class.getName(), next.getComponent().getClassName());
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class, next).setup().get();
        await(() -> texts(mine.getWindow().getDecorView()).contains("书店的一天"));
    }
}
