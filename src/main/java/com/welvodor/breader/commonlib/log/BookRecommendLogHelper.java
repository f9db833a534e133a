/*
 * Decides when an item of a recommended-book list counts as exposed and hands each such item to
 * BookRecommendLogInfoHelper. The caller injects the list, then reports positions as they appear.
 * exposeMap remembers, for each position, whether its last report came while scrolling, and that
 * memory decides whether a repeat report logs again.
 */
package com.welvodor.breader.commonlib.log;

import com.welvodor.breader.commonlib.model.read.BookRecommend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书本打点helper
 */
public class BookRecommendLogHelper {
    private List<BookRecommend.RecomdBookInfo> mRecomdBookInfoList = new ArrayList<>();
    /**
     * Maps a position to the isScroll value of its latest report. It is not cleared when a new
     * list is injected, so positions seen before keep their state.
     */
    private HashMap<Integer, Boolean> exposeMap = new HashMap<>();

    /**
     * <p>书本曝光
     *
     * @param position 位置
     * @param isScroll 是否滑动
     */
    public void bookRecommendExposure(int position, boolean isScroll) {
        try {
            if (mRecomdBookInfoList.size() == 0) {
                return;
            }
            // The first report of a position always logs. Later reports log only when isScroll
            // turns from false to true. At position 3: (3,false) logs, (3,false) again is ignored,
            // (3,true) logs, (3,false) only updates the map, and (3,true) logs again.
            if (!exposeMap.containsKey(position)) {
                exposeMap.put(position, isScroll);
                BookRecommend.RecomdBookInfo recomdBookInfo = mRecomdBookInfoList.get(position);
                if (recomdBookInfo == null) {
                    return;
                }
                // Stamps the current time on the item object before logging it.
                recomdBookInfo.exposureTime = System.currentTimeMillis();
                mRecomdBookInfoList.set(position, recomdBookInfo);
                BookRecommendLogInfoHelper.getInstance().geneBookRecommendLog(recomdBookInfo, BookRecommendLogInfoHelper.READ_TYPE);
            } else {
                if (exposeMap.size() == 0 || mRecomdBookInfoList.size() == 0) {
                    return;
                }
                if (exposeMap.get(position) == isScroll) { // 滑动行为没有变化
                    return;
                }
                if (exposeMap.get(position) != isScroll && mRecomdBookInfoList.size() != 0) {
                    BookRecommend.RecomdBookInfo recomdBookInfo = mRecomdBookInfoList.get(position);
                    if (recomdBookInfo == null) {
                        return;
                    }
                    // 滑动曝光图书
                    if (!exposeMap.get(position) && isScroll) {
                        recomdBookInfo.exposureTime = System.currentTimeMillis();
                        mRecomdBookInfoList.set(position, recomdBookInfo);
                        BookRecommendLogInfoHelper.getInstance().geneBookRecommendLog(recomdBookInfo, BookRecommendLogInfoHelper.READ_TYPE);
                    }
                    exposeMap.put(position, isScroll);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * <p>注入书籍列表item
     *
     * @param bookRecommendList 书籍列表
     */
    public void injectBookRecommendList(List<BookRecommend.RecomdBookInfo> bookRecommendList) {
        try {
            // A null list makes addAll throw, which is caught. The list stays empty, so later
            // exposure calls return early.
            mRecomdBookInfoList.clear();
            mRecomdBookInfoList.addAll(bookRecommendList);
        } catch (Exception e) {

        }
    }

    public void setUserPath(String userPath) {
        BookRecommendLogInfoHelper.getInstance().setBookRecommendUserPath(userPath);
    }

}
