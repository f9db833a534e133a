package com.welvodor.breader.commonlib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miraro.appdata.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadRewardHelperTest {
    private final ReadRewardHelper helper = ReadRewardHelper.getInstance();

    @Before
    public void setUp() {
        helper.cleanReadTask();
        // Removing the day key makes the first check in each test see a new day.
        PreferenceUtils.removeByKey("KEY_READING_MOTIVATION_REFRESH_TASK");
    }

    @Test
    public void readTasksRefreshOncePerLocalDay() {
        // The first call records today, so a second call the same day is false; a past date makes
        // it true again.
        assertTrue(helper.isRefreshReadTask());
        assertFalse(helper.isRefreshReadTask());
        PreferenceUtils.setPreferences("KEY_READING_MOTIVATION_REFRESH_TASK", "2000-01-01");
        assertTrue(helper.isRefreshReadTask());
    }

    @Test
    public void aNewDayDropsTodaysTaskStateButKeepsTheLastingOnes() {
        helper.saveReadChapterTaskPreferences("isFinishedTask", 11);
        helper.saveReadChapterTaskPreferences("isFinishedTask", 12);
        helper.saveReadChapterTaskPreferences("todayIsFinishedTask", 21);
        helper.saveSingleTaskPreferences(3001L);
        // Saves under one key append to a JSON list of ids, in order.
        assertEquals("{\"list\":[{\"id\":11},{\"id\":12}]}", PreferenceUtils.getPreferences("isFinishedTask", ""));

        // clearLocalTask drops only the day's finished tasks; cleanReadTask clears the lasting
        // ones and triggered single books as well.
        helper.clearLocalTask();
        assertEquals("", PreferenceUtils.getPreferences("todayIsFinishedTask", ""));
        assertTrue(PreferenceUtils.getPreferences("isFinishedTask", "").contains("12"));
        assertTrue(PreferenceUtils.getPreferences("triggeredSingleBookList", "").contains("3001"));

        helper.cleanReadTask();
        assertEquals("", PreferenceUtils.getPreferences("isFinishedTask", ""));
        assertEquals("", PreferenceUtils.getPreferences("triggeredSingleBookList", ""));
    }
}
