/*
 * Wraps shelf and reading history storage behind one shared instance. Each method gives a new
 * AsyncTaskRunner a doInThread body that does the storage work through HistoryDao or BookActions.
 * Where a FinishCallback is taken, an onUiThread body passes the returned value on to it. That
 * value is null except for an existing history record in addShelfHistory and the findAll result in
 * getTableBookInfos.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookShelfManager {
    private static BookShelfManager instance;

    /**
     * The method lock and the inner block both use the class monitor, so the instance is built
     * once.
     */
    public static synchronized BookShelfManager getInstance() {
        BookShelfManager bookShelfManager;
        synchronized (BookShelfManager.class) {
            if (instance == null) {
                instance = new BookShelfManager();
            }
            bookShelfManager = instance;
        }
        return bookShelfManager;
    }

    /**
     * Saves only when no history record has this book id. The existing record goes to the
     * callback; after a new save the callback gets null. placeOnTop is passed on to
     * HistoryDao.save.
     */
    public void addShelfHistory(final BookInfo bookInfo, final FinishCallback finishCallback, final boolean placeOnTop) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
                FinishCallback callback = finishCallback;
                if (callback != null) {
                    callback.finish(result);
                }
            }

            @Override
            public Object doInThread() {
                BookInfo history = new HistoryDao().findHistory(bookInfo.getBookId());
                if (history != null) {
                    return history;
                }
                if (bookInfo != null) {
                    ArrayList books = new ArrayList();
                    books.add(bookInfo);
                    // A time already set on the book is kept; only a missing one is filled with
                    // the current date and time.
                    if (TextUtils.isEmpty(bookInfo.getTime())) {
                        bookInfo.setTime(AppCommonUtils.getCurrentDateTime());
                    }
                    new HistoryDao().save(books, true, placeOnTop);
                }
                return null;
            }
        });
    }

    /**
     * Saves the list as given with placeOnTop false, with no duplicate check, no time fill and no
     * callback.
     */
    public void addShelfHistoryList(final List<BookInfo> list) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
            }

            @Override
            public Object doInThread() {
                new HistoryDao().save(list, true, false);
                return null;
            }
        });
    }

    /**
     * Removes all shelf records through BookActions.deleteUserAllList; the callback then receives
     * null.
     */
    public void delAllShelfBooksFromDB(final FinishCallback finishCallback) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
                FinishCallback callback = finishCallback;
                if (callback != null) {
                    callback.finish(result);
                }
            }

            @Override
            public Object doInThread() {
                BookActions.deleteUserAllList();
                return null;
            }
        });
    }

    /**
     * Removes the record for bookId, then its book directory.
     */
    public void delShelfHistory(final String bookId) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
            }

            @Override
            public Object doInThread() {
                BookActions.delete(bookId);
                BookActions.deleteBookDirectory(bookId);
                return null;
            }
        });
    }

    /**
     * The callback receives whatever BookActions.findAll returns.
     */
    public void getTableBookInfos(final FinishCallback finishCallback) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
                FinishCallback callback = finishCallback;
                if (callback != null) {
                    callback.finish(result);
                }
            }

            @Override
            public Object doInThread() {
                return BookActions.findAll();
            }
        });
    }

    /**
     * Unlike addShelfHistory, this always overwrites the time with now and always passes
     * placeOnTop true. It skips the history lookup, so the book reaches HistoryDao.save even when
     * a record exists.
     */
    public void updateShelfHistory(final BookInfo bookInfo, final FinishCallback finishCallback) {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public void onUiThread(Object result) {
                FinishCallback callback = finishCallback;
                if (callback != null) {
                    callback.finish(result);
                }
            }

            @Override
            public Object doInThread() {
                if (bookInfo != null) {
                    ArrayList books = new ArrayList();
                    books.add(bookInfo);
                    bookInfo.setTime(AppCommonUtils.getCurrentDateTime());
                    new HistoryDao().save(books, true, true);
                }
                return null;
            }
        });
    }

    /**
     * Receives the value returned by the background body; that value is null after saves and
     * deletes.
     */
    public interface FinishCallback {
        void finish(Object result);
    }
}
