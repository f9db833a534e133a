package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks how long book items stay visible in lists and reports exposures and clicks through
 * ReadLogger. Each exposure map records, per list index, whether that item was last seen visible.
 */
public class BookExposureTracker {
    private List<BookInfoMore> bookList;
    private HashMap<Integer, Boolean> bookListExposureMap;
    private List<BookInfoMore> bookSubList;
    private HashMap<Integer, Boolean> bookSubExposureMap;
    private ArrayList<ClassifyNewModel.Operation> classifyOperations;
    private final ReadLogger logger;
    private ArrayList<RankingClassifyModel.Operation> rankingOperations;

    /**
     * str becomes the logger's user path. Book lists and maps start empty. The two operation lists
     * stay null until injected.
     */
    public BookExposureTracker(String str) {
        this.bookList = new ArrayList();
        this.bookSubList = new ArrayList();
        this.bookListExposureMap = new HashMap<>();
        this.bookSubExposureMap = new HashMap<>();
        ReadLogger readLogger = new ReadLogger();
        this.logger = readLogger;
        readLogger.setUserPath(str);
    }

    /**
     * Called when an item leaves view, so scanTime must already hold the visible duration in
     * milliseconds. The item's position is overwritten with the list index i.
     */
    private void logExposureEnd(BookInfoMore bookInfoMore, int i) {
        long j = bookInfoMore.scanTime;
        bookInfoMore.position = i;
        // Only report books that stayed visible for at least one second
        if (j >= 1000) {
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                // Every exposure report in this class passes "1"; the click methods pass "2".
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    public void bookClick(BookInfoMore bookInfoMore) {
        this.logger.geneBookInfoLog(bookInfoMore, "2");
    }

    /**
     * Same visibility state machine as bookListExposure, but for bookSubList. Adapter position i
     * is shifted down by one, so positions below 1 are ignored. z is the current visibility; i2 is
     * stored as the position on first sighting.
     */
    public void bookListAssistExposure(int i, boolean z, int i2) {
        if (i >= 1) {
            int i3 = i - 1;
            try {
                // Returning before the map write means a sighting made before data arrives is
                // treated later as a first sighting.
                if (this.bookSubList.size() == 0) {
                    return;
                }
                if (!this.bookSubExposureMap.containsKey(Integer.valueOf(i3))) {
                    // The state is stored before the null check, so a null entry is still marked
                    // as seen.
                    this.bookSubExposureMap.put(Integer.valueOf(i3), Boolean.valueOf(z));
                    BookInfoMore bookInfoMore = this.bookSubList.get(i3);
                    if (bookInfoMore == null) {
                        return;
                    }
                    bookInfoMore.exposureTime = System.currentTimeMillis();
                    bookInfoMore.position = i2;
                    this.bookSubList.set(i3, bookInfoMore);
                } else if (this.bookSubExposureMap.size() == 0 || this.bookSubList.size() == 0 || this.bookSubExposureMap.get(Integer.valueOf(i3)).booleanValue() == z) {
                } else {
                    if (this.bookSubExposureMap.get(Integer.valueOf(i3)).booleanValue() != z) {
                        if (this.bookSubList.size() == 0) {
                            return;
                        }
                        BookInfoMore bookInfoMore2 = this.bookSubList.get(i3);
                        if (bookInfoMore2 == null) {
                            return;
                        }
                        // Visible to hidden: duration is now minus exposureTime. For example,
                        // shown at 10000 ms and hidden at 12500 ms gives 2500, which passes the
                        // one second threshold.
                        if (this.bookSubExposureMap.get(Integer.valueOf(i3)).booleanValue() && !z) {
                            bookInfoMore2.scanTime = System.currentTimeMillis() - bookInfoMore2.exposureTime;
                            this.bookSubList.set(i3, bookInfoMore2);
                            logExposureEnd(bookInfoMore2, i3);
                        } else if (!this.bookSubExposureMap.get(Integer.valueOf(i3)).booleanValue() && z) {
                            bookInfoMore2.exposureTime = System.currentTimeMillis();
                            bookInfoMore2.scanTime = 0L;
                            this.bookSubList.set(i3, bookInfoMore2);
                        }
                        // The next call compares against this new state.
                        this.bookSubExposureMap.put(Integer.valueOf(i3), Boolean.valueOf(z));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Per-index visibility tracking for bookList, where i indexes bookList directly. Otherwise the
     * rules match bookListAssistExposure.
     */
    public void bookListExposure(int i, boolean z, int i2) {
        try {
            if (this.bookList.size() == 0) {
                return;
            }
            if (!this.bookListExposureMap.containsKey(Integer.valueOf(i))) {
                this.bookListExposureMap.put(Integer.valueOf(i), Boolean.valueOf(z));
                BookInfoMore bookInfoMore = this.bookList.get(i);
                if (bookInfoMore == null) {
                    return;
                }
                bookInfoMore.exposureTime = System.currentTimeMillis();
                bookInfoMore.position = i2;
                this.bookList.set(i, bookInfoMore);
            } else if (this.bookListExposureMap.size() != 0 && this.bookList.size() != 0) {
                if (this.bookListExposureMap.get(Integer.valueOf(i)).booleanValue() == z) {
                    return;
                }
                if (this.bookListExposureMap.get(Integer.valueOf(i)).booleanValue() != z) {
                    if (this.bookList.size() == 0) {
                        return;
                    }
                    BookInfoMore bookInfoMore2 = this.bookList.get(i);
                    if (bookInfoMore2 == null) {
                        return;
                    }
                    if (this.bookListExposureMap.get(Integer.valueOf(i)).booleanValue() && !z) {
                        bookInfoMore2.scanTime = System.currentTimeMillis() - bookInfoMore2.exposureTime;
                        this.bookList.set(i, bookInfoMore2);
                        logExposureEnd(bookInfoMore2, i);
                    } else if (!this.bookListExposureMap.get(Integer.valueOf(i)).booleanValue() && z) {
                        bookInfoMore2.exposureTime = System.currentTimeMillis();
                        bookInfoMore2.scanTime = 0L;
                        this.bookList.set(i, bookInfoMore2);
                    }
                    this.bookListExposureMap.put(Integer.valueOf(i), Boolean.valueOf(z));
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Forwarded at once with event code "2"; no visibility threshold applies.
     */
    public void bookPKClick(BookInfoMore bookInfoMore, int i, String str, int i2) {
        this.logger.geneBookInfoPKLog(bookInfoMore, i, str, i2, "2");
    }

    /**
     * Reported only if at least 1000 ms have passed since the operation's exposureTime. A fresh
     * BookInfoMore carries the operation's fields to the logger.
     */
    public void classifyOperationItemClick(RankingClassifyModel.Operation operation) {
        BookInfoMore bookInfoMore = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long j = operation.exposureTime;
        if (currentTimeMillis - j >= 1000) {
            bookInfoMore.scanTime = currentTimeMillis - j;
            bookInfoMore.exposureTime = j;
            bookInfoMore.bookId = operation.bookId;
            bookInfoMore.localScheme = operation.scheme;
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    /**
     * Null or empty input keeps the previous list. The exposure maps are not reset, so indices
     * already seen keep their state.
     */
    public void injectBookList(List<BookInfoMore> list) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            this.bookList.clear();
            this.bookList.addAll(list);
        } catch (Exception unused) {
        }
    }

    public void injectBookSubList(List<BookInfoMore> list) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            this.bookSubList.clear();
            this.bookSubList.addAll(list);
        } catch (Exception unused) {
        }
    }

    /**
     * Clears before copying, so the tracked list mirrors the last argument. Each operation's
     * exposure clock starts at injection time.
     */
    public void injectClassifyOperationList(ArrayList<ClassifyNewModel.Operation> arrayList) {
        if (this.classifyOperations == null) {
            this.classifyOperations = new ArrayList<>();
        }
        this.classifyOperations.clear();
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = arrayList.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (arrayList != null) {
            this.classifyOperations.addAll(arrayList);
        }
    }

    /**
     * Same as injectClassifyOperationList, for ranking operations.
     */
    public void injectOperationList(ArrayList<RankingClassifyModel.Operation> arrayList) {
        if (this.rankingOperations == null) {
            this.rankingOperations = new ArrayList<>();
        }
        this.rankingOperations.clear();
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = arrayList.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (arrayList != null) {
            this.rankingOperations.addAll(arrayList);
        }
    }

    /**
     * Reports every operation shown for at least 1000 ms, then every visible row that passes the
     * size check. Operation clocks are not reset here; onBookResume restamps them.
     */
    public void onBookPause(LinearLayoutManager linearLayoutManager) {
        ArrayList<RankingClassifyModel.Operation> arrayList = this.rankingOperations;
        if (arrayList != null && arrayList.size() != 0) {
            int size = this.rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = this.rankingOperations.get(i);
                BookInfoMore bookInfoMore = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long j = operation.exposureTime;
                if (currentTimeMillis - j >= 1000) {
                    bookInfoMore.scanTime = currentTimeMillis - j;
                    bookInfoMore.exposureTime = j;
                    bookInfoMore.bookId = operation.bookId;
                    bookInfoMore.localScheme = operation.scheme;
                    ReadLogger readLogger = this.logger;
                    if (readLogger != null) {
                        readLogger.geneBookInfoLog(bookInfoMore, "1");
                    }
                }
            }
        }
        ArrayList<ClassifyNewModel.Operation> arrayList2 = this.classifyOperations;
        if (arrayList2 != null && arrayList2.size() != 0) {
            int size2 = this.classifyOperations.size();
            for (int i2 = 0; i2 < size2; i2++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i2);
                BookInfoMore bookInfoMore2 = new BookInfoMore();
                long currentTimeMillis2 = System.currentTimeMillis();
                long j2 = operation2.exposureTime;
                if (currentTimeMillis2 - j2 >= 1000) {
                    bookInfoMore2.scanTime = currentTimeMillis2 - j2;
                    bookInfoMore2.exposureTime = j2;
                    bookInfoMore2.bookId = operation2.bookId;
                    bookInfoMore2.localScheme = operation2.scheme;
                    ReadLogger readLogger2 = this.logger;
                    if (readLogger2 != null) {
                        readLogger2.geneBookInfoLog(bookInfoMore2, "1");
                    }
                }
            }
        }
        if (linearLayoutManager == null) {
            return;
        }
        try {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                int orientation = linearLayoutManager.getOrientation();
                if (findViewByPosition != null && findViewByPosition.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    findViewByPosition.getGlobalVisibleRect(rect);
                    // Orientation 1 is vertical, and only vertical rows can count here. More than
                    // half the measured height must be on screen: 120 px visible of a 200 px row
                    // passes, since 120 > 100.
                    boolean z = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    // Position 0 reads bookList. Every other position reads bookSubList at the
                    // position minus one, the same shift used in onPause.
                    if (findFirstVisibleItemPosition == 0) {
                        if (this.bookList == null || this.bookList.size() == 0) {
                            // An empty list ends the whole walk, not just this row.
                            return;
                        }
                        BookInfoMore bookInfoMore3 = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore3 != null) {
                            long currentTimeMillis3 = System.currentTimeMillis() - bookInfoMore3.exposureTime;
                            if (z && currentTimeMillis3 >= 1000) {
                                if (this.logger != null) {
                                    // scanTime holds the duration up to the pause. The exposure
                                    // maps are not touched.
                                    bookInfoMore3.scanTime = currentTimeMillis3;
                                    this.logger.geneBookInfoLog(bookInfoMore3, "1");
                                }
                            }
                        }
                    } else if (this.bookSubList == null || this.bookSubList.size() == 0) {
                        return;
                    } else {
                        BookInfoMore bookInfoMore4 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore4 != null) {
                            long currentTimeMillis4 = System.currentTimeMillis() - bookInfoMore4.exposureTime;
                            if (z && currentTimeMillis4 >= 1000) {
                                if (this.logger != null) {
                                    bookInfoMore4.scanTime = currentTimeMillis4;
                                    this.logger.geneBookInfoLog(bookInfoMore4, "1");
                                }
                            }
                        }
                    }
                }
                findFirstVisibleItemPosition++;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Restarts timing for all operations and for every visible row that passes the half-height
     * check, so time spent paused is not counted.
     */
    public void onBookResume(LinearLayoutManager linearLayoutManager) {
        ArrayList<RankingClassifyModel.Operation> arrayList = this.rankingOperations;
        if (arrayList != null && arrayList.size() != 0) {
            int size = this.rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = this.rankingOperations.get(i);
                operation.scanTime = 0L;
                operation.exposureTime = System.currentTimeMillis();
                this.rankingOperations.set(i, operation);
            }
        }
        ArrayList<ClassifyNewModel.Operation> arrayList2 = this.classifyOperations;
        if (arrayList2 != null && arrayList2.size() != 0) {
            int size2 = this.classifyOperations.size();
            for (int i2 = 0; i2 < size2; i2++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i2);
                operation2.scanTime = 0L;
                operation2.exposureTime = System.currentTimeMillis();
                this.classifyOperations.set(i2, operation2);
            }
        }
        if (linearLayoutManager == null) {
            return;
        }
        try {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                int orientation = linearLayoutManager.getOrientation();
                if (findViewByPosition != null && findViewByPosition.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    findViewByPosition.getGlobalVisibleRect(rect);
                    boolean z = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    if (findFirstVisibleItemPosition == 0) {
                        if (this.bookList == null || this.bookList.size() == 0) {
                            return;
                        }
                        BookInfoMore bookInfoMore = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore != null && z) {
                            bookInfoMore.exposureTime = System.currentTimeMillis();
                            bookInfoMore.scanTime = 0L;
                        }
                    } else if (this.bookSubList == null || this.bookSubList.size() == 0) {
                        return;
                    } else {
                        BookInfoMore bookInfoMore2 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore2 != null && z) {
                            bookInfoMore2.exposureTime = System.currentTimeMillis();
                            bookInfoMore2.scanTime = 0L;
                        }
                    }
                }
                findFirstVisibleItemPosition++;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Pause variant in which every logged book takes the caller's i as its position. Sub list
     * items are read at position minus one, and horizontal layouts are checked too.
     */
    public void onPause(LinearLayoutManager linearLayoutManager, int i) {
        ArrayList<RankingClassifyModel.Operation> arrayList = this.rankingOperations;
        if (arrayList != null && arrayList.size() != 0) {
            int size = this.rankingOperations.size();
            for (int i2 = 0; i2 < size; i2++) {
                RankingClassifyModel.Operation operation = this.rankingOperations.get(i2);
                BookInfoMore bookInfoMore = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long j = operation.exposureTime;
                if (currentTimeMillis - j >= 1000) {
                    bookInfoMore.scanTime = currentTimeMillis - j;
                    bookInfoMore.exposureTime = j;
                    bookInfoMore.bookId = operation.bookId;
                    bookInfoMore.localScheme = operation.scheme;
                    ReadLogger readLogger = this.logger;
                    if (readLogger != null) {
                        readLogger.geneBookInfoLog(bookInfoMore, "1");
                    }
                }
            }
        }
        ArrayList<ClassifyNewModel.Operation> arrayList2 = this.classifyOperations;
        if (arrayList2 != null && arrayList2.size() != 0) {
            int size2 = this.classifyOperations.size();
            for (int i3 = 0; i3 < size2; i3++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i3);
                BookInfoMore bookInfoMore2 = new BookInfoMore();
                long currentTimeMillis2 = System.currentTimeMillis();
                long j2 = operation2.exposureTime;
                if (currentTimeMillis2 - j2 >= 1000) {
                    bookInfoMore2.scanTime = currentTimeMillis2 - j2;
                    bookInfoMore2.exposureTime = j2;
                    bookInfoMore2.bookId = operation2.bookId;
                    bookInfoMore2.localScheme = operation2.scheme;
                    ReadLogger readLogger2 = this.logger;
                    if (readLogger2 != null) {
                        readLogger2.geneBookInfoLog(bookInfoMore2, "1");
                    }
                }
            }
        }
        if (linearLayoutManager == null) {
            return;
        }
        try {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                int orientation = linearLayoutManager.getOrientation();
                // getGlobalVisibleRect returns false when no part of the view is on screen; such
                // rows are skipped.
                if (findViewByPosition != null && findViewByPosition.getVisibility() == View.VISIBLE && findViewByPosition.getGlobalVisibleRect(new Rect())) {
                    Rect rect = new Rect();
                    boolean globalVisibleRect = findViewByPosition.getGlobalVisibleRect(rect);
                    boolean z = false;
                    boolean z2 = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    // Orientation 0 is horizontal: more than half the measured width must be
                    // visible.
                    if (orientation == LinearLayoutManager.HORIZONTAL && rect.width() > findViewByPosition.getMeasuredWidth() / 2) {
                        z = true;
                    }
                    boolean z3 = z || z2;
                    if (findFirstVisibleItemPosition == 0) {
                        if (this.bookList == null || this.bookList.size() == 0) {
                            return;
                        }
                        if (this.bookList.size() == findFirstVisibleItemPosition) {
                            return;
                        }
                        BookInfoMore bookInfoMore3 = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore3 != null) {
                            long currentTimeMillis3 = System.currentTimeMillis() - bookInfoMore3.exposureTime;
                            if (globalVisibleRect && z3 && currentTimeMillis3 >= 1000 && this.logger != null) {
                                bookInfoMore3.scanTime = currentTimeMillis3;
                                bookInfoMore3.position = i;
                                this.logger.geneBookInfoLog(bookInfoMore3, "1");
                            }
                        }
                    } else if (findFirstVisibleItemPosition >= 1) {
                        if (this.bookSubList == null || this.bookSubList.size() == 0) {
                            return;
                        }
                        // The sub list index is the adapter position minus one, matching
                        // bookListAssistExposure.
                        BookInfoMore bookInfoMore4 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore4 != null) {
                            long currentTimeMillis4 = System.currentTimeMillis() - bookInfoMore4.exposureTime;
                            if (globalVisibleRect && z3 && currentTimeMillis4 >= 1000 && this.logger != null) {
                                bookInfoMore4.scanTime = currentTimeMillis4;
                                bookInfoMore4.position = i;
                                this.logger.geneBookInfoLog(bookInfoMore4, "1");
                            }
                        }
                    }
                }
                findFirstVisibleItemPosition++;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Same one second rule as classifyOperationItemClick, for ClassifyNewModel operations.
     */
    public void operationItemClick(ClassifyNewModel.Operation operation) {
        BookInfoMore bookInfoMore = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long j = operation.exposureTime;
        if (currentTimeMillis - j >= 1000) {
            bookInfoMore.scanTime = currentTimeMillis - j;
            bookInfoMore.exposureTime = j;
            bookInfoMore.bookId = operation.bookId;
            bookInfoMore.localScheme = operation.scheme;
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    /**
     * Empties every list and exposure map so a later inject starts fresh. The operation lists stay
     * allocated.
     */
    public void releaseData() {
        if (this.bookList.size() > 0) {
            this.bookList.clear();
        }
        if (this.bookSubList.size() > 0) {
            this.bookSubList.clear();
        }
        ArrayList<ClassifyNewModel.Operation> arrayList = this.classifyOperations;
        if (arrayList != null && arrayList.size() > 0) {
            this.classifyOperations.clear();
        }
        ArrayList<RankingClassifyModel.Operation> arrayList2 = this.rankingOperations;
        if (arrayList2 != null && arrayList2.size() > 0) {
            this.rankingOperations.clear();
        }
        HashMap<Integer, Boolean> hashMap = this.bookListExposureMap;
        if (hashMap != null && hashMap.size() > 0) {
            this.bookListExposureMap.clear();
        }
        HashMap<Integer, Boolean> hashMap2 = this.bookSubExposureMap;
        if (hashMap2 == null || hashMap2.size() <= 0) {
            return;
        }
        this.bookSubExposureMap.clear();
    }

    /**
     * Changes the user path on the existing logger rather than creating a new one.
     */
    public void updateUserPath(String str) {
        this.logger.setUserPath(str);
    }
}
