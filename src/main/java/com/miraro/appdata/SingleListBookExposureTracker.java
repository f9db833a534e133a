/*
 * Measures how long books and operation slots stay on screen and logs them through ReadLogger, as
 * type "1" for a view lasting at least 1000 ms and type "2" for a book click. Books come from
 * injectBookList and are matched to list positions; bookListExposure stamps exposureTime when a
 * position appears and logs the elapsed time when it stops being visible. Ranking and classify
 * operation slots get a start time on injection and on onBookResume, and onPause and onBookPause
 * log every slot shown 1000 ms or more, then log each visible book. releaseData empties every list
 * and state.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleListBookExposureTracker {

    //book数据
    private List<BookInfoMore> bookList = new ArrayList();
    //每个位置的可见状态
    private HashMap<Integer, Boolean> exposureStates = new HashMap();

    private final ReadLogger logger;
    /**
     * Null until injectOperationList first runs; holds the caller's own operation objects, so
     * restamping exposureTime here also changes them for the caller.
     */
    private ArrayList<RankingClassifyModel.Operation> rankingOperations;
    /**
     * Null until injectClassifyOperationList first runs; filled and restamped the same way as
     * rankingOperations.
     */
    private ArrayList<ClassifyNewModel.Operation> classifyOperations;

    public SingleListBookExposureTracker(String userPath){
        logger = new ReadLogger();
        logger.setUserPath(userPath);
    }

    private void reportScan(BookInfoMore bookInfo, int position) {
        // Only views of at least 1000 ms are logged, e.g. scanTime 1500 is logged and 800 is
        // dropped; position is overwritten with the caller's model position first.
        if (bookInfo.scanTime >= 1000) {
            bookInfo.position = position;
            if (logger != null) {
                logger.geneBookInfoLog(bookInfo, "1");
            }
        }
    }

    public void bookClick(BookInfoMore bookInfo) {
        // Clicks are logged as type "2" with no time threshold and without touching scanTime or
        // position.
        logger.geneBookInfoLog(bookInfo, "2");
    }

    public void bookPKClick(BookInfoMore bookInfo, int position, String pkType, int type) {
        // PK clicks pass position, pkType and type straight to the logger as type "2".
        logger.geneBookInfoPKLog(bookInfo, position, pkType, type, "2");
    }

    public void injectBookList(List<BookInfoMore> bookList) {
        try {
            // A null or empty list leaves the earlier books in place; a non-empty one replaces
            // them all, while exposureStates keeps its old positions.
            if (bookList == null || bookList.size() == 0) {
                return;
            }
            this.bookList.clear();
            this.bookList.addAll(bookList);
        } catch (Exception e) {
        }
    }

    /**
     * position indexes both bookList and exposureStates; modelPosition is only stored on the book
     * for logging.
     */
    public void bookListExposure(int position, boolean scan, int modelPosition) {
        try {
            if (bookList.size() == 0) {
                return;
            }
            // The first report for a position stores its state and stamps exposureTime whatever
            // scan is, and logs nothing; a position past bookList's end throws after the state is
            // stored, and the catch swallows it.
            if (!exposureStates.containsKey(position)) {
                exposureStates.put(position, scan);
                BookInfoMore book = bookList.get(position);
                if (book == null) {
                    return;
                }
                book.exposureTime = System.currentTimeMillis();
                book.position = modelPosition;
                bookList.set(position, book);
                return;
            }

            if (exposureStates.size() == 0
                    || bookList.size() == 0) {
                return;
            }

            // An unchanged state is ignored, so repeated scroll callbacks with the same visibility
            // do nothing.
            if (exposureStates.get(position) == scan) {
                return;
            }

            if (exposureStates.get(position) != scan) {
                if (bookList.size() == 0) {
                    return;
                }
                BookInfoMore book = bookList.get(position);
                if (book == null) {
                    return;
                }

                // Visible to hidden: the time since exposureTime becomes scanTime and reportScan
                // logs it if it reaches 1000 ms, e.g. shown at t=10000 and hidden at t=11500 gives
                // 1500 and a log. Hidden to visible: the clock restarts and scanTime is zeroed.
                if (exposureStates.get(position)
                        && !scan) {
                    book.scanTime = System.currentTimeMillis() - book.exposureTime;
                    bookList.set(position, book);
                    reportScan(book, modelPosition);
                } else if (!exposureStates.get(position)
                        && scan) {
                    book.exposureTime = System.currentTimeMillis();
                    book.scanTime = 0;
                    bookList.set(position, book);
                }
                // Stored last, so the next call compares against this transition.
                exposureStates.put(position, scan);
            }
        } catch (Exception e) {
        }

    }

    //页面不可见时上报曝光时长
    public void onPause(LinearLayoutManager currLayoutManager, int modelPosition) {
        // Every ranking slot is logged, not only those on screen, each as a fresh BookInfoMore
        // carrying the slot's book id, scheme and times.
        if (rankingOperations != null && rankingOperations.size() != 0) {
            int size = rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = rankingOperations.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                long scanTime = currentTimeMillis - exposureTime;
                // The 1000 ms test and the value logged both use the elapsed time since
                // exposureTime.
                if (scanTime >= 1000) {
                    bookInfo.scanTime = scanTime;
                    bookInfo.exposureTime = exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(bookInfo, "1");
                    }
                }
            }
        }

        //分类运营位 pause
        if (classifyOperations != null && classifyOperations.size() != 0) {
            // Classify slots follow the same rule as the ranking slots above.
            int size = classifyOperations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = classifyOperations.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                long scanTime = currentTimeMillis - exposureTime;
                if (scanTime >= 1000) {
                    bookInfo.scanTime = scanTime;
                    bookInfo.exposureTime = exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(bookInfo, "1");
                    }
                }
            }
        }

        // Without a layout manager only operation slots are logged.
        if (currLayoutManager == null) {
            return;
        }

        try {

            if (bookList == null || bookList.size() == 0) {
                return;
            }

            // Only positions the layout manager reports as visible are checked, and they index
            // bookList directly, so adapter positions must line up with the injected list.
            int first = currLayoutManager.findFirstVisibleItemPosition();
            int last = currLayoutManager.findLastVisibleItemPosition();
            View view;
            int orientation;
            boolean verticalVisible;
            boolean horizontalVisible;
            for (int i = first; i <= last; i++) {
                view = currLayoutManager.findViewByPosition(i);
                orientation = currLayoutManager.getOrientation();
                // An item counts as seen when more than half of it is on screen along the list's
                // orientation, e.g. a 200 px tall item in a vertical list needs a visible rect
                // taller than 100 px.
                if (view != null && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect())) {
                    Rect rect = new Rect();
                    boolean globalVisible = view.getGlobalVisibleRect(rect);
                    verticalVisible = orientation == LinearLayoutManager.VERTICAL
                            && rect.height() > view.getMeasuredHeight() / 2;
                    horizontalVisible = orientation == LinearLayoutManager.HORIZONTAL
                            && rect.width() > view.getMeasuredWidth() / 2;

                    // A position equal to bookList's size ends the scan; later positions are not
                    // checked.
                    if (bookList.size() == i) {
                        return;
                    }

                    BookInfoMore book = bookList.get(i);
                    if (book != null) {
                        // exposureTime is not restamped after logging, so another pause before a
                        // resume counts again from the same start.
                        long scanTime = System.currentTimeMillis() - book.exposureTime;
                        if (globalVisible
                                && (verticalVisible || horizontalVisible)
                                && scanTime >= 1000
                                && logger != null) {
                            book.scanTime = scanTime;
                            book.position = modelPosition;
                            logger.geneBookInfoLog(book, "1");
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the clock for every operation slot and for each visible book, so the next pause
     * measures from this resume. Only vertical lists restamp books: in a horizontal list
     * verticalVisible stays false and every book keeps its old start.
     */
    public void onBookResume(LinearLayoutManager currLayoutManager) {

        //开始曝光
        if (rankingOperations != null && rankingOperations.size() != 0) {
            int size = rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = rankingOperations.get(i);
                operation.scanTime = 0;
                operation.exposureTime = System.currentTimeMillis();
                rankingOperations.set(i, operation);
            }
        }

        //分类曝光
        if (classifyOperations != null && classifyOperations.size() != 0) {
            int size = classifyOperations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = classifyOperations.get(i);
                operation.scanTime = 0;
                operation.exposureTime = System.currentTimeMillis();
                classifyOperations.set(i, operation);
            }
        }

        if (currLayoutManager == null) {
            return;
        }

        try {

            if (bookList == null || bookList.size() == 0) {
                return;
            }

            int first = currLayoutManager.findFirstVisibleItemPosition();
            int last = currLayoutManager.findLastVisibleItemPosition();
            View view;
            int orientation;
            int size;
            boolean verticalVisible;
            for (int i = first; i <= last; i++) {
                view = currLayoutManager.findViewByPosition(i);
                orientation = currLayoutManager.getOrientation();
                int height;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    verticalVisible = false;
                    view.getGlobalVisibleRect(rect);
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        height = view.getMeasuredHeight();
                        size = rect.height();
                        if (size > height / 2) {
                            verticalVisible = true;
                        }
                    }
                    // A visible position at or past bookList's end throws, and the catch ends the
                    // loop without restamping the books after it.
                    BookInfoMore book = bookList.get(i);
                    if (book != null && verticalVisible) {
                        book.exposureTime = System.currentTimeMillis();
                        book.scanTime = 0;
                    }
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Logs like onPause, except books count only in a vertical list and keep their stored
     * position; exposureTime is not restamped, so onBookResume must run before the next
     * measurement.
     */
    public void onBookPause(LinearLayoutManager currLayoutManager) {

        //运营位pause
        if (rankingOperations != null && rankingOperations.size() != 0) {
            int size = rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = rankingOperations.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                long scanTime = currentTimeMillis - exposureTime;
                if (scanTime >= 1000) {
                    bookInfo.scanTime = scanTime;
                    bookInfo.exposureTime = exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(bookInfo, "1");
                    }
                }
            }
        }

        //分类运营位 pause
        if (classifyOperations != null && classifyOperations.size() != 0) {
            int size = classifyOperations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = classifyOperations.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                long scanTime = currentTimeMillis - exposureTime;
                if (scanTime >= 1000) {
                    bookInfo.scanTime = scanTime;
                    bookInfo.exposureTime = exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (logger != null) {
                        logger.geneBookInfoLog(bookInfo, "1");
                    }
                }
            }
        }

        if (currLayoutManager == null) {
            return;
        }

        try {

            if (bookList == null || bookList.size() == 0) {
                return;
            }

            int first = currLayoutManager.findFirstVisibleItemPosition();
            int last = currLayoutManager.findLastVisibleItemPosition();
            View view;
            int orientation;
            int size;
            boolean verticalVisible;
            for (int i = first; i <= last; i++) {
                view = currLayoutManager.findViewByPosition(i);
                orientation = currLayoutManager.getOrientation();
                int height;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    verticalVisible = false;
                    view.getGlobalVisibleRect(rect);
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        height = view.getMeasuredHeight();
                        size = rect.height();
                        if (size > height / 2) {
                            verticalVisible = true;
                        }
                    }
                    BookInfoMore book = bookList.get(i);
                    if (book != null) {
                        long scanTime = System.currentTimeMillis() - book.exposureTime;
                        // More than half the item's height must be on screen, e.g. 101 of 200 px
                        // counts and 100 does not.
                        if (verticalVisible
                                && scanTime >= 1000
                                && logger != null) {
                            book.scanTime = scanTime;
                            logger.geneBookInfoLog(book, "1");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Logged as scan type "1", not click "2", using the elapsed time and only when at least
     * 1000 ms have passed since exposure start. A null operation throws to the caller.
     */
    public void classifyOperationItemClick(RankingClassifyModel.Operation operation) {
        //分类item 点击
        BookInfoMore bookInfo = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long exposureTime = operation.exposureTime;
        long scanTime = currentTimeMillis - exposureTime;
        if (scanTime >= 1000) {
            bookInfo.scanTime = scanTime;
            bookInfo.exposureTime = exposureTime;
            bookInfo.bookId = operation.bookId;
            bookInfo.localScheme = operation.scheme;
            if (logger != null) {
                logger.geneBookInfoLog(bookInfo, "1");
            }
        }
    }

    //运营位item开始曝光时间设置
    public void injectOperationList(ArrayList<RankingClassifyModel.Operation> operations) {
        // The list object is reused across calls; each incoming operation gets the current time as
        // exposureTime before being stored, so slots count from injection, and null or an empty
        // list just leaves it empty.
        if (rankingOperations == null) {
            rankingOperations = new ArrayList<>();
        }
        rankingOperations.clear();
        if (operations != null
                && operations.size() > 0) {
            int size = operations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = operations.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operations != null) {
            rankingOperations.addAll(operations);
        }
    }

    //分类运营位曝光开始时间
    public void injectClassifyOperationList(ArrayList<ClassifyNewModel.Operation> operations) {
        // Works like injectOperationList for classify slots; null or an empty list clears the
        // earlier slots.
        if (classifyOperations == null) {
            classifyOperations = new ArrayList<>();
        }
        classifyOperations.clear();
        if (operations != null
                && operations.size() > 0) {
            int size = operations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = operations.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operations != null) {
            classifyOperations.addAll(operations);
        }
    }

    //分类操作位点击事件
    public void operationItemClick(ClassifyNewModel.Operation operation) {
        // A classify slot click is logged as a scan, type "1", only once it has been shown 1000
        // ms, e.g. a click 600 ms after injection logs nothing; a null operation throws to the
        // caller.
        BookInfoMore bookInfo = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long exposureTime = operation.exposureTime;
        long scanTime = currentTimeMillis - exposureTime;
        if (scanTime >= 1000) {
            bookInfo.scanTime = scanTime;
            bookInfo.exposureTime = exposureTime;
            bookInfo.bookId = operation.bookId;
            bookInfo.localScheme = operation.scheme;
            if (logger != null) {
                logger.geneBookInfoLog(bookInfo, "1");
            }
        }
    }

    public void updateUserPath(String userPath){
        // Later logs from this tracker carry the new user path; records already logged keep the
        // old one.
        logger.setUserPath(userPath);

    }

    public void releaseData(){

        // Clears books, slots and visibility states but keeps the logger and the list objects, so
        // the tracker can be reused after new injections.
        if (bookList.size() > 0) {
            bookList.clear();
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


}
