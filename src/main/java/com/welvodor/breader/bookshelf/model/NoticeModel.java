/*
 * Lists notices, each with ad position info, text content and a scheme string.
 */
package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeModel {
	public List<NoticeInfo> noticeInfoList = new ArrayList<>();

	public static class NoticeInfo {
		public AdConfigModel.AdPosItem adInfo;
		public String content;
		public String scheme;
	}
}
