package com.welvodor.breader.bookstore;

import static com.welvodor.breader.bookstore.VideoTabTest.await;
import static com.welvodor.breader.bookstore.VideoTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.bookstore.view.VideoFeedCommentActivity;
import com.welvodor.breader.view.BKHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A funny video's comments against the backend stand-in: an empty comment is refused, a written one shows. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentTest {

    @Test
    public void aWrittenCommentShowsAndAnEmptyOneIsRefused() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        // Returns once the list shows this video.
        RecyclerView list = VideoTabTest.openVideoTab(home, "搞笑视频", "会翻书的猫");

        // The comment button of the first row, taken to be the awaited video.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_video_comment).performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        VideoFeedCommentActivity screen = Robolectric.buildActivity(VideoFeedCommentActivity.class, comments).setup().get();
        // Sending with nothing typed shows a toast; the final count of one shows it added no
        // comment.
        screen.findViewById(R.id.btn_comment_send).performClick();
        assertTrue(ShadowToast.showedToast("请输入内容"));

        ((EditText) screen.findViewById(R.id.edit_comment_send)).setText("猫比我还爱读书");
        screen.findViewById(R.id.btn_comment_send).performClick();
        RecyclerView shown = screen.findViewById(R.id.rv_video_list);
        // The list fills after the backend answers, so it is awaited.
        await(() -> texts(shown).contains("猫比我还爱读书"));
        // One comment: only the written one.
        assertEquals("1条评论", ((android.widget.TextView) screen.findViewById(R.id.actionbar_title)).getText().toString());
    }
}
