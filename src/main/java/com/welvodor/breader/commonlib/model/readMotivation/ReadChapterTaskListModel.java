/*
 * Wraps a list of finished chapter tasks, each identified only by its integer id.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

import java.util.List;

public class ReadChapterTaskListModel {
    public List<FinishTask> list;

    public static class FinishTask {
        public int id;
    }
}
