/*
 * Same shape as HistoryEvent: an event object carrying one public int action.
 */
package com.welvodor.breader.bookshelf.view.notice;

public class HistoryPageEvent {
    public int action;

    public HistoryPageEvent() {

    }
}
