/*
 * Runs bookmark database work off the main thread and hands the result to a caller callback. Each
 * call wraps a Task in an AsyncRunner, which starts an AsyncTask. Its doInBackground calls
 * doInThread, and its onPostExecute passes the return value to onUiThread, which forwards it to
 * the FinishCallback.
 */
package com.welvodor.breader.bookview.view.directoryView;

import android.content.Context;
import android.os.AsyncTask;

import com.miraro.appdata.BookMarkDao;

public class BookMarkManager {

    private static BookMarkManager instance;
    private BookMarkManager() {}

    /**
     * Created lazily once; synchronized so two threads cannot create separate instances.
     */
    public static synchronized BookMarkManager getInstance() {
        if (instance == null) {
            instance = new BookMarkManager();
        }
        return instance;
    }

    public interface FinishCallback {
        void finish(Object object);
    }

    /**
     * The callback receives null, since doInThread returns nothing after deleting.
     */
    public void deleteBookMark(final int bookMarkId, final FinishCallback callback) {
        new AsyncRunner(new Task() {

            @Override
            public Object doInThread() {
                new BookMarkDao().deleteBookMark(bookMarkId);
                return null;
            }

            @Override
            public void onUiThread(Object object) {
                if (callback != null) {
                    callback.finish(object);
                }
            }
        });
    }

    public void getBookMarkList(final String bookId, final FinishCallback callback) {
        new AsyncRunner(new Task() {

            @Override
            public Object doInThread() {
                // Whatever find returns, including null, is passed unchanged to the callback.
                return new BookMarkDao().find(bookId);
            }

            @Override
            public void onUiThread(Object object) {
                if (callback != null) {
                    callback.finish(object);
                }
            }
        });
    }

    public interface Task {

        public Object doInThread();
        public void onUiThread(Object object);
    }

    public static class AsyncRunner {
        private Context context;

        /**
         * The work starts as soon as the runner is constructed; AsyncTask.execute without an
         * executor runs tasks one at a time on the default serial executor, so a delete and a
         * later load run in the order they were started.
         */
        public AsyncRunner(final Task task) {
            context = context;
            AsyncTask<String, Integer, Object> bgTask = new AsyncTask<String, Integer, Object>() {

                @Override
                protected Object doInBackground(String... params) {
                    return task.doInThread();
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    task.onUiThread(result);
                }
            };
            bgTask.execute();
        }
    }
}
