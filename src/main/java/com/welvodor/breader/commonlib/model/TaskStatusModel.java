/*
 * Holds a task status response: a canCompletedTask int and a nested UserTaskStatus describing one
 * task's id, name, description, type, counts and rewards. All members are plain getters and
 * setters that store values unchanged. userTaskStatus remains null until it is set.
 */
package com.welvodor.breader.commonlib.model;

public class TaskStatusModel {
    /**
     * Kept as a raw int. The class gives its values no meaning, so any true/false reading belongs
     * to the caller.
     */
    private int               canCompletedTask;
    private UserTaskStatus userTaskStatus;

    public int getCanCompletedTask() {
        return canCompletedTask;
    }

    public UserTaskStatus getUserTaskStatus() {
        return userTaskStatus;
    }

    public void setCanCompletedTask(int canCompletedTask) {
        this.canCompletedTask = canCompletedTask;
    }

    public void setUserTaskStatus(UserTaskStatus userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }

    /**
     * This is a non-static inner class: each instance needs an enclosing TaskStatusModel, created
     * as model.new UserTaskStatus(), and keeps a hidden reference to it.
     */
    public class UserTaskStatus {
        private String description;
        /**
         * This is an unparsed string, so any structure inside it is for the caller to decode.
         */
        private String extraResult;
        /**
         * finishTimes and maxLimit are independent ints, and nothing here stops finishTimes from
         * exceeding maxLimit.
         */
        private int    finishTimes;
        private int     id;
        private int     maxLimit;
        private String name;
        /**
         * rewardCoin, rewardNoAdTime and rewardNum are separate ints, with no derivation between
         * them.
         */
        private int     rewardCoin;
        private int     rewardNoAdTime;
        private int     rewardNum;
        private int     type;

        public String getDescription() {
            return description;
        }

        public String getExtraResult() {
            return extraResult;
        }

        public int getFinishTimes() {
            return finishTimes;
        }

        public int getId() {
            return id;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public String getName() {
            return name;
        }

        public int getRewardCoin() {
            return rewardCoin;
        }

        public int getRewardNoAdTime() {
            return rewardNoAdTime;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getType() {
            return type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtraResult(String extraResult) {
            this.extraResult = extraResult;
        }

        public void setFinishTimes(int finishTimes) {
            this.finishTimes = finishTimes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardCoin(int rewardCoin) {
            this.rewardCoin = rewardCoin;
        }

        public void setRewardNoAdTime(int rewardNoAdTime) {
            this.rewardNoAdTime = rewardNoAdTime;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
