package com.welvodor.breader.bookshelf.router;

import static org.junit.Assert.assertEquals;

import com.miraro.appdata.Backend;
import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.DatabaseManager;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf service against the backend stand-in: a book added shows in the shelf list, and the server's shelf comes back. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfServiceTest {
    private final BKBookshelfServiceImpl service = new BKBookshelfServiceImpl();

    @Before
    public void freshDatabase() throws Exception {
        // Static fields outlive a test while the application is new; clearing the singleton makes
        // the next use open this test's database.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The shelf service's callback as a screen passes it, answering into a Backend.Answer. */
    private static BookshelfCallback into(Backend.Answer answer) {
        return new BookshelfCallback() {
            // Success carries no data; a failure carries the message so an assertion can show it.
            @Override public void onSuccess() { answer.success(null); }
            @Override public void onFailed(String message) { answer.fail(message); }
        };
    }

    private static List<String> shelf() throws Exception {
        Backend.Answer answer = new Backend.Answer();
        // The shelf list answers as the data of a success.
        BookShelfManager.getInstance().getTableBookInfos(answer::success);
        List<String> names = new ArrayList<>();
        for (Object book : (List<?>) answer.await().data) {
            names.add(((BookInfo) book).getBookId() + " " + ((BookInfo) book).getBookName());
        }
        return names;
    }

    @Test
    public void anAddedBookShowsOnTheShelfAndComesBackFromTheServerAfterTheListIsCleared() throws Exception {
        Backend.newGuest();
        Backend.Answer added = new Backend.Answer();
        service.addBookshelf(null, Collections.singletonList("10002"), into(added));
        assertEquals(added.msg, "success", added.await().how);
        assertEquals(Collections.singletonList("10002 星河剑歌"), shelf());

        Backend.Answer cleared = new Backend.Answer();
        // Clears only the local list; the server keeps its shelf.
        BookShelfManager.getInstance().delAllShelfBooksFromDB(cleared::success);
        cleared.await();
        assertEquals(Collections.emptyList(), shelf());

        Backend.Answer loaded = new Backend.Answer();
        // Refills the local list from the server, so the one book added above comes back.
        service.getAllBooksFromServer(null, into(loaded));
        assertEquals("success", loaded.await().how);
        assertEquals(Collections.singletonList("10002 星河剑歌"), shelf());
    }
}
