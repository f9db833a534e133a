/*
 * Keeps download tasks both in a SQLite table through DownloadDbHelper and in a map keyed by URL,
 * and runs each download on its own DownloadThread. start reloads the row, replaces the map entry
 * and hands that same object to the thread, and stop sets the stop flag on the mapped object.
 * restart chains stop, file deletion, a database reset and start. Exceptions while opening the
 * database or adding a task are reported as events, not thrown.
 */
package com.miraro.appdata;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.melrevia.common.AppContextHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskManager {

    /**
     * Download folder on external storage, fixed when the class loads; restart looks up files here
     * by task file name.
     */
    public static String FILE_PATH = Environment.getExternalStorageDirectory() + "/bk_download/";

    private DownloadTaskListener taskListener;
    private static DownloadTaskManager instance;
    private Map<String, DownloadInfo> tasksByUrl = new HashMap<>();
    private DownloadDbHelper taskDao;
    private SQLiteDatabase database;

    public DownloadTaskManager(DownloadDbHelper taskDao, DownloadTaskListener taskListener) {
        this.taskDao = taskDao;
        this.taskListener = taskListener;
        try {
            if(database == null) {
                if(taskDao != null) {
                    database = taskDao.getReadableDatabase();
                }
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "CREATE_DOWNLOAD_TASK_EXCEPTION", "exception", e.getMessage());
        }
    }

    /**
     * Arguments matter only on the first call; later calls return the existing instance and ignore
     * the helper and listener given.
     */
    public static DownloadTaskManager getInstance(DownloadDbHelper taskDao, DownloadTaskListener taskListener) {
        synchronized (DownloadTaskManager.class) {
            if (instance == null) {
                instance = new DownloadTaskManager(taskDao, taskListener);
            }
            return instance;
        }
    }

    public void addTask(DownloadInfo task) {
        try {
            // A new URL is inserted and mapped; for a known URL the stored row is mapped only if
            // the map lacks the URL, so an in-memory task is kept.
            if (!taskDao.isExist(database, task)) {
                taskDao.insertData(database, task);
                tasksByUrl.put(task.getUrl(), task);
            } else {
                DownloadInfo downloadTask = taskDao.queryData(database, task.getUrl());
                if (!tasksByUrl.containsKey(task.getUrl())) {
                    tasksByUrl.put(task.getUrl(), downloadTask);
                }
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "ADD_DOWNLOAD_TASK_EXCEPTION", "exception", e.getMessage());
        }
    }

    public void deleteData(String url) {
        taskDao.deleteData(database, url);
    }

    /**
     * 获取当前下载状态（是否在下载中）
     */
    public boolean getCurrentState(String url) {
        // Expects url to be mapped already by addTask or start, since the entry is used without a
        // check.
        DownloadInfo task = tasksByUrl.get(url);
        return task.isDownLoading();
    }


    public List<DownloadInfo> queryAllData() {
        return taskDao.queryAllData(database);
    }

    public DownloadInfo queryData(String url) {
        return taskDao.queryData(database, url);
    }

    public void releaseDB() {
        if(database != null) {
            database.close();
            database = null;
        }
    }


    /**
     * 重新开始下载
     */
    public void restart(String url) {
        stop(url);
        try {
            File file = new File(FILE_PATH, tasksByUrl.get(url).getFileName());
            if (file.exists()) {
                file.delete();
            }
            // A 100 ms pause follows stop and deletion; an interrupt only cuts it short, and the
            // reset and start still run.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        taskDao.resetData(database, url);
        start(url);
    }

    /**
     * 开始下载（或再次开始下载）
     */
    public void start(String url) {

        DownloadInfo task = taskDao.queryData(database, url);
        // The fresh row replaces any earlier map entry, so later stop calls flag the task this
        // thread was given.
        tasksByUrl.put(url, task);
        new DownloadThread(tasksByUrl.get(url), taskDao, taskListener).start();
    }

    /**
     * 暂停下载
     */
    public void stop(String url) {
        DownloadInfo task = tasksByUrl.get(url);
        task.setStop(true);
    }

}
