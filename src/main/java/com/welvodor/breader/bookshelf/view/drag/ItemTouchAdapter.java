/*
 * Receives a drag move from one adapter position to another, as reported by
 * BKShelfDragHelperCallback.
 */
package com.welvodor.breader.bookshelf.view.drag;

public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
