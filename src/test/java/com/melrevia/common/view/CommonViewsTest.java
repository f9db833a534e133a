package com.melrevia.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrevia.common.view.counter.CounterEditText;
import com.melrevia.common.view.counter.CounterTickListener;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.HomeStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared views: the countdown input and the text dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    @Test
    public void aCountdownRestartedWhenItFinishesRunsAgain() throws Exception {
        CounterEditText input = new CounterEditText(Robolectric.setupActivity(Activity.class));
        int[] finishes = {0};
        input.setOnTickListener(new CounterTickListener() {
            public void onTimerStart(int totalTime) {
            }

            public void onTicking(int remainingTime) {
            }

            public void onTimerFinish() {
                if (++finishes[0] == 1) {
                    input.startTimerTask();
                }
            }
        });
        input.setTotalTime(1);
        input.startTimerTask();
        HomeStart.await(() -> finishes[0] == 2 && input.isEnabled());
    }

    @Test
    public void aTextDialogMadeNotCancelableStaysOnBack() {
        CustomTextViewDialog dialog = new CustomTextViewDialog(Robolectric.setupActivity(Activity.class), false);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
