/*
 * Holds one page number with its ListItemCellModel items; contentList starts empty, not null.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class BookChangeModel {
    public int pageNum;
    public List<ListItemCellModel> contentList = new ArrayList<>();
}
