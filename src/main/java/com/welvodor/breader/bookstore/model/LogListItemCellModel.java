package com.welvodor.breader.bookstore.model;

/**
 * <p>书城列表上传埋点数据内部列表item信息</p>
 */

public class LogListItemCellModel {

    /**
     * 跳转关键字
     */
    public String scheme;
}
