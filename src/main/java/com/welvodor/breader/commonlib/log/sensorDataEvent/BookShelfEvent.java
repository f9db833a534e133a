/*
 * Static helpers report bookshelf actions. Each one builds a new BookShelfEvent under a fixed
 * event name, sets the page name "书架" and at most one detail (a book id or a sign status), then
 * calls track(). Every call creates its own event object, so calls share no state.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookShelfEvent extends BKBaseEvent {
    /**
     * Sent under lw_signStatus_value. Only the two sign helpers set it, so every other bookshelf
     * event leaves it null.
     */
    @SerializedName("lw_signStatus_value")
    @Expose
    protected String signStatus;

    /**
     * The constructor is protected, so events are built through the static helpers or by
     * subclasses. The name is handed to BKBaseEvent unchanged.
     */
    protected BookShelfEvent(String eventName) {
        super(eventName);
    }

    public static void trackBookShelfEmptyRecommendBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfEmptyRecommedBookClick");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }

    public static void trackBookShelfEmptyVisibleEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfEmptyExposure");
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfGoChangeClickEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfGoChangeClick");
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfGoStoreClickEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfGoStoreClick");
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfSignBtnClickEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignBtnClick");
        event.pageName = "书架";
        event.signStatus = signStatus;
        event.track();
    }

    public static void trackBookShelfSignExposureEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignExposure");
        event.pageName = "书架";
        event.signStatus = signStatus;
        event.track();
    }

    public static void trackBookShelfSignRecommedBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignRecommedBookClick");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }
}
