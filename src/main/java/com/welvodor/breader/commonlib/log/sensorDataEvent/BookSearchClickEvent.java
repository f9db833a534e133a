/*
 * Sends six kinds of search-page click events. Each has its own static method, which sets the
 * event name, the fields that click needs and the same fixed page-name literal before calling
 * track. Fields a method does not set keep their defaults; for example, elementPosition stays 0
 * outside hot-search clicks.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookSearchClickEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_element_position")
    private int elementPosition;

    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    @Expose
    @SerializedName("lw_book_name")
    private String bookName;


    @Expose
    @SerializedName("lw_search_word")
    private String searchWord;

    protected BookSearchClickEvent(String eventName) {
        super(eventName);
    }


    /**
     * Only this tracker fills elementPosition, and it sends bookId and bookName with no search
     * word.
     */
    public static void trackHotSearchClickEvent(int elementPosition,String bookId,String bookName) {
        BookSearchClickEvent event = new BookSearchClickEvent("HotSearchClick");
        event.elementPosition = elementPosition;
        event.bookId = bookId;
        event.bookName = bookName;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }

    /**
     * The only tracker that fills pageElementName.
     */
    public static void trackSearchBtnClickEvent(String searchWord,String pageElementName) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchBtnClick");
        event.searchWord = searchWord;
        event.pageElementName = pageElementName;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }

    public static void trackSearchHistoryClickEvent(String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchHistoryClick");
        event.searchWord = searchWord;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }

    public static void trackSearchKeywordClickEvent(String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("HotKeywordSearchClick");
        event.searchWord = searchWord;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }

    /**
     * Relevance clicks and result clicks carry the same three values and differ only in event
     * name.
     */
    public static void trackSearchRelevanceClickEvent(String bookId,String bookName,String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchRelevanceClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.searchWord = searchWord;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }

    public static void trackSearchResultClickEvent(String bookId,String bookName,String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchResultClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.searchWord = searchWord;
        event.pageName = "\u641c\u7d22\u9875\u9762";
        event.track();
    }
}
