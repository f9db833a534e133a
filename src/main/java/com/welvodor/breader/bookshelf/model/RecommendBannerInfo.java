/*
 * Extends BookInfo with an is_topic flag and a scheme string.
 */
package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

public class RecommendBannerInfo extends BookInfo{
	public int  is_topic;
	public String scheme;
}
