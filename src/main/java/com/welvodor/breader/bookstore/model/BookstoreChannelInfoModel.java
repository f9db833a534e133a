/*
 * Holds one channel's content blocks as ListItemModel entries, starting empty.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城分类详情的具体信息模型
 */

public class BookstoreChannelInfoModel {

    public List<ListItemModel> channelInfo = new ArrayList<>();

}
