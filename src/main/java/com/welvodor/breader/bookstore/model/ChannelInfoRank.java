/*
 * One ranking: its name, a type string and its ranked books, held in a list that starts empty.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class ChannelInfoRank {

    /**
     * 书籍排行相关信息
     */
    public List<ListItemCellModel> bookInfoVOList = new ArrayList<>();
    /**
     * 名称
     */
    public String name;
    /**
     * 类型
     */
    public String rankType;

}
