package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadModel;
import com.welvodor.breader.commonlib.model.readMotivation.TriggeredSingleBookListModel;

import java.util.List;

/**
 * 阅读激励任务：今日阅读进度、单书任务的书籍判断、去读书
 * (计数保存在 ReadRewardHelper 写入的同一批偏好里)
 */
public class ReadMotivationTaskHelper {

    private static volatile ReadMotivationTaskHelper instance;

    private ReadMotivationTaskHelper() {
    }

    public static ReadMotivationTaskHelper getInstance() {
        if (instance == null) {
            synchronized (ReadMotivationTaskHelper.class) {
                if (instance == null) {
                    instance = new ReadMotivationTaskHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 今日有效阅读章节、累计有效阅读章节和当前未完成任务的奖励；没有任务列表时为 null
     */
    public TodayReadModel getTodayReadModel() {
        ChapterTaskListModel taskList = ReadRewardHelper.getInstance().getChapterTaskList();
        if (taskList == null) {
            return null;
        }
        TodayReadModel model = new TodayReadModel();
        model.todayTotalReadChapterNum = String.valueOf(PreferenceUtils.getPreferences("todayEffectiveReadChapter", 0));
        model.effectiveReadChapter = String.valueOf(Math.max(0, PreferenceUtils.getPreferences("effectiveReadChapter", 0)));
        int coin = 0;
        if (taskList.taskVOS != null) {
            for (ChapterTaskListModel.TaskVOS task : taskList.taskVOS) {
                if (!task.isCompleted) {
                    coin = task.rewardNum;
                    break;
                }
            }
        }
        model.coinQuantity = String.valueOf(coin);
        return model;
    }

    /**
     * 这本书是否已经触发过单书任务
     */
    public boolean isTriggeredSingleTaskBook(String bookId) {
        String s = PreferenceUtils.getPreferences("triggeredSingleBookList", "");
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(bookId)) {
            return false;
        }
        try {
            TriggeredSingleBookListModel model = AppGsonUtils.GsonToBean(s, TriggeredSingleBookListModel.class);
            if (model == null || model.list == null) {
                return false;
            }
            long id = Long.parseLong(bookId);
            for (TriggeredSingleBookListModel.SingleBook book : model.list) {
                if (book.bookId == id) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 这本书是否在单书任务（subType 6）配置的书籍范围里
     */
    public boolean isAdditionalTaskBook(String bookId, List<ChapterTaskListModel.TaskVOS> taskVOS) {
        if (TextUtils.isEmpty(bookId) || taskVOS == null) {
            return false;
        }
        try {
            long id = Long.parseLong(bookId);
            for (ChapterTaskListModel.TaskVOS task : taskVOS) {
                if (task.subType != 6 || task.excitationSingleBookInfoVOList == null) {
                    continue;
                }
                for (ChapterTaskListModel.TaskVOS.BookInfoVOList book : task.excitationSingleBookInfoVOList) {
                    if (book.bookId == id) {
                        return true;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从任务页去读书：回到书架
     */
    public void goReadBook() {
        NavigationUtils.startBookshelfFragment();
    }
}
