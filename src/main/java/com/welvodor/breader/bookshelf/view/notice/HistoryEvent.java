/*
 * Event object that carries only a mutable int action code, set after construction.
 */
package com.welvodor.breader.bookshelf.view.notice;

public class HistoryEvent {
    public int action;

    public HistoryEvent() {

    }

}
