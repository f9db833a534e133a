/*
 * Holds the guess-you-like BookInfo list, initialised empty rather than null.
 */
package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢模型
 */
public class BookshelfRecommendModel {
	public List<BookInfo> bookInfoList = new ArrayList<BookInfo>();
}
