package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.BookCommentReplyActivity;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The book-end page as the reader opens it: its list lays out its rows, its comment entry opens the
 * comment list, where an empty comment is refused and one written with 4 stars appears and opens
 * its reply screen. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BookEndCommentTest {

    @Test
    public void aCommentWrittenWithFourStarsAppearsInTheList() throws Exception {
        Backend.newGuest();
        // Comments are written as a logged-in phone account rather than as the guest.
        Backend.login(Backend.newPhone());
        BookInfo book = new BookInfo();
        book.bookId = "10001";
        // Only bookId is set on the book passed as "bookInfo".
        Activity end = Robolectric.buildActivity(BKBookEndActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BKBookEndActivity.class).putExtra("bookInfo", book)).setup().visible().get();
        // The book-end page's ids come from the bookview module's R; the comment screens use the
        // imported bookstore R.
        RecyclerView rows = end.findViewById(com.welvodor.breader.bookview.R.id.book_end_recycler);
        // visible() above gives the rows a layout pass; the wait ends once the first row exists.
        HomeStart.await(() -> rows.getChildCount() > 0);

        end.findViewById(com.welvodor.breader.bookview.R.id.book_end_comment).performClick();
        ActivityController<? extends Activity> comments = open();
        comments.get().findViewById(R.id.actionbar_right_imageview).performClick();
        Activity write = open().get();
        // An empty comment must raise the toast and leave the writing screen open.
        write.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("写下你对这本书的看法", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        ((RatingBar) write.findViewById(R.id.rb)).setRating(4);
        ((EditText) write.findViewById(R.id.et_comment_write)).append("四星，值得一读");
        write.findViewById(R.id.tv_send_comment).performClick();
        // The writing screen finishes only after the send completes.
        HomeStart.await(write::isFinishing);

        // The list is expected to reload on resume and show the new comment.
        comments.pause().resume();
        RecyclerView list = comments.get().findViewById(R.id.recycler_view);
        // The new comment is expected at child 1.
        HomeStart.await(() -> list.getChildCount() > 1
                && "四星，值得一读".contentEquals(((TextView) list.getChildAt(1).findViewById(R.id.tv_comment_content)).getText()));
        // A delta of 0 demands exactly 4 stars.
        assertEquals(4f, ((RatingBar) list.getChildAt(1).findViewById(R.id.rb)).getRating(), 0f);
        list.getChildAt(1).performClick();
        Activity reply = open().get();
        assertTrue(reply instanceof BookCommentReplyActivity);
    }

    /** The screen the last tap started, opened. */
    private static ActivityController<? extends Activity> open() throws Exception {
        // Takes the next queued started intent. If nothing was started, getComponent on null
        // throws here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
    }
}
