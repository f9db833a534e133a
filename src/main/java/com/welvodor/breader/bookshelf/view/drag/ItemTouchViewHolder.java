/*
 * Lets a row react when its drag starts and when it finishes.
 */
package com.welvodor.breader.bookshelf.view.drag;

public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemFinish();
}
