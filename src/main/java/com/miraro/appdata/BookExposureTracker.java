/*
 * Times how long book and operation items stay on screen and reports them through one ReadLogger,
 * with event "1" for an exposure and "2" for a click. Books sit in bookList and bookSubList, each
 * paired with a map from index to last seen visibility. A change from visible to hidden closes a
 * span and logs it if it lasted 1000 ms or more. Operations are timed from injection or
 * onBookResume and logged at pause or item click. Lists must be injected first, since calls on
 * empty lists record nothing; releaseData empties all state.
 */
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

public class BookExposureTracker {
    private List<BookInfoMore> bookList;
    /**
     * Maps a bookList index to the visibility seen on the last call. A missing key means the index
     * has not been reported since the last releaseData, so the next call starts its span.
     */
    private HashMap<Integer, Boolean> bookListExposureMap;
    private List<BookInfoMore> bookSubList;
    /**
     * Same as bookListExposureMap, but keyed by bookSubList index, which is the adapter position
     * minus one.
     */
    private HashMap<Integer, Boolean> bookSubExposureMap;
    /**
     * Null until the first injectClassifyOperationList call. Each entry's exposureTime marks the
     * start of its current timed span; it is set at injection and reset by onBookResume.
     */
    private ArrayList<ClassifyNewModel.Operation> classifyOperations;
    private final ReadLogger logger;
    /**
     * Same rules as classifyOperations, for RankingClassifyModel items filled by
     * injectOperationList.
     */
    private ArrayList<RankingClassifyModel.Operation> rankingOperations;

    /**
     * userPath becomes the logger's user path. Book lists and maps start empty. The two operation
     * lists stay null until injected.
     */
    public BookExposureTracker(String userPath) {
        this.bookList = new ArrayList();
        this.bookSubList = new ArrayList();
        this.bookListExposureMap = new HashMap<>();
        this.bookSubExposureMap = new HashMap<>();
        // The logger is final and assigned only here; updateUserPath later changes its path but
        // never replaces it.
        ReadLogger readLogger = new ReadLogger();
        this.logger = readLogger;
        readLogger.setUserPath(userPath);
    }

    /**
     * Called when an item leaves view, so scanTime must already hold the visible duration in
     * milliseconds. The item's position is overwritten with the list index.
     */
    private void logExposureEnd(BookInfoMore bookInfoMore, int index) {
        long scanTime = bookInfoMore.scanTime;
        // Because this runs before the threshold check, an item hidden after only 600 ms still
        // loses the modelPosition stored on first sighting.
        bookInfoMore.position = index;
        // Only report books that stayed visible for at least one second
        if (scanTime >= 1000) {
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    /**
     * Logs event "2" straight away, with no visibility or duration check.
     */
    public void bookClick(BookInfoMore bookInfoMore) {
        this.logger.geneBookInfoLog(bookInfoMore, "2");
    }

    /**
     * Same visibility state machine as bookListExposure, but for bookSubList. The adapter position
     * is shifted down by one, so positions below 1 are ignored. visible is the current visibility;
     * modelPosition is stored as the position on first sighting.
     */
    public void bookListAssistExposure(int position, boolean visible, int modelPosition) {
        // Adapter position 0 belongs to bookList, so only positions from 1 up reach bookSubList;
        // position 3 maps to index 2.
        if (position >= 1) {
            int index = position - 1;
            try {
                // Calls made before injectBookSubList leave no trace in the map, so the first call
                // after injection counts as a first sighting.
                if (this.bookSubList.size() == 0) {
                    return;
                }
                // On first sighting the visibility is stored and the timer starts even when
                // visible is false. The map entry is written before the item is fetched, so an
                // index past the end of bookSubList is still marked before get throws into the
                // catch.
                if (!this.bookSubExposureMap.containsKey(Integer.valueOf(index))) {
                    this.bookSubExposureMap.put(Integer.valueOf(index), Boolean.valueOf(visible));
                    BookInfoMore bookInfoMore = this.bookSubList.get(index);
                    if (bookInfoMore == null) {
                        return;
                    }
                    bookInfoMore.exposureTime = System.currentTimeMillis();
                    bookInfoMore.position = modelPosition;
                    this.bookSubList.set(index, bookInfoMore);
                } else if (this.bookSubExposureMap.size() == 0 || this.bookSubList.size() == 0 || this.bookSubExposureMap.get(Integer.valueOf(index)).booleanValue() == visible) {
                } else {
                    // Reached only when the stored visibility differs from visible, so a repeat of
                    // the same state never touches the timer.
                    if (this.bookSubExposureMap.get(Integer.valueOf(index)).booleanValue() != visible) {
                        if (this.bookSubList.size() == 0) {
                            return;
                        }
                        BookInfoMore bookInfoMore2 = this.bookSubList.get(index);
                        if (bookInfoMore2 == null) {
                            return;
                        }
                        if (this.bookSubExposureMap.get(Integer.valueOf(index)).booleanValue() && !visible) {
                            // Visible to hidden closes the span: exposureTime 10000 and now 12500
                            // give scanTime 2500, which logExposureEnd reports because it is at
                            // least 1000.
                            bookInfoMore2.scanTime = System.currentTimeMillis() - bookInfoMore2.exposureTime;
                            this.bookSubList.set(index, bookInfoMore2);
                            logExposureEnd(bookInfoMore2, index);
                        } else if (!this.bookSubExposureMap.get(Integer.valueOf(index)).booleanValue() && visible) {
                            // Hidden to visible opens a new span; clearing scanTime drops the
                            // duration of the previous one.
                            bookInfoMore2.exposureTime = System.currentTimeMillis();
                            bookInfoMore2.scanTime = 0L;
                            this.bookSubList.set(index, bookInfoMore2);
                        }
                        // Stored last, so the next call compares against this state.
                        this.bookSubExposureMap.put(Integer.valueOf(index), Boolean.valueOf(visible));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Per-index visibility tracking for bookList, where position indexes bookList directly.
     * Otherwise the rules match bookListAssistExposure.
     */
    public void bookListExposure(int position, boolean visible, int modelPosition) {
        // Any exception, such as a position outside bookList, is swallowed by the catch at the
        // end, leaving in place any map entry already written.
        try {
            if (this.bookList.size() == 0) {
                return;
            }
            // A position not yet in the map is recorded with its current visibility and stamped
            // with the current time, and modelPosition is kept as the item's position.
            if (!this.bookListExposureMap.containsKey(Integer.valueOf(position))) {
                this.bookListExposureMap.put(Integer.valueOf(position), Boolean.valueOf(visible));
                BookInfoMore bookInfoMore = this.bookList.get(position);
                if (bookInfoMore == null) {
                    return;
                }
                bookInfoMore.exposureTime = System.currentTimeMillis();
                bookInfoMore.position = modelPosition;
                this.bookList.set(position, bookInfoMore);
            } else if (this.bookListExposureMap.size() != 0 && this.bookList.size() != 0) {
                // The same visibility as last time means no transition, so nothing changes.
                if (this.bookListExposureMap.get(Integer.valueOf(position)).booleanValue() == visible) {
                    return;
                }
                if (this.bookListExposureMap.get(Integer.valueOf(position)).booleanValue() != visible) {
                    if (this.bookList.size() == 0) {
                        return;
                    }
                    BookInfoMore bookInfoMore2 = this.bookList.get(position);
                    if (bookInfoMore2 == null) {
                        return;
                    }
                    // Visible to hidden: scanTime becomes the span length, and logExposureEnd
                    // applies the 1000 ms rule to decide whether it is logged.
                    if (this.bookListExposureMap.get(Integer.valueOf(position)).booleanValue() && !visible) {
                        bookInfoMore2.scanTime = System.currentTimeMillis() - bookInfoMore2.exposureTime;
                        this.bookList.set(position, bookInfoMore2);
                        logExposureEnd(bookInfoMore2, position);
                    } else if (!this.bookListExposureMap.get(Integer.valueOf(position)).booleanValue() && visible) {
                        bookInfoMore2.exposureTime = System.currentTimeMillis();
                        bookInfoMore2.scanTime = 0L;
                        this.bookList.set(position, bookInfoMore2);
                    }
                    this.bookListExposureMap.put(Integer.valueOf(position), Boolean.valueOf(visible));
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Forwards to the logger's PK variant with event "2"; position, str and i2 are passed through
     * unchanged.
     */
    public void bookPKClick(BookInfoMore bookInfoMore, int position, String str, int i2) {
        this.logger.geneBookInfoPKLog(bookInfoMore, position, str, i2, "2");
    }

    /**
     * Logs an exposure event "1", not a click, for a RankingClassifyModel operation. The event is
     * built into a fresh BookInfoMore that carries only the times, id and scheme. Example:
     * exposureTime 5000 and now 7200 give scanTime 2200, which is logged; at 5900 nothing is. The
     * operation's exposureTime is not reset, so a second call logs a longer span from the same
     * start.
     */
    public void classifyOperationItemClick(RankingClassifyModel.Operation operation) {
        BookInfoMore bookInfoMore = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long exposureTime = operation.exposureTime;
        if (currentTimeMillis - exposureTime >= 1000) {
            bookInfoMore.scanTime = currentTimeMillis - exposureTime;
            bookInfoMore.exposureTime = exposureTime;
            bookInfoMore.bookId = operation.bookId;
            bookInfoMore.localScheme = operation.scheme;
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    /**
     * A null or empty argument keeps the current list; otherwise its elements replace the old
     * ones. The visibility map is left as is, so indexes seen before keep their stored state
     * against the new items.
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

    /**
     * Same rules as injectBookList, applied to bookSubList; its map is likewise kept.
     */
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
     * Unlike the book injects, null or an empty list clears the stored operations. Every incoming
     * operation is stamped with the current time, which also changes the caller's objects because
     * the same references are then stored.
     */
    public void injectClassifyOperationList(ArrayList<ClassifyNewModel.Operation> operations) {
        if (this.classifyOperations == null) {
            this.classifyOperations = new ArrayList<>();
        }
        this.classifyOperations.clear();
        if (operations != null && operations.size() > 0) {
            int size = operations.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = operations.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operations != null) {
            this.classifyOperations.addAll(operations);
        }
    }

    /**
     * RankingClassifyModel counterpart of injectClassifyOperationList, with the same clearing and
     * stamping.
     */
    public void injectOperationList(ArrayList<RankingClassifyModel.Operation> operations) {
        if (this.rankingOperations == null) {
            this.rankingOperations = new ArrayList<>();
        }
        this.rankingOperations.clear();
        if (operations != null && operations.size() > 0) {
            int size = operations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = operations.get(i);
                operation.exposureTime = System.currentTimeMillis();
            }
        }
        if (operations != null) {
            this.rankingOperations.addAll(operations);
        }
    }

    /**
     * Reports spans without closing them. Every operation at least 1000 ms past its exposureTime
     * is logged, then each half visible row of a vertical layout is logged if its book has been
     * exposed for 1000 ms or more. No exposureTime is changed, so a second pause without
     * onBookResume logs longer spans from the same start.
     */
    public void onBookPause(LinearLayoutManager linearLayoutManager) {
        ArrayList<RankingClassifyModel.Operation> arrayList = this.rankingOperations;
        if (arrayList != null && arrayList.size() != 0) {
            int size = this.rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = this.rankingOperations.get(i);
                BookInfoMore bookInfoMore = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                // Example: an operation injected at 20000 and paused at 20800 gives 800 and is
                // skipped.
                if (currentTimeMillis - exposureTime >= 1000) {
                    bookInfoMore.scanTime = currentTimeMillis - exposureTime;
                    bookInfoMore.exposureTime = exposureTime;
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
            for (int i = 0; i < size2; i++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i);
                BookInfoMore bookInfoMore2 = new BookInfoMore();
                long currentTimeMillis2 = System.currentTimeMillis();
                long exposureTime = operation2.exposureTime;
                if (currentTimeMillis2 - exposureTime >= 1000) {
                    bookInfoMore2.scanTime = currentTimeMillis2 - exposureTime;
                    bookInfoMore2.exposureTime = exposureTime;
                    bookInfoMore2.bookId = operation2.bookId;
                    bookInfoMore2.localScheme = operation2.scheme;
                    ReadLogger readLogger2 = this.logger;
                    if (readLogger2 != null) {
                        readLogger2.geneBookInfoLog(bookInfoMore2, "1");
                    }
                }
            }
        }
        // A null layout manager still lets the operation logs above go out; only the row scan is
        // skipped.
        if (linearLayoutManager == null) {
            return;
        }
        try {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Walks each adapter position from the first visible one to the last, inclusive.
            while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                int orientation = linearLayoutManager.getOrientation();
                if (findViewByPosition != null && findViewByPosition.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    findViewByPosition.getGlobalVisibleRect(rect);
                    // Only a vertical layout can pass, so horizontal rows are never logged here.
                    // Example: a measured height of 300 gives 150, so a visible rect 160 high
                    // passes and one 150 high does not.
                    boolean halfVisible = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    // Position 0 reads bookList. Every other position reads bookSubList at the
                    // position minus one, the same shift used in onPause.
                    if (findFirstVisibleItemPosition == 0) {
                        // An empty list ends the whole scan, not just this row.
                        if (this.bookList == null || this.bookList.size() == 0) {
                            return;
                        }
                        BookInfoMore bookInfoMore3 = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore3 != null) {
                            long scanTime = System.currentTimeMillis() - bookInfoMore3.exposureTime;
                            if (halfVisible && scanTime >= 1000) {
                                if (this.logger != null) {
                                    // scanTime is written into the stored item before logging,
                                    // while exposureTime stays, so the next log measures from the
                                    // same start.
                                    bookInfoMore3.scanTime = scanTime;
                                    this.logger.geneBookInfoLog(bookInfoMore3, "1");
                                }
                            }
                        }
                    } else if (this.bookSubList == null || this.bookSubList.size() == 0) {
                        // The same early exit applies when bookSubList is empty, skipping any rows
                        // still left.
                        return;
                    } else {
                        // Adapter position 1 reads index 0. An index past the end throws, and the
                        // catch ends the scan for all later rows.
                        BookInfoMore bookInfoMore4 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore4 != null) {
                            long scanTime = System.currentTimeMillis() - bookInfoMore4.exposureTime;
                            if (halfVisible && scanTime >= 1000) {
                                if (this.logger != null) {
                                    bookInfoMore4.scanTime = scanTime;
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
     * Restarts timing: every operation is stamped with the current time and its scanTime cleared.
     * Each half visible row of a vertical layout gets a fresh exposureTime, while rows that are
     * not half visible keep their old start.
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
            for (int i = 0; i < size2; i++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i);
                operation2.scanTime = 0L;
                operation2.exposureTime = System.currentTimeMillis();
                this.classifyOperations.set(i, operation2);
            }
        }
        // Without a layout manager only the operations are restarted.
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
                    // Same half-height rule as onBookPause, so only vertical layouts restart rows.
                    boolean halfVisible = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    if (findFirstVisibleItemPosition == 0) {
                        if (this.bookList == null || this.bookList.size() == 0) {
                            // As in the pause scans, an empty list stops every later row too.
                            return;
                        }
                        BookInfoMore bookInfoMore = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore != null && halfVisible) {
                            bookInfoMore.exposureTime = System.currentTimeMillis();
                            bookInfoMore.scanTime = 0L;
                        }
                    } else if (this.bookSubList == null || this.bookSubList.size() == 0) {
                        return;
                    } else {
                        BookInfoMore bookInfoMore2 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore2 != null && halfVisible) {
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
     * Pause variant in which every logged book takes the caller's position. Sub list items are
     * read at the adapter position minus one, and horizontal layouts are checked too.
     */
    public void onPause(LinearLayoutManager linearLayoutManager, int position) {
        ArrayList<RankingClassifyModel.Operation> arrayList = this.rankingOperations;
        if (arrayList != null && arrayList.size() != 0) {
            int size = this.rankingOperations.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = this.rankingOperations.get(i);
                BookInfoMore bookInfoMore = new BookInfoMore();
                long currentTimeMillis = System.currentTimeMillis();
                long exposureTime = operation.exposureTime;
                if (currentTimeMillis - exposureTime >= 1000) {
                    bookInfoMore.scanTime = currentTimeMillis - exposureTime;
                    bookInfoMore.exposureTime = exposureTime;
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
            for (int i = 0; i < size2; i++) {
                ClassifyNewModel.Operation operation2 = this.classifyOperations.get(i);
                BookInfoMore bookInfoMore2 = new BookInfoMore();
                long currentTimeMillis2 = System.currentTimeMillis();
                long exposureTime = operation2.exposureTime;
                if (currentTimeMillis2 - exposureTime >= 1000) {
                    bookInfoMore2.scanTime = currentTimeMillis2 - exposureTime;
                    bookInfoMore2.exposureTime = exposureTime;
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
                // This first getGlobalVisibleRect call is used only for its result, so rows wholly
                // off screen are skipped; the call below repeats it to fill rect.
                if (findViewByPosition != null && findViewByPosition.getVisibility() == View.VISIBLE && findViewByPosition.getGlobalVisibleRect(new Rect())) {
                    Rect rect = new Rect();
                    boolean onScreen = findViewByPosition.getGlobalVisibleRect(rect);
                    boolean halfWidthVisible = false;
                    boolean halfHeightVisible = orientation == LinearLayoutManager.VERTICAL && rect.height() > findViewByPosition.getMeasuredHeight() / 2;
                    // The horizontal case applies the same half rule to width: a measured width of
                    // 400 gives 200, so a visible width of 201 passes.
                    if (orientation == LinearLayoutManager.HORIZONTAL && rect.width() > findViewByPosition.getMeasuredWidth() / 2) {
                        halfWidthVisible = true;
                    }
                    boolean halfVisible = halfWidthVisible || halfHeightVisible;
                    if (findFirstVisibleItemPosition == 0) {
                        if (this.bookList == null || this.bookList.size() == 0) {
                            return;
                        }
                        if (this.bookList.size() == findFirstVisibleItemPosition) {
                            return;
                        }
                        BookInfoMore bookInfoMore3 = this.bookList.get(findFirstVisibleItemPosition);
                        if (bookInfoMore3 != null) {
                            long scanTime = System.currentTimeMillis() - bookInfoMore3.exposureTime;
                            if (onScreen && halfVisible && scanTime >= 1000 && this.logger != null) {
                                bookInfoMore3.scanTime = scanTime;
                                bookInfoMore3.position = position;
                                this.logger.geneBookInfoLog(bookInfoMore3, "1");
                            }
                        }
                    } else if (findFirstVisibleItemPosition >= 1) {
                        if (this.bookSubList == null || this.bookSubList.size() == 0) {
                            return;
                        }
                        BookInfoMore bookInfoMore4 = this.bookSubList.get(findFirstVisibleItemPosition - 1);
                        if (bookInfoMore4 != null) {
                            long scanTime = System.currentTimeMillis() - bookInfoMore4.exposureTime;
                            if (onScreen && halfVisible && scanTime >= 1000 && this.logger != null) {
                                bookInfoMore4.scanTime = scanTime;
                                bookInfoMore4.position = position;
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
     * ClassifyNewModel counterpart of classifyOperationItemClick. It logs "1" once the operation
     * has been exposed for at least 1000 ms and leaves its exposureTime as is.
     */
    public void operationItemClick(ClassifyNewModel.Operation operation) {
        BookInfoMore bookInfoMore = new BookInfoMore();
        long currentTimeMillis = System.currentTimeMillis();
        long exposureTime = operation.exposureTime;
        if (currentTimeMillis - exposureTime >= 1000) {
            bookInfoMore.scanTime = currentTimeMillis - exposureTime;
            bookInfoMore.exposureTime = exposureTime;
            bookInfoMore.bookId = operation.bookId;
            bookInfoMore.localScheme = operation.scheme;
            ReadLogger readLogger = this.logger;
            if (readLogger != null) {
                readLogger.geneBookInfoLog(bookInfoMore, "1");
            }
        }
    }

    /**
     * Empties both book lists, both visibility maps and any operation lists. The operation fields
     * stay allocated, and the logger keeps its user path. Afterwards exposure calls return early
     * until lists are injected again, and every index counts as a first sighting.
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
     * Changes the path of the existing logger and leaves all tracked state untouched.
     */
    public void updateUserPath(String userPath) {
        this.logger.setUserPath(userPath);
    }
}
