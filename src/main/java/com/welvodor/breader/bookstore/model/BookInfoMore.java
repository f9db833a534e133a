/*
 * Adds one string field, scheme, to the inherited BookInfo fields.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

public class BookInfoMore extends BookInfo {
    public String scheme;
}
