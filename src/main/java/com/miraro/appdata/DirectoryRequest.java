package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.model.read.BookDirectoryList;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of a book's table of contents around a chapter.
 */
public class DirectoryRequest extends ModelRequest {
    public DirectoryRequest(Activity activity, String bookId, int startChapter, boolean isBack, boolean reverseOrder, RequestCallback listener) {
        super(activity, BookDirectoryList.class, listener);
        String url = AppConfig.getApiHost() + "/api/read/directory";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // startChapter goes as decimal text, like every parameter here.
        params.put("startChapter", String.valueOf(startChapter));
        // isBack asks for the chapters before startChapter, else those from it on.
        params.put("direction", isBack ? "0" : "1");
        // Each flag maps to a fixed "0" or "1" the server reads; reverseOrder sends "1".
        params.put("order", reverseOrder ? "1" : "0");
        onStartTaskPost(url, params, "");
    }
}
