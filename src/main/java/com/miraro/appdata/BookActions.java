/*
 * Static helpers for actions on one book. Local history records are removed or listed through a
 * fresh HistoryDao on each call, and book folders and chapter files live under
 * AppCommonUtils.getRootPath() plus /breader/books. The share and reward dialogs are built inside
 * request success callbacks rather than opened directly. getData turns a yyyy-MM-dd string into a
 * day distance from today.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.RewardInfo;
import com.welvodor.breader.commonlib.model.ShareInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.other.BKBookShareDialog;
import com.welvodor.breader.commonlib.view.other.BKRewardDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 书籍的操作接口，比如分享、打赏、删除等
 */
public class BookActions {

    /**
     * 根据书籍id删除一本书
     *
     * @param bookId 书籍id
     */
    public static void delete(String bookId) {
        HistoryDao historyDao = new HistoryDao();
        historyDao.delete(bookId);
    }

    /**
     * 删除本地所有的被书籍操作过的书籍
     */
    public static void deleteUserAllList() {
        HistoryDao historyDao = new HistoryDao();
        historyDao.delelteAll();
    }

    /**
     * 删除指定书籍操作内容
     *
     * @param mBookInfoList 要删除的书籍列表
     */
    public static void deleteList(List<BookInfo> mBookInfoList) {
        HistoryDao historyDao = new HistoryDao();
        historyDao.deleteList(mBookInfoList);
    }

    /**
     * 获取本地所有的被书籍操作过的书籍
     *
     * @return 书籍集合
     */
    public static List<BookInfo> findAll() {
        HistoryDao historyDao = new HistoryDao();
        return historyDao.findAll();
    }

    /**
     * 删除书籍目录文件
     *
     * @param bookId 书籍id
     */
    public static void deleteBookDirectory(String bookId) {
        // The BookFileManager cleanup runs first, then root/breader/books/<bookId> itself is
        // deleted. An exception from that second step is only printed, so callers get no sign of
        // it.
        BookFileManager bookFileManager = new BookFileManager();
        bookFileManager.deleteAllDirectory(bookId);
        try {
            AppFileUtils.deleteFile(AppCommonUtils.getRootPath() + "/breader/books/" + bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取章节路径
     *
     * @param bookId  书籍id
     * @param listidx 章节列表索引
     * @param chapid  章节id
     * @return 章节路径
     */
    public static String getChapterPath(String bookId, int listidx, String chapid) {
        // No separator goes between listidx and chapid: bookId "b1", listidx 3 and chapid "c9"
        // give root/breader/books/b1/b1_3c9.
        return AppCommonUtils.getRootPath() + "/breader/books/" + bookId + "/" + bookId + "_" + listidx + chapid;
    }

    /**
     * 计算时间
     *
     * @param endData 到期时间
     * @return 时间
     */
    public static int getData(String endData) {
        // Counts the days between today and endData in either direction, so past and future dates
        // both give a non-negative count. The result is -1 only when the text does not parse as
        // yyyy-MM-dd.
        Date date = null;
        try {
            String dateStr = endData; //获取的时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());//获取当前时间
        Calendar calFuture = Calendar.getInstance();//设置想要达到的日期
        calFuture.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int futureYear = calFuture.get(Calendar.YEAR);
        int day;
        // The parsed date is at midnight, so a target of today is not after now and takes the else
        // branch, giving 0.
        if (cal.before(calFuture)) {//当前日期在第二个参数之前则为true，否则为false
            // The day-of-year difference comes first; it may go negative across years, and the
            // loop corrects it. Example: today is day 364 of a 365-day year and the target is day
            // 2 of the next year, so 2 - 364 = -362, and adding 365 gives 3.
            day = -cal.get(Calendar.DAY_OF_YEAR) + calFuture.get(Calendar.DAY_OF_YEAR);
        } else {
            day = -calFuture.get(Calendar.DAY_OF_YEAR) + cal.get(Calendar.DAY_OF_YEAR);
            // The loop must walk from the earlier year, so cal becomes the target date.
            // getActualMaximum then adds 365 or 366 for each year crossed.
            cal = calFuture;
        }
        for (int i = 0; i < Math.abs(futureYear - year); i++) {
            day += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            cal.add(Calendar.YEAR, 1);
        }
        return day;
    }

    /**
     * 打开书籍分享页面
     *
     * @param mContext  上下文对象
     * @param dao 书籍实体类对象
     * @param sharePath 书籍路径
     */
    public static void openBookShare(final Activity mContext, final BookInfo dao, final String sharePath) {
        // dao is read before any check, so it must be non-null. An empty bookId ends the call with
        // nothing shown.
        String bookId = dao.getBookId();
        final String bookCover = dao.getBookCoverUrl();
        final String bookName = dao.getBookName();

        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ShareRequest request = new ShareRequest(mContext, bookId, new RequestCallback() {
            @Override
            public void success(Object response) {
                // The response is cast to ShareInfo, and its cover, name, path and video cover are
                // overwritten with the caller's values. A null response or a failure shows
                // nothing.
                if (response != null) {
                    ShareInfo shareInfo = (ShareInfo) response;
                    shareInfo.setShareBookCover(bookCover);
                    shareInfo.setShareBookName(bookName);
                    shareInfo.setSharePath(sharePath);
                    shareInfo.setVideoCoverUrl(dao.videoCoverUrl);
                    new BKBookShareDialog(mContext, shareInfo);
                }

            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * 打开书籍打赏页面
     *
     * @param mContext  上下文对象
     * @param bookId  书籍ID
     * @param giftType 礼物类型
     */
    public static void openBookReward(final Activity mContext, final String bookId, final boolean giftType) {
        // Nothing happens unless AppConfig.toLogin returns true. On success the result is cast to
        // RewardInfo for the dialog; on failure the error text appears as a toast.
        if (AppConfig.toLogin(mContext)) {
            new RewardInfoTask(mContext, bookId, new RequestCallback() {

                @Override
                public void success(Object ob) {
                    RewardInfo info = (RewardInfo) ob;
                    new BKRewardDialog(mContext, info, bookId, giftType);
                }

                @Override
                public void fail(String errString) {
                    ToolsToast.showBlackCenterToastForReadPage(errString, false);
                }


            });
        }
    }

    /**
     * 打开书评编辑页面
     */
    public static void openBookComment(Activity mContext, String bookId) {

    }

    /**
     * 打开书评回复页面
     */
    public static void openBookReply(Activity mContext, String bookId) {

    }
}
