package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.fragment.app.FragmentActivity;

import com.miraro.appdata.Backend;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new lucky-prize popups' counters. The single- and double-ad popups open as
 * LuckyPrizeManager opens them, on a task whose reward the backend gave (the stand-in knows no
 * task 459 or 460, so the model is put where the task request leaves it). A counter shows the
 * number it draws fully opaque; the test redraws it at each frame it was invalidated, as the
 * screen does. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyPrizeRewardTest {

    @Test
    public void thePopupsTotalsShowTheTasksRewardMinutes() throws Exception {
        Backend.newGuest();
        FragmentActivity shelf = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the shelf opens them, each on its own task
        NewSingleLuckyPrizeFragment single = NewSingleLuckyPrizeFragment.getInstance("SOURCE_BOOK_SHELF", false);
        assertEquals("25", total(shelf, single, LuckyPrizeManager.NEW_SINGLE_LUCKY_PRIZE_TASK_ID, 25));
        NewDoubleLuckyPrizeFragment twice = NewDoubleLuckyPrizeFragment.getInstance("SOURCE_BOOK_SHELF", false);
        assertEquals("50", total(shelf, twice, LuckyPrizeManager.NEW_DOUBLE_LUCKY_PRIZE_TASK_ID, 25));
    }

    @Test
    public void aFastTargetOnAShownCounterCountsUpToIt() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NumberScrollView counter = new NumberScrollView(page, null);
        counter.setFortSize(page, 16);
        page.setContentView(counter);
        counter.setScrollNum(3);
        frames(counter, 2000);

        // as the lucky-prize list sets its hourly limit on the shown total
        counter.setScrollNum(6, true);
        frames(counter, 2000);
        assertEquals("6", shown(counter));
    }

    /** Shows the popup on a task of the given reward minutes and returns what its total counter shows. */
    @SuppressWarnings("unchecked")
    private static String total(FragmentActivity host, NewLuckyPrizeBaseFragment popup, int taskId, int minutes) throws Exception {
        TaskStatusModel task = new TaskStatusModel();
        TaskStatusModel.UserTaskStatus status = task.new UserTaskStatus();
        status.setRewardNoAdTime(minutes);
        status.setMaxLimit(3);
        task.setUserTaskStatus(status);
        Field models = LuckyPrizeManager.class.getDeclaredField("taskStatusModels");
        models.setAccessible(true);
        ((Map<Integer, TaskStatusModel>) models.get(LuckyPrizeManager.getInstance())).put(taskId, task);
        popup.show(host.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        NumberScrollView total = popup.getView().findViewById(R.id.new_lucky_prize_number_scroll_total);
        frames(total, 5000);
        return shown(total);
    }

    /** Runs the looper for ms, redrawing the counter at each 16 ms frame it was invalidated, as the screen does. */
    private static void frames(NumberScrollView counter, int ms) {
        for (int t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (counter.isDirty()) {
                shown(counter);
            }
        }
    }

    /** Draws the counter and returns the number it draws fully opaque. */
    private static String shown(NumberScrollView counter) {
        String[] opaque = new String[1];
        counter.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getAlpha() == 255) {
                    opaque[0] = text;
                }
            }
        });
        return opaque[0];
    }
}
