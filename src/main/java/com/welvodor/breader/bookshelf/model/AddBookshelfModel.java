/*
 * Wraps a mutable list of BookInfo entries, initialised empty rather than null.
 */
package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class AddBookshelfModel {
	public List<BookInfo> bookList = new ArrayList<BookInfo>();
}
