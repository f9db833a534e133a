/*
 * Holds one page number with its BookInfoMore items; contentList starts empty, not null.
 */
package com.welvodor.breader.bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class BookChangeAssistModel {
    public int pageNum;
    public List<BookInfoMore> contentList = new ArrayList<>();
}
