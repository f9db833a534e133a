package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.VipExperienceRequest;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reader's reading tasks against the backend stand-in: a user who logged in (which fetches the
 * day's chapter tasks) reads a chapter through; the tasks met are finished with the reader's notice,
 * their coins are granted once and the balance rises; the next task's progress shows and rises.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRewardTest {

    @Test
    public void readingAChapterThroughPaysTheReadingTasksOnce() throws Exception {
        Backend.newGuest();
        // Logging in fetches the day's chapter tasks, so wait for the list before reading.
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        await(() -> ReadRewardHelper.getInstance().getChapterTaskList() != null);
        // The balance is read after login so the rewards are measured as a difference.
        int before = balance();

        NavigationUtils.startBookViewActivity("10001", 0, "bookshelf", "bookshelf");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BKBookViewActivity reader = Robolectric.buildActivity(BKBookViewActivity.class, intent).setup().get();
        // Chapter numbers enter readChapters as strings once the chapter opens.
        await(() -> reader.readChapters.contains("1"));
        // A first reader taps through the guide (two taps); the reader then shows the first reading task (2).
        View guide = (View) reader.findViewById(com.welvodor.breader.bookview.R.id.book_view_guide).getParent();
        guide.performClick();
        guide.performClick();
        // Task 2 is triggered first and its progress starts at 0%.
        await(() -> ReadRewardHelper.getInstance().getTriggerTaskID() == 2);
        await(() -> "0%".equals(taskProgress(reader)));

        // Chapter 1 read through: "开始阅读" and "阅读推送" (one chapter a day, 10 coins each) are met.
        readInto(reader, 2);
        await(() -> finishNotices().size() == 2);
        assertEquals("10金币领取成功", finishNotices().get(0));
        assertEquals("10金币领取成功", finishNotices().get(1));
        // Two tasks of 10 coins each: before + 20.
        await(() -> balance() == before + 20);

        // Reading on pays them no more.
        readInto(reader, 3);
        // The next task's progress (five chapters) counts the two read.
        await(() -> "40%".equals(taskProgress(reader)));
        // Give any late reward a second; no third notice and an unchanged balance mean each task
        // paid once.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(2, finishNotices().size());
        assertEquals(before + 20, balance());
    }

    /** Turns the page as the volume key does (each chapter of the book is one page) until the reader has entered chapter n. */
    private static void readInto(BKBookViewActivity reader, int n) throws InterruptedException {
        reader.bookPageView.nextPage();
        await(() -> reader.readChapters.contains(String.valueOf(n)));
    }

    /** The reading task's progress as the reader shows it, null while hidden. */
    private static String taskProgress(BKBookViewActivity reader) {
        TextView v = reader.findViewById(com.welvodor.breader.bookview.R.id.tv_read_task_progress);
        return v == null || !v.isShown() ? null : v.getText().toString();
    }

    /** The reader's task-finished notices shown so far. */
    private static List<String> finishNotices() {
        List<String> l = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts whose custom view holds the task-finished text count; toasts without a
            // view are skipped.
            View v = t.getView() == null ? null : t.getView().findViewById(R.id.tv_read_task_finish);
            if (v != null) {
                l.add(((TextView) v).getText().toString());
            }
        }
        return l;
    }

    /** The coins as the reader refreshes the account. */
    private static int balance() {
        try {
            Backend.Answer answer = new Backend.Answer();
            // The request refreshes the user info, and the balance is read from it only after
            // success.
            new VipExperienceRequest(answer);
            assertEquals("success", answer.await().how);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The balance is held as a string; parseInt throws if it is not a number.
        return Integer.parseInt(UserManager.getInstance().getUserInfo().getBalance());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Asks once more after the loop, so the check sees the latest state.
        assertTrue(done.getAsBoolean());
    }
}
