/*
 * Wraps the task list, which starts empty rather than null.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class TaskListModel {
    /**
     * 任务列表
     */
    public List<TaskInfo> data = new ArrayList<>();
}
