/*
 * Callback for a tapped notice that passes its text, its list position, its scheme string and its
 * ad item, which may be null.
 */
package com.welvodor.breader.bookshelf.view.notice;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public interface NoticeClickListener {

    void onNoticeClick(String noticeContent, int adIndex, String scheme, AdConfigModel.AdPosItem adPosItem);
}
