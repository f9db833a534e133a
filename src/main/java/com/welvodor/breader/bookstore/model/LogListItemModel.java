/*
 * A logging record for one list block: its type, position, column title, exposure and scan times,
 * book id and recommendation source, with cell schemes in a list that starts empty. Several of
 * these fields mirror ListItemModel.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>书城上传埋点列表item信息</p>
 */

public class LogListItemModel {

    public List<LogListItemCellModel> logCellModelList = new ArrayList<>();

    /**
     * 分类
     */
    public int type;

    /**
     * 位置
     */
    public int position;

    /**
     * 头部栏目标题
     */
    public String pkType;

    /**
     * 曝光开始时间
     */
    public long exposureTime;

    public long scanTime;

    public String bookId;

    /**
     * 基于那本书推荐
     */
    public String accordingToBookId;
    /**
     * 推荐类型
     */
    public int subType;
}
