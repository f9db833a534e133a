/*
 * One cell in an end-of-book list row: a book record extended with picture URLs, display texts, a
 * tag name and a navigation scheme.
 */
package com.welvodor.breader.bookview.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

public class BookEndItemCellModel extends BookInfo {
    public String picUrl;
    public String landscapePicURl;
    public String subtitle;
    public String recommendKeys;
    public String title;
    public String tagName;
    public String scheme;
}
