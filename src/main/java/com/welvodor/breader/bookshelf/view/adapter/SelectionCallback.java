/*
 * Declares callbacks for reporting all-selected, none-selected and selected-count changes.
 */
package com.welvodor.breader.bookshelf.view.adapter;

public interface SelectionCallback {
    void allSelect();
    void unSelect();
    void setSelectNum(int num);
    void setUnSelectNum();
    void setAllSelectNum(int num);
}
