/*
 * One row of the end-of-book list, either a banner or a horizontal or vertical group of cells,
 * plus the paging data needed to request replacement books for that row.
 */
package com.welvodor.breader.bookview.model;

import java.util.ArrayList;
import java.util.List;

//书籍完结页横竖推有书籍或者banner最外层元素
public class BookEndItemModel {
    // banner横推，推荐书籍横排，推荐书籍竖排
    public static final int LIST_ITEM_TYPE_BANNER = 0;
    public static final int LIST_ITEM_TYPE_GROUP_HORIZONTAL = 6;
    public static final int LIST_ITEM_TYPE_GROUP_VERTICAL = 7;

    public int type;
    public String title;
    public List<BookEndItemCellModel> contentList = new ArrayList<>();
    /**
     * Next page to request when this row's books are swapped. The activity raises it after each
     * non-empty reply and resets it to 1 after an empty one.
     */
    public int pageNum = 2;
    public String accordingToBookId; // 请求换书需要的本书id
    public int subType; // 换书接口请求参数
    public boolean isChange;

    public BookEndItemModel() {}

    public BookEndItemModel(int type) {
        this.type = type;
    }
}
