package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds books to the user's bookshelf on the server; the answer lists the added books.
 */
public class AddBookshelfCallbackTask extends ModelRequest {
    public AddBookshelfCallbackTask(Activity activity, List<String> bookIds, RequestCallback listener) {
        this(activity, bookIds, null, listener, "加入书架中...");
    }

    /**
     * dialogMessage "" adds the books without a progress dialog.
     */
    public AddBookshelfCallbackTask(Activity activity, List<String> bookIds, RequestCallback listener, String dialogMessage) {
        this(activity, bookIds, null, listener, dialogMessage);
    }

    public AddBookshelfCallbackTask(Activity activity, List<String> bookIds, String coolpadBookIds, RequestCallback listener) {
        this(activity, bookIds, coolpadBookIds, listener, "加入书架中...");
    }

    private AddBookshelfCallbackTask(Activity activity, List<String> bookIds, String coolpadBookIds,
                              RequestCallback listener, String dialogMessage) {
        super(activity, AddBookshelfModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/addBookshelf";
        Map<String, String> params = new HashMap<>();
        params.put("bookIds", bookIds == null ? "" : TextUtils.join(",", bookIds));
        if (!TextUtils.isEmpty(coolpadBookIds)) {
            params.put("coolpadBookIds", coolpadBookIds);
        }
        onStartTaskPost(url, params, dialogMessage);
    }
}
