package com.welvodor.breader.bookview.view.bookView.bookmark;

/**
 * 书签的callback事件
 */
public interface BookMarkCallback {
    /**
     * 增加书签
     */
    void addBookMark();

    /**
     * 删除书签
     */
    void deleteBookMark();

    /**
     * 书签动画结束的操作
     */
    void bookMarkEnd();
}
