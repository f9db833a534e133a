/*
 * Sends bookshelf analytics through FormatLogHelper: the list of shelf book ids, book clicks, and
 * exposure of recommended banners. injectData replaces the banner list. exposureDataAction tracks
 * each position's visibility in exposureStates and reports a banner, with its on-screen time, when
 * it goes from visible to hidden. pagePause reports banners that are more than half visible and
 * have been shown for at least a second, and pageResume restarts their exposure clocks. Banners
 * are looked up by list position, so the positions passed in must match recommendBanners indices.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.bookshelf.model.RecommendBannerInfo;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  书架埋点上报
 */
public class BookShelfLogReporter extends BaseLogFactory {

    /**
     * Banners from the last non-empty injectData call, indexed by list position. Stays null until
     * injectData first runs.
     */
    private List<RecommendBannerInfo> recommendBanners;

    /**
     * Last known visibility per position, used to detect a visible-to-hidden change. It is never
     * cleared, not even by injectData, so a position is reported again each time it goes from
     * visible to hidden.
     */
    private HashMap<Integer, Boolean> exposureStates = new HashMap<>();

    /**
     * Banner曝光埋点上报
     * @param recommendBanner 每个Banner数据模型
     * @param position 每个数据模型在列表中的位置
     */
    private void reportBannerExposure(RecommendBannerInfo recommendBanner, int position) {
        CommonLogBean logBean = new CommonLogBean();
        //没有reportInfo时直接上报bookId，否则上报reportInfo
        if (recommendBanner.reportInfo == null || recommendBanner.reportInfo.size() == 0) {
            logBean.bookId = recommendBanner.bookId;
            logBean.position = position;
            logBean.currentExposureTime = AppCommonUtils.getCurrentTime();
            // Event "23" on page "bookShelf" with action "1" is used by both branches.
            FormatLogHelper.getInstance().geneLog(logBean, "23",
                    "bookShelf", "1");
        }else {
            try {
                // reportInfo is converted into a JSONObject first.
                JSONObject jsonObject = new JSONObject(new JSONObject(recommendBanner.reportInfo).toString());
                // Only this branch sends scanTime, the milliseconds on screen set by
                // exposureDataAction. The bookId branch sends the current time from AppCommonUtils
                // instead.
                logBean.exposureTime = System.currentTimeMillis();
                logBean.scanTime = recommendBanner.scanTime;
                logBean.reportInfo = jsonObject.toString();
                logBean.position = position;
                FormatLogHelper.getInstance().geneLog(logBean, "23",
                        "bookShelf", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 上报书架书籍列表
     *
     * @param shelfVisibleBooks_Init 书架书籍列表
     */
    public void bookShelfBooksReport(List<BookInfo> shelfVisibleBooks_Init) {
        try {
            // A null or empty list sends nothing.
            if (shelfVisibleBooks_Init != null && !shelfVisibleBooks_Init.isEmpty()) {
                int count = shelfVisibleBooks_Init.size();
                List<String> bookIds = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    bookIds.add(shelfVisibleBooks_Init.get(i).bookId);
                }
                BookIdsBody bookIdsBody = new BookIdsBody();
                bookIdsBody.setBookIds(bookIds);
                // Ids are collected in shelf order and serialized to a JSON string through
                // BookIdsBody with AppGsonUtils.
                String reportInfo = AppGsonUtils.GsonString(bookIdsBody);
                CommonLogBean commonLogBean = new CommonLogBean();
                commonLogBean.currentExposureTime = AppCommonUtils.getCurrentDateTime();
                commonLogBean.reportInfo = reportInfo;
                FormatLogHelper.getInstance().geneLog(commonLogBean, "24",
                        "bookShelf", "1");
            }
        } catch (Exception e) {
            // Any exception, such as a null book in the list, is printed and the report is
            // dropped.
            e.printStackTrace();
        }
    }

    public static class BookIdsBody {

        public void setBookIds(List<String> bookIds) {
        }
    }

    @Override
    public void setUserPath(String userPath) {
    }

    @Override
    public void dataExposure(Object param) {

    }


    /**
     * Banner点击埋点上报
     *
     * @param param 被点击书籍bookId
     */
    @Override
    public void dataClick(Object param) {
        try {
            // param must be a String bookId. Any other type throws ClassCastException, the empty
            // catch swallows it, and nothing is logged. This click uses event "24" with action
            // "2".
            String bookId = (String) param;
            CommonLogBean commonLogBean = new CommonLogBean();
            commonLogBean.currentExposureTime = AppCommonUtils.getCurrentDateTime();
            commonLogBean.bookId = bookId;
            FormatLogHelper.getInstance().geneLog(commonLogBean,
                    "24", "bookShelf", "2");
        } catch (Exception e) {
        }
    }

    /**
     * 数据注入
     *
     * @param params 推荐列表项
     */
    @Override
    public void injectData(Object params) {
        try {
            if (recommendBanners == null) {
                recommendBanners = new ArrayList<>();
            }
            BannerRecommendModel.RecommendListItem recommendItem =
                    (BannerRecommendModel.RecommendListItem) params;
            List<RecommendBannerInfo> newBanners = recommendItem.bookInfoList;
            // A null or empty banner list keeps the previous banners instead of clearing them.
            if (newBanners == null || newBanners.size() == 0) {
                return;
            }
            recommendBanners.clear();
            recommendBanners.addAll(newBanners);
        } catch (Exception e) {

        }
    }

    /**
     * 数据曝光（每次仅有一项）
     *
     * @param isVisible 当前曝光项 是否可见（已消失不不可见）
     * @param nowPosition   当前曝光项位置
     */
    @Override
    public void exposureDataAction(boolean isVisible, int nowPosition) {
        try {
            // Before injectData, recommendBanners is null; the NullPointerException is caught, so
            // the call does nothing. A position beyond the list also ends in the catch.
            if (recommendBanners.size() == 0) {
                return;
            }
            // The first call for a position only records its state and stamps exposureTime,
            // visible or not. Nothing is reported then.
            if (!exposureStates.containsKey(nowPosition)) {
                exposureStates.put(nowPosition, isVisible);
                RecommendBannerInfo recommendBanner = recommendBanners.get(nowPosition);
                if (recommendBanner == null) {
                    return;
                }
                recommendBanner.exposureTime = System.currentTimeMillis();
                recommendBanners.set(nowPosition, recommendBanner);
                return;
            }
            if (exposureStates.size() == 0 || recommendBanners.size() == 0) {
                return;
            }
            // Repeated calls with an unchanged state are ignored.
            if (exposureStates.get(nowPosition) == isVisible) {
                return;
            }
            if (exposureStates.get(nowPosition) != isVisible) {
                if (recommendBanners.size() == 0) {
                    return;
                }
                RecommendBannerInfo recommendBanner = recommendBanners.get(nowPosition);
                if (recommendBanner == null) {
                    return;
                }
                // Example: shown at t = 10,000 ms and hidden at t = 13,500 ms gives a scanTime of
                // 3,500 ms, and then the banner is reported.
                if (exposureStates.get(nowPosition) && !isVisible) {
                    recommendBanner.scanTime =
                            System.currentTimeMillis() - recommendBanner.exposureTime;
                    recommendBanners.set(nowPosition, recommendBanner);
                    reportBannerExposure(recommendBanner, nowPosition);
                } else if (!exposureStates.get(nowPosition) && isVisible) {
                    // A hidden-to-visible change restarts the exposure clock.
                    recommendBanner.exposureTime = System.currentTimeMillis();
                    recommendBanners.set(nowPosition, recommendBanner);
                }
                exposureStates.put(nowPosition, isVisible);
            }
        } catch (Exception e) {

        }
    }


    /**
     * 页面暂停
     *
     * @param param 页面布局管理器
     */
    @Override
    public void pagePause(Object param) {
        // The cast sits outside the try, so a param of another type throws to the caller.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) param;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (recommendBanners == null || recommendBanners.size() == 0) {
                return;
            }
            // Layout positions are used directly as indices into recommendBanners.
            int start = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = start; i <= end; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                int orientation = linearLayoutManager.getOrientation();
                boolean visible = false;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // When the first visible position is 0, no banner is checked and nothing is
                    // reported.
                    if (start != 0) {
                        Rect rect = new Rect();
                        view.getLocalVisibleRect(rect);
                        // Visible means a vertical layout with more than half the measured height
                        // shown. For example, a 300 px item needs a local visible rect of at least
                        // 151 px, and a horizontal layout never counts as visible.
                        if (orientation == LinearLayoutManager.VERTICAL &&
                                (rect.height() > view.getMeasuredHeight() / 2)) {
                            visible = true;
                        }
                        RecommendBannerInfo recommendBanner = recommendBanners.get(i);
                        if (recommendBanner == null) {
                            continue;
                        }
                        long timeDiff = System.currentTimeMillis() - recommendBanner.exposureTime;
                        // A banner is reported only after at least 1000 ms since its exposureTime.
                        // exposureStates is not updated here.
                        if (visible && timeDiff >= 1000) {
                            reportBannerExposure(recommendBanner, i);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 页面重新打开
     *
     * @param param 页面布局管理器
     */
    @Override
    public void pageResume(Object param) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) param;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (recommendBanners == null || recommendBanners.size() == 0) {
                return;
            }
            int start = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = start; i <= end; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                int orientation = linearLayoutManager.getOrientation();
                boolean visible = false;
                // Unlike pagePause, this has no check on the first position, so position 0 is
                // included.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    view.getLocalVisibleRect(rect);
                    if (orientation == LinearLayoutManager.VERTICAL &&
                            (rect.height() > view.getMeasuredHeight() / 2)) {
                        visible = true;
                    }
                    RecommendBannerInfo recommendBanner = recommendBanners.get(i);
                    if (recommendBanner == null) {
                        continue;
                    }
                    // Resetting exposureTime keeps the paused interval out of both the one-second
                    // check and scanTime.
                    if (visible) {
                        recommendBanner.exposureTime = System.currentTimeMillis();
                    }
                }
            }
        } catch (Exception e) {

        }

    }
}
