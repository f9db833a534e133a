/*
 * Reward summary: total and received coin counts, the user's registration day, reading rewards
 * keyed by chapter count, and a list of tasks, each with a reward type, a finish flag and an extra
 * result text.
 */
package com.welvodor.breader.bookview.model;

import java.util.List;

public class WelfareModel {
    public int totalCoin;
    public int receivedCoin;
    public UserInfoWelfare userInfoBO;
    public List<ExcitationUserTaskVOList> excitationUserTaskVOList;
    public List<UserTaskVO> taskVOS;

    public class ExcitationUserTaskVOList {
        public int totalReadChapter;
        public int rewardNum;
        public int isFinish;
    }

    public static class UserTaskVO {
        public int id;
        public String name;
        public int rewardType;
        public int subType;
        public int isFinish;
        public int rewardNum;
        public String extraResult;
    }

    public class UserInfoWelfare {
        /**
         * Starts at -1 rather than 0, so an unfilled value can be told apart from day zero.
         */
        public int registerDay = -1;
    }
}
