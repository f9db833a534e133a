/*
 * Carries the reading-incentive task list for a chapter, together with basic user data. The outer
 * object holds a flag for whether any incentive task exists, the list of tasks, and the user's
 * effective chapter count, registration day count and id. Each task may also carry the book ids to
 * recommend at the end of a chapter.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

import java.util.List;

public class ChapterTaskListModel {
    public int haveExcitationTask;//haveExcitationTask: 0 false  1 true
    public List<TaskVOS> taskVOS;
    public UserInfoBO userInfoBO;
    /**
     * Non-static inner class, so every instance is tied to an enclosing ChapterTaskListModel.
     */
    public class TaskVOS {
        public boolean isCompleted;//false表示未完成任务
        public boolean isTrigger;// true表示触发了任务
        /**
         * Kept as raw text. ExtraResultModel has matching finish and trigger condition fields that
         * this text may be parsed into.
         */
        public String extraResult;//额外条件信息
        public int type;
        public int rewardType;
        public String show;
        public String name;
        public String icon;
        public String description;
        public String scheme;
        public int id;
        public int rewardNum;
        public int subType;
        public int isFinish;
        public int pushBookAtEndOfChapter;//是否支持章末推书
        /**
         * May be null when no recommendation books are sent, so check before iterating.
         */
        public List<BookInfoVOList> excitationSingleBookInfoVOList;//章末单书推荐bookId列表

        public class BookInfoVOList{
            public long bookId;
        }
    }

    /**
     * Registration days and effective chapters are counts that can be compared with the
     * register-date and chapter limits in ExtraResultModel.
     */
    public class UserInfoBO {
        public int effectiveReadChapter;
        public int registerDay;
        public long userId;
    }
}
