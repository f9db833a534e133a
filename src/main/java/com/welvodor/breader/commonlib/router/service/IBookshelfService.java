package com.welvodor.breader.commonlib.router.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 书架模块对外提供的路由服务（/bookshelf/service）
 */
public interface IBookshelfService extends IProvider {

    void addBookshelf(Activity activity, List<String> bookIds, BookshelfCallback callback);

    void addBookshelfNoMessage(Activity activity, List<String> bookIds, BookshelfCallback callback);

    /**
     * Overload that passes coolpadBookIds as one string alongside the id list.
     */
    void addBookshelf(Activity activity, List<String> bookIds, String coolpadBookIds, BookshelfCallback callback);

    /**
     * Loads the whole bookshelf from the server. The outcome arrives only through the callback.
     */
    void getAllBooksFromServer(Activity activity, BookshelfCallback callback);
}
