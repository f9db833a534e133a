package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads every book of the user's bookshelf on the server.
 */
public class GetAllBooksTask extends ModelRequest {
    public GetAllBooksTask(Activity activity, RequestCallback listener, String dialogMessage) {
        // The answer is read as an AddBookshelfModel for the listener.
        super(activity, AddBookshelfModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/getAllBooks";
        Map<String, String> params = new HashMap<>();

        // Sent from the constructor, with an empty parameter map.
        onStartTaskPost(url, params, dialogMessage);
    }
}
