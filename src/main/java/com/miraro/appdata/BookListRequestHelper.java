package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookListAssistModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the book list pages; the answer is read into a BookListAssistModel.
 */
public class BookListRequestHelper extends ModelRequest {
    /**
     * Private, so requests are built only through the factory methods.
     */
    private BookListRequestHelper(Activity activity, String url, Map<String, String> params, RequestCallback listener) {
        super(activity, BookListAssistModel.class, listener);
        onStartTaskPost(url, params, "");
    }

    /**
     * One page of the books of a sub type of a channel, ordered from accordingToBookId.
     */
    public static BookListRequestHelper newSubTypeBookListRequest(Activity activity, String userPath, String channelId,
                                                                  RequestCallback listener, int subType,
                                                                  String accordingToBookId, int pageIndex) {
        // These are the parameters the sub type list is requested with.
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("channelId", channelId);
        params.put("subType", String.valueOf(subType));
        // The ordering starts from this book; the value is put as given, even when null.
        params.put("accordingToBookId", accordingToBookId);
        // pageIndex is sent under the name pageNum.
        params.put("pageNum", String.valueOf(pageIndex));
        return new BookListRequestHelper(activity, AppConfig.getApiHost() + "/api/bookstore/subTypeBookList", params, listener);
    }
}
