package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miraro.appdata.BookUpdateRequest;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.BookUpdateInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest server chapter counts for shelf books and uses them to draw each shelf item's
 * badge, progress text and serial status.
 */
public class BookshelfMarkHelper {
    /**
     * Replaced as a whole on each successful request. Lookups find nothing until the first
     * response arrives.
     */
    private List<BookUpdateInfo> mUpdateInfo = new ArrayList();

    /**
     * A null or empty list sends no request, so listener is never called. On failure the cached
     * list is kept and listener is not called either.
     */
    public void requestUpdateInfo(Activity activity, List<BookInfo> bookInfoList, final BookUpdateRequestListener listener) {
        if (bookInfoList != null && !bookInfoList.isEmpty()) {
            new BookUpdateRequest(activity, bookInfoList, new RequestCallback() {
                @Override
                public void success(Object data) {
                    // Clear before addAll so books missing from the new response do not keep an
                    // old entry.
                    mUpdateInfo.clear();
                    mUpdateInfo.addAll((List<BookUpdateInfo>) data);
                    // listener must be non-null; it is only dereferenced once a response arrives.
                    listener.success();
                }

                @Override
                public void fail(String msg) {
                }
            });
        }
    }

    @Nullable
    private BookUpdateInfo getBookUpdateInfoByBookInfo(BookInfo bookInfo) {
        if (mUpdateInfo != null && !mUpdateInfo.isEmpty()) {
            for (BookUpdateInfo bookUpdateInfo : mUpdateInfo) {
                if (bookUpdateInfo.getBookId().equals(bookInfo.getBookId())) {
                    return bookUpdateInfo;
                }
            }
        }
        return null;
    }

    /**
     * A null bookInfo leaves every view untouched. mark and content must be non-null; status may
     * be null.
     */
    public void showBookshelfMark(boolean isCenterShow, boolean isEditMode, BookInfo bookInfo, ImageView mark, TextView content, TextView status) {
        if (bookInfo == null) {
            return;
        }
        BookUpdateInfo bookUpdateInfo = getBookUpdateInfoByBookInfo(bookInfo);
        // The recommend badge takes priority over the update badge, and both are hidden in edit
        // mode.
        if (bookInfo.isRecommendToBookshelf()) {
            mark.setImageResource(R.mipmap.icon_mark_recommend);
            if (!isEditMode) {
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.GONE);
            }
        } else if (bookUpdateInfo != null && bookUpdateInfo.getChapterTotalNum() > bookInfo.getChapterTotalNum()) {
            mark.setImageResource(R.mipmap.icon_mark_update);
            if (!isEditMode) {
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.GONE);
            }
        } else {
            mark.setVisibility(View.GONE);
        }
        if (isCenterShow) {
            // The server total is preferred over the local one. Example: 5 of 120 read shows
            // "5章/120章"; none read shows "未读/120章".
            if (bookUpdateInfo != null && bookUpdateInfo.getChapterTotalNum() > 0) {
                content.setVisibility(View.VISIBLE);
                if (bookInfo.getReadChapterNum() == 0) {
                    content.setText("未读/" + bookUpdateInfo.getChapterTotalNum() + "章");
                } else {
                    content.setText(bookInfo.getReadChapterNum() + "章/" + bookUpdateInfo.getChapterTotalNum() + "章");
                }
            } else if (bookInfo.getChapterTotalNum() == -1 || bookInfo.getChapterTotalNum() == 0) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                if (bookInfo.getReadChapterNum() == 0) {
                    content.setText("未读/" + bookInfo.getChapterTotalNum() + "章");
                } else {
                    content.setText(bookInfo.getReadChapterNum() + "章/" + bookInfo.getChapterTotalNum() + "章");
                }
            }
        } else {
            // Unread books show the author. Otherwise the last chapter name is shown, falling back
            // to its number, e.g. "读到：第5章 ".
            if (bookInfo.getReadChapterNum() == 0) {
                content.setText(bookInfo.getAuthor());
            } else {
                if (!TextUtils.isEmpty(bookInfo.getChapterName())) {
                    content.setText("读到：" + bookInfo.getChapterName());
                } else {
                    content.setText("读到：第" + bookInfo.getReadChapterNum() + "章 ");
                }
            }
            content.setVisibility(View.VISIBLE);
        }

        // Without cached update info the status text keeps whatever it showed before.
        if (status != null) {
            if (bookUpdateInfo != null) {
                if (bookUpdateInfo != null && bookUpdateInfo.isSerial()) {
                    status.setText("连载中");
                } else {
                    status.setText("已完结");
                }
            }
        }
    }

    /**
     * Only status 0 does anything, and only for books already in history. The stored total only
     * ever grows, so a smaller server count never shrinks it. The in-memory bookInfo still takes
     * the server value.
     */
    public void updateChapterSize(BookInfo bookInfo, int status) {
        HistoryDao historyDao = new HistoryDao();
        BookInfo bookInfoToBookshelf = historyDao.findHistory(bookInfo.getBookId());
        if (bookInfoToBookshelf == null) {
            return;
        }
        if (status == 0) {
            BookUpdateInfo bookUpdateInfo = getBookUpdateInfoByBookInfo(bookInfo);
            if (bookUpdateInfo != null) {
                if (bookUpdateInfo.getChapterTotalNum() > bookInfoToBookshelf.getChapterTotalNum()) {
                    bookInfoToBookshelf.setChapterTotalNum(bookUpdateInfo.getChapterTotalNum());
                    historyDao.save(bookInfoToBookshelf, true);
                }
                bookInfo.setChapterTotalNum(bookUpdateInfo.getChapterTotalNum());
            }
        }
    }

    public interface BookUpdateRequestListener {
        void success();
    }

    public interface UpdateCallBack {
        void onUpdate(int status);
    }

    /**
     * The in-memory flag is cleared first, so the badge goes away even when the book has no
     * history record. The stored record is written only if its flag is still set.
     */
    public void updateRecommendState(BookInfo bookInfo) {
        bookInfo.setRecommendToBookshelf(false);
        HistoryDao historyDao = new HistoryDao();
        BookInfo bookInfoToBookshelf = historyDao.findHistory(bookInfo.getBookId());
        if (bookInfoToBookshelf == null) {
            return;
        }
        if (bookInfoToBookshelf.isRecommendToBookshelf()) {
            bookInfoToBookshelf.setRecommendToBookshelf(false);
            historyDao.save(bookInfoToBookshelf, true);
        }
    }
}
