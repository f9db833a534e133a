/*
 * Tracks how long list items stay on screen and turns those durations into scan and click logs.
 * Book rows arrive through injectData and are timed per adapter position: exposureDataAction
 * stamps exposureTime when a position turns visible, and when it turns hidden it sets scanTime and
 * hands the book to reportScanLog. pagePause and onPause report on-screen rows that are more than
 * half visible, and pageResume restarts the clocks of such rows. Ranking and classify operation
 * slots keep their own exposureTime and are logged through BookInfoLogHelper, on pause only while
 * isTopItemVisible holds. The header flags shift adapter positions to list indexes.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookExposureLogFactory extends BaseLogFactory {
    /**
     * Holds the caller's BookInfo objects themselves, since addAll copies references. The
     * exposureTime and scanTime written here land on the caller's items.
     */
    private List<BookInfo> bookInfoList;
    private final BookInfoLogHelper logger;
    /**
     * Last known visibility per adapter position; a missing key means the position was never
     * reported. injectData keeps these entries and only releaseData clears them.
     */
    private HashMap<Integer, Boolean> exposureStates;
    /**
     * Header flags: topBanner shifts book indexes by one row. In pagePause and pageResume,
     * topScreen or topEditorRecommended shifts by one and both together by two, while onPause
     * honours only topBanner.
     */
    private boolean topBanner;
    private boolean topScreen;
    private boolean topEditorRecommended;
    private ArrayList<RankingClassifyModel.Operation> rankingOperations; // 排行榜运营位的曝光统计
    private ArrayList<ClassifyNewModel.Operation> classifyOperations;// 分类运营位的曝光统计
    /**
     * Sent with every log record and replaceable through setUserPath.
     */
    private String userPath;

    public BookExposureLogFactory(String userPath) {
        bookInfoList = new ArrayList<>();
        exposureStates = new HashMap<>();
        this.userPath = userPath;
        this.logger = new BookInfoLogHelper();
    }

    @Override
    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    @Override
    public void dataExposure(Object o) {
        // no use
    }


    //数据注入
    @Override
    public void injectData(Object o) {
        // o must be a List of BookInfo, because the cast sits outside the try. Null or an empty
        // list returns early and leaves the previous books in place.
        if (o == null) {
            return;
        }
        List<BookInfo> list = (List<BookInfo>) o;
        try {
            if (list.size() == 0) {
                return;
            }
            // A book that replaces another at a tracked position starts its clock now.
            for (int i = 0; i < list.size(); i++) {
                // Items are compared by reference, so the same object at the same index keeps its
                // clock while an equal but new object restarts it. Positions never reported are
                // skipped, because exposureDataAction stamps them on their first report.
                if (exposureStates.containsKey(i) && list.get(i) != null
                        && (i >= bookInfoList.size() || bookInfoList.get(i) != list.get(i))) {
                    list.get(i).exposureTime = System.currentTimeMillis();
                }
            }
            // The list is replaced wholesale while exposureStates is left as is, so states stay
            // tied to positions, not to books.
            bookInfoList.clear();
            bookInfoList.addAll(list);
        } catch (Exception ignored) {

        }

    }



    // 注入数据 ArrayList<RankingClassifyModel.Operation>
    public void injectOperationList(ArrayList<RankingClassifyModel.Operation> operationList) {
        // Each incoming operation gets the current time as its exposureTime before being stored; a
        // null list just empties the stored one.
        if (rankingOperations == null) {
            rankingOperations = new ArrayList<>();
        }
        rankingOperations.clear();
        if (operationList != null && operationList.size() > 0) {
            int listSize = operationList.size();
            for (int i = 0; i < listSize; i++) {
                RankingClassifyModel.Operation operation = operationList.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operationList != null) {
            rankingOperations.addAll(operationList);
        }
    }

    /**
     * Same steps as injectOperationList, for the classify slots.
     */
    public void injectClassifyOperationList(ArrayList<ClassifyNewModel.Operation> operationList) {
        if (classifyOperations == null) {
            classifyOperations = new ArrayList<>();
        }
        classifyOperations.clear();
        if (operationList != null && operationList.size() > 0) {
            int listSize = operationList.size();
            for (int i = 0; i < listSize; i++) {
                ClassifyNewModel.Operation operation = operationList.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operationList != null) {
            classifyOperations.addAll(operationList);
        }
    }


    //数据曝光事件
    @Override
    public void exposureDataAction(boolean isExposure, int position) {
        // Positions index bookInfoList directly, without header offsets. Any exception, such as
        // one from an out-of-range position, is swallowed.
        try {
            if (bookInfoList.size() == 0) {
                return;
            }
            if (!exposureStates.containsKey(position)) {//首次记录该位置的状态
                //当前的状态
                exposureStates.put(position, isExposure);//设置当前的状态
                BookInfo bookInfo = bookInfoList.get(position);
                if (bookInfo == null) {
                    return;
                }
                //生成曝光时间
                bookInfo.exposureTime = System.currentTimeMillis();
                bookInfoList.set(position, bookInfo);

            } else if (exposureStates.size() != 0 && bookInfoList.size() != 0) {
                if (exposureStates.get(position) == isExposure) {
                    return;
                }
                if (exposureStates.get(position) != isExposure) {
                    if (bookInfoList.size() == 0) {
                        return;
                    }
                    BookInfo bookInfo = bookInfoList.get(position);
                    if (bookInfo == null) {
                        return;
                    }
                    // A change from visible to hidden closes a span. For example, exposure at
                    // 10,000 ms and hiding at 12,500 ms give scanTime 2,500, which reportScanLog
                    // accepts; 800 would be dropped.
                    if (exposureStates.get(position) && !isExposure) {
                        bookInfo.scanTime = System.currentTimeMillis() - bookInfo.exposureTime;
                        bookInfoList.set(position, bookInfo);
                        //扫描log上报
                        reportScanLog(bookInfo);
                    } else if (!exposureStates.get(position) && isExposure) {
                        // A change from hidden to visible opens a new span and clears the previous
                        // scanTime.
                        bookInfo.exposureTime = System.currentTimeMillis();
                        bookInfo.scanTime = 0;
                        bookInfoList.set(position, bookInfo);
                    }

                    // The state is stored only after a real change, because a repeated state
                    // returned earlier without touching the clocks.
                    exposureStates.put(position, isExposure);
                }
            }
        } catch (Exception ignored) {
        }
    }



    /**
     * Does the same reporting as pagePause, with its whole body inside one try. It also requires
     * getGlobalVisibleRect to return true, accepts horizontal as well as vertical lists, and
     * applies only the topBanner offset.
     */
    public void onPause(LinearLayoutManager layoutManager) {
        try {
           // The top-item check is done once, before any row is measured, so operation slots are
           // logged only while the banner row shows more than half its height.
           boolean visible = isTopItemVisible(layoutManager);
            if (rankingOperations != null && rankingOperations.size() != 0 && visible) {
                int size = rankingOperations.size();
                for (int i = 0; i < size; i++) {
                    RankingClassifyModel.Operation operation = rankingOperations.get(i);
                    BookInfo localBookInfo = new BookInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Slots exposed for less than 1000 ms are skipped. The logged scanTime is the
                    // elapsed time.
                    if (currentTimeMillis - operation.exposureTime >= 1000L) {
                        localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
                        localBookInfo.exposureTime = operation.exposureTime;
                        localBookInfo.bookId = operation.bookId;
                        localBookInfo.localScheme = operation.scheme;
                        if (logger != null) {
                            logger.geneBookInfoLog(localBookInfo, userPath, "1");
                        }
                    }
                }
            }

            if (classifyOperations != null && classifyOperations.size() != 0 && visible) {
                int size = classifyOperations.size();
                for (int i = 0; i < size; i++) {
                    ClassifyNewModel.Operation operation = classifyOperations.get(i);
                    BookInfo localBookInfo = new BookInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - operation.exposureTime >= 1000L) {
                        localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
                        localBookInfo.exposureTime = operation.exposureTime;
                        localBookInfo.bookId = operation.bookId;
                        localBookInfo.localScheme = operation.scheme;
                        if (logger != null) {
                            logger.geneBookInfoLog(localBookInfo, userPath, "1");
                        }
                    }
                }
            }


            // The operation logs above run even with a null layoutManager, because
            // isTopItemVisible then yields false and the slot loops are skipped.
            if (layoutManager == null) {
                return;
            }
            if (bookInfoList == null || bookInfoList.size() == 0) {
                return;
            }

            //获取第一个可见位置
            int minPosotion = layoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见的位置
            int maxPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = minPosotion; i <= maxPosition; i++) {
                View childAt = layoutManager.findViewByPosition(i);
                int orientation = layoutManager.getOrientation();
                if (childAt == null || childAt.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (childAt.getGlobalVisibleRect(new Rect())) {
                    Rect mRect = new Rect();
                    boolean isVisible = childAt.getGlobalVisibleRect(mRect);
                    // A row counts only if more than half its measured size shows along the scroll
                    // axis. A row 300 px tall needs 151 px visible, since 300 / 2 is 150.
                    boolean visibleVertical = orientation == RecyclerView.VERTICAL && mRect.height() > childAt.getMeasuredHeight() / 2;
                    boolean visibleHorizontal = orientation == RecyclerView.HORIZONTAL && mRect.width() > childAt.getMeasuredWidth() / 2;
                    visible = visibleVertical || visibleHorizontal;
                    // A position equal to the list size ends the whole loop rather than skipping
                    // one row.
                    if (bookInfoList.size() == i) {
                        return;
                    }
                    BookInfo bookInfo;
                    //顶部有banner时，列表位置需要偏移一位
                    if (topBanner) {
                        if (i == 0){
                            continue;
                        }
                        bookInfo = bookInfoList.get(i - 1);
                    } else {
                        bookInfo = bookInfoList.get(i);
                    }
                    if (bookInfo != null) {
                        // scanTime is measured from the last exposureTime and the clock keeps
                        // running afterwards. reportScanLog still drops spans under 1000 ms.
                        long nowScanTime = System.currentTimeMillis() - bookInfo.exposureTime;
                        if (isVisible && visible) {
                            bookInfo.scanTime = nowScanTime;
                            reportScanLog(bookInfo);
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 页面暂停时上报当前可见条目的浏览时长
     *
     * @param o LinearLayoutManager
     */
    @Override
    public void pagePause(Object o) {
        // o must be a LinearLayoutManager or null; any other type throws from this cast, which is
        // outside every try.
        LinearLayoutManager layoutManager = (LinearLayoutManager) o;
        // Operation slots are logged only when isTopItemVisible holds, which needs topBanner set.
        // With topBanner unset, both slot loops are skipped.
        boolean visible = isTopItemVisible(layoutManager);
        if (rankingOperations != null && rankingOperations.size() != 0 && visible) {
            int size = rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = rankingOperations.get(i);
                BookInfo localBookInfo = new BookInfo();
                long currentTimeMillis = System.currentTimeMillis();
                // Each logged record is a fresh BookInfo carrying the slot's id, scheme and times.
                // It is passed with "1" as the last argument, where clicks pass "2".
                if (currentTimeMillis - operation.exposureTime >= 1000L) {
                    localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
                    localBookInfo.exposureTime = operation.exposureTime;
                    localBookInfo.bookId = operation.bookId;
                    localBookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(localBookInfo, userPath, "1");
                    }
                }
            }
        }

        if (classifyOperations != null && classifyOperations.size() != 0 && visible) {
            int size = classifyOperations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = classifyOperations.get(i);
                BookInfo localBookInfo = new BookInfo();
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - operation.exposureTime >= 1000L) {
                    localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
                    localBookInfo.exposureTime = operation.exposureTime;
                    localBookInfo.bookId = operation.bookId;
                    localBookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(localBookInfo, userPath, "1");
                    }
                }
            }
        }

        if (layoutManager == null) {
            return;
        }
        try {
            if (bookInfoList == null || bookInfoList.size() == 0) {
                return;
            }
            //获取第一个可见位置
            int minPosotion = layoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见的位置
            int maxPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = minPosotion; i <= maxPosition; i++) {
                View childAt = layoutManager.findViewByPosition(i);
                int orientation = layoutManager.getOrientation();
                if (childAt == null || childAt.getVisibility() != View.VISIBLE) {
                    continue;
                }
                Rect mRect = new Rect();
                // The boolean result of getGlobalVisibleRect is ignored here. Only the rect height
                // is used, so only vertical lists can count.
                childAt.getGlobalVisibleRect(mRect);
                boolean visibleVertical = orientation == RecyclerView.VERTICAL && mRect.height() > childAt.getMeasuredHeight() / 2;
                visible = visibleVertical;
                BookInfo bookInfo;
                // Header rows map to no book. With topScreen and topEditorRecommended both set,
                // positions 0 and 1 are skipped and position 5 reads book index 3.
                if (topBanner) {
                    if (i == 0){
                        continue;
                    }
                    bookInfo = bookInfoList.get(i - 1);
                } else if (topScreen && topEditorRecommended) {
                    if (i == 0 || i == 1) {
                        continue;
                    }
                    bookInfo = bookInfoList.get(i - 2);
                } else if (topEditorRecommended || topScreen) {
                    if (i == 0) {
                        continue;
                    }
                    bookInfo = bookInfoList.get(i - 1);
                } else {
                    bookInfo = bookInfoList.get(i);
                }

                if (bookInfo != null) {
                    // Clocks are not restarted after the report; pageResume restarts them for
                    // visible rows.
                    long nowScanTime = System.currentTimeMillis() - bookInfo.exposureTime;
                    if (visible) {
                        bookInfo.scanTime = nowScanTime;
                        reportScanLog(bookInfo);
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Restarts timing after a pause. Every operation slot gets a new exposureTime whatever its
     * visibility, and book rows more than half visible vertically get a new exposureTime and
     * scanTime 0. Off-screen rows keep their old times.
     */
    @Override
    public void pageResume(Object o) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) o;
        if (rankingOperations != null && rankingOperations.size() != 0) {
            int listSize = rankingOperations.size();
            for (int i = 0; i < listSize; i++) {
                RankingClassifyModel.Operation operation = rankingOperations.get(i);
                operation.scanTime = 0;
                operation.exposureTime = System.currentTimeMillis();
                rankingOperations.set(i, operation);
            }
        }

        if (classifyOperations != null && classifyOperations.size() != 0) {
            int listSize = classifyOperations.size();
            for (int i = 0; i < listSize; i++) {
                ClassifyNewModel.Operation operation = classifyOperations.get(i);
                operation.scanTime = 0;
                operation.exposureTime = System.currentTimeMillis();
                classifyOperations.set(i, operation);
            }
        }

        if (layoutManager == null) {
            return;
        }
        try {
            if (bookInfoList == null || bookInfoList.size() == 0) {
                return;
            }
            int minPosotion = layoutManager.findFirstVisibleItemPosition();
            int maxPosition = layoutManager.findLastVisibleItemPosition();
            for (int k = minPosotion; k <= maxPosition; k++) {
                View childAt = layoutManager.findViewByPosition(k);
                int orientation = layoutManager.getOrientation();
                if (childAt == null || childAt.getVisibility() != View.VISIBLE) {
                    continue;
                }
                Rect mRect = new Rect();
                childAt.getGlobalVisibleRect(mRect);
                boolean visibleVertical = orientation == RecyclerView.VERTICAL && mRect.height() > childAt.getMeasuredHeight() / 2;
                boolean visible = visibleVertical;
                // Header rows shift the data index the same way as in pagePause.
                int offset = topBanner ? 1 : (topScreen && topEditorRecommended ? 2 : (topEditorRecommended || topScreen ? 1 : 0));
                // Positions inside the header rows have no book behind them.
                if (k < offset) {
                    continue;
                }
                BookInfo localBookInfo = bookInfoList.get(k - offset);
                if (localBookInfo != null && (visible)) {
                    //设置曝光开始时间 和扫描开始时间
                    localBookInfo.exposureTime = System.currentTimeMillis();
                    localBookInfo.scanTime = 0;
                }
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * 释放数据
     */
    public void releaseData() {
        // Empties the book list, both operation lists and the visibility states. userPath and the
        // header flags are kept.
        if (bookInfoList.size() > 0) {
            bookInfoList.clear();
        }

        if (classifyOperations != null && classifyOperations.size() > 0) {
            classifyOperations.clear();
        }

        if (rankingOperations != null && rankingOperations.size() > 0) {
            rankingOperations.clear();
        }

        if (exposureStates != null && exposureStates.size() > 0) {
            exposureStates.clear();
        }
    }

    public void setTopBannerList(boolean topBannerList) {
        this.topBanner = topBannerList;
    }

    public void setTopEditorRecommendedList(boolean topEditorRecommended) {
        this.topEditorRecommended = topEditorRecommended;
    }

    public void setTopScreenList(boolean topScreen) {
        this.topScreen = topScreen;
    }

    /**
     * o must be a BookInfo. A click log is written only when reportInfo has entries; the map is
     * turned into JSON text through a second JSONObject pass. A JSON error is printed and produces
     * no log.
     */
    @Override
    public void dataClick(Object o) {
        try {
            BookInfo bookInfo = (BookInfo) o;
            long clickT = System.currentTimeMillis();
            CommonLogBean logBean = new CommonLogBean();
            logBean.clickTime = clickT;
            Map<String, Object> reportInfo = bookInfo.reportInfo;
            if (reportInfo == null || reportInfo.size() <= 0) {
                return;
            }
            JSONObject json = new JSONObject(new JSONObject(reportInfo).toString());
            logBean.reportInfo = json.toString();
            FormatLogHelper.getInstance().geneLog(logBean, "2", userPath, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分类运营位的点击统计
     * @param operation 数据
     */
    public void operationItemClick(ClassifyNewModel.Operation operation) {
        // A click arriving under 1000 ms after the slot's exposureTime is not logged. Otherwise
        // the elapsed time is sent as scanTime with "2" as the last argument; exposure at 5,000 ms
        // and a click at 7,200 ms give scanTime 2,200.
        final BookInfo localBookInfo = new BookInfo();
        long currentTimeMillis = System.currentTimeMillis();
        final long exposureTime = operation.exposureTime;
        if (currentTimeMillis - exposureTime >= 1000L) {
            localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
            localBookInfo.exposureTime = exposureTime;
            localBookInfo.bookId = operation.bookId;
            localBookInfo.localScheme = operation.scheme;
            if (logger != null) {
                logger.geneBookInfoLog(localBookInfo, userPath, "2");
            }
        }
    }

    /**
     * 排行榜运营位的点击统计
     * @param operation 数据
     */
    public void classifyOperationItemClick(RankingClassifyModel.Operation operation) {
        // Applies the same rule as operationItemClick to a ranking slot.
        final BookInfo localBookInfo = new BookInfo();
        long currentTimeMillis = System.currentTimeMillis();
        final long exposureTime = operation.exposureTime;
        if (currentTimeMillis - exposureTime >= 1000L) {
            localBookInfo.scanTime = currentTimeMillis - operation.exposureTime;
            localBookInfo.exposureTime = exposureTime;
            localBookInfo.bookId = operation.bookId;
            localBookInfo.localScheme = operation.scheme;
            if (logger != null) {
                logger.geneBookInfoLog(localBookInfo, userPath, "2");
            }
        }
    }

    /**
     * Durations under 1000 ms are dropped. A null reportInfo produces no scan log.
     */
    private void reportScanLog(BookInfo bookInfo) {
        if (bookInfo.scanTime >= 1000) {
            //生成一条扫描记录
            try {
                CommonLogBean logBean = new CommonLogBean();
                Map<String, Object> reportInfo = bookInfo.reportInfo;
                if (reportInfo == null) {
                    return;
                }
                logBean.scanTime = bookInfo.scanTime;
                // reportInfo goes out as JSON text next to scanTime. A JSON failure is printed and
                // the record is dropped.
                JSONObject json = new JSONObject(new JSONObject(reportInfo).toString());
                logBean.reportInfo = json.toString();
                FormatLogHelper.getInstance().geneLog(logBean, "2", userPath, "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when topBanner is set and position 0 is the first visible row. Its view
     * must also be present and VISIBLE, getGlobalVisibleRect must report it on screen, the list
     * must be vertical and more than half its height must show. Any exception gives false.
     */
    private boolean isTopItemVisible(LinearLayoutManager layoutManager) {
        try {
            if (topBanner) {
                int minPosotion = layoutManager.findFirstVisibleItemPosition();
                if (minPosotion != 0) {
                    return false;
                }
                View childAt = layoutManager.findViewByPosition(minPosotion);
                int orientation = layoutManager.getOrientation();
                if (childAt == null) {
                    return false;
                }
                if (childAt.getVisibility() != View.VISIBLE) {
                    return false;
                }
                Rect mRect = new Rect();
                boolean hasVisible = childAt.getGlobalVisibleRect(mRect);
                boolean visibleVertical = orientation == RecyclerView.VERTICAL && mRect.height() > childAt.getMeasuredHeight() / 2;
                if (hasVisible && visibleVertical) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
       return false;
    }
}
