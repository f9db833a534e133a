package com.welvodor.breader.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miraro.appdata.DatabaseManager;
import com.miraro.appdata.HistoryDao;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf's books: latest read first, a book read again goes to the top, deleting removes it. */
@RunWith(RobolectricTestRunner.class)
public class ShelfOrderTest {
    private final HistoryDao dao = new HistoryDao();

    @Before
    public void freshDatabase() throws Exception {
        // Static fields outlive a test while the application is new each time; clearing the
        // singleton makes the next use open this test's database.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Saved out of time order, so the shelf's order must come from time: 2 (March), 3
        // (February), 1 (January).
        dao.save(Arrays.asList(book("1", "2024-01-01 08:00:00"), book("2", "2024-03-01 08:00:00"),
                book("3", "2024-02-01 08:00:00")), false, false);
    }

    private static BookInfo book(String id, String time) {
        BookInfo book = new BookInfo();
        book.setBookId(id);
        book.setBookName("book " + id);
        book.setTime(time);
        return book;
    }

    private List<String> shelf() {
        List<String> ids = new ArrayList<>();
        for (BookInfo book : dao.findAll()) {
            ids.add(book.getBookId());
        }
        return ids;
    }

    @Test
    public void latestReadComesFirst() {
        assertEquals(Arrays.asList("2", "3", "1"), shelf());
    }

    @Test
    public void savingABookAgainPlacesItOnTop() {
        // Saved again with its old time yet it comes first, so the order isn't taken from the
        // given time alone.
        dao.save(book("1", "2024-01-01 08:00:00"), true);
        assertEquals(Arrays.asList("1", "2", "3"), shelf());
    }

    @Test
    public void deletedBooksLeaveTheShelf() {
        dao.delete("3");
        assertEquals(Arrays.asList("2", "1"), shelf());
        assertNull(dao.findHistory("3"));
        // Deleting a list goes by id; the time plays no part.
        dao.deleteList(Arrays.asList(book("1", null), book("2", null)));
        assertEquals(0, shelf().size());
    }
}
