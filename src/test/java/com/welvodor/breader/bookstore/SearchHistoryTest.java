package com.welvodor.breader.bookstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.miraro.appdata.DatabaseManager;
import com.miraro.appdata.SearchHistoryDao;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search page's history: newest first, a repeated keyword moves up, ten at most. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final SearchHistoryDao dao = new SearchHistoryDao();

    @Before
    public void freshDatabase() throws Exception {
        // Clears the database singleton, so this test builds it again for its own application
        // rather than reusing the previous test's.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void repeatedKeywordMovesToTheTopOnce() {
        dao.save("三体");
        dao.save("斗罗");
        dao.save("凡人");
        dao.save("三体");
        // The second 三体 moves to the top, and the count stays 3.
        assertArrayEquals(new String[] {"三体", "凡人", "斗罗"}, dao.findAll());
        assertEquals(3, dao.getDataCount());
    }

    @Test
    public void showsTheTenNewestAndPagesTheRest() {
        for (int i = 1; i <= 12; i++) {
            dao.save("k" + i);
        }
        String[] shown = dao.findAll();
        assertEquals(10, shown.length);
        assertEquals("k12", shown[0]);
        assertEquals("k3", shown[9]);
        // Page 2 of size 10 holds the two oldest of twelve, so pages count from 1.
        assertEquals(Arrays.asList("k2", "k1"), dao.getListByPage(2, 10));
    }

    @Test
    public void clearingEmptiesTheHistory() {
        dao.save("三体");
        dao.deleteAll();
        assertEquals(0, dao.findAll().length);
    }
}
