package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookFileManagerTest {

    /**
     * A lock of 1 marks a chapter that deleteVipChapter removes; 0 keeps it.
     */
    private static ChapterInfo chapter(String bookId, int num, String name, String timestamp, int lock) {
        ChapterInfo info = new ChapterInfo();
        info.setBookID(bookId);
        info.setChapterNum(num);
        info.setChapterName(name);
        info.setTimestamp(timestamp);
        info.setIsLuckyPrizeLock(lock);
        return info;
    }

    @Test
    public void chaptersAreStoredPerBookAndNumberAndForgottenOnDemand() {
        BookFileManager store = new BookFileManager();

        store.save(chapter("b1", 1, "one", "t1", 0), true);
        store.save(chapter("b1", 2, "two", "t1", 1), true);
        // Chapter 1 of b2 is a separate record: the key is book and number together.
        store.save(chapter("b2", 1, "other book", "t9", 0), true);

        ChapterInfo found = store.find("b1", 1);
        assertNotNull(found);
        assertEquals("one", found.getChapterName());
        assertEquals("t1", found.getTimestamp());
        assertEquals("b1", found.getBookID());
        // An unknown chapter number gives null, not an exception.
        assertNull(store.find("b1", 3));

        // An existing chapter changes only when update is asked for.
        store.save(chapter("b1", 1, "renamed", "t2", 0), false);
        assertEquals("one", store.find("b1", 1).getChapterName());
        store.save(chapter("b1", 1, "renamed", "t2", 0), true);
        assertEquals("renamed", store.find("b1", 1).getChapterName());
        assertEquals("t2", store.find("b1", 1).getTimestamp());

        // Locked chapters go; the free one and the other book stay.
        store.deleteVipChapter("b1");
        assertNull(store.find("b1", 2));
        assertNotNull(store.find("b1", 1));

        // Deleting the book (shelf, reader) forgets all its chapters.
        BookActions.deleteBookDirectory("b1");
        // This store object was never told of the delete, yet it no longer finds the chapter.
        assertNull(store.find("b1", 1));
        // Only b1's chapters go.
        assertEquals("other book", store.find("b2", 1).getChapterName());
    }
}
