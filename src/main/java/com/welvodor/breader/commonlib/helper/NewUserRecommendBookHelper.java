package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * 新人推荐
 */
public class NewUserRecommendBookHelper {
    /**
     * Preference key whose value is the id list stored as a JSON array string.
     */
    private final static String KEY_NEW_USER_RECOMMEND_BOOK = "KEY_NEW_USER_RECOMMEND_BOOK";

    private NewUserRecommendBookHelper() {
    }

    public static NewUserRecommendBookHelper newInstance() {
        return new NewUserRecommendBookHelper();
    }

    /**
     * Consumes the id: true is returned once per stored id and the id is removed, so a repeat call
     * returns false. A stored value that is not a JSON array goes to the catch and yields false.
     */
    public boolean checkBookId(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            try {
                JSONArray array = new JSONArray(PreferenceUtils.getPreferences(KEY_NEW_USER_RECOMMEND_BOOK, ""));
                List<String> bookIds = AppGsonUtils.gsonToList(array.toString(), String.class);
                for (int i = 0; i < bookIds.size(); i++) {
                    if (bookId.equals(bookIds.get(i))) {
                        //移除bookId
                        bookIds.remove(i);
                        // Written back right after removal so each id can match only once.
                        PreferenceUtils.setPreferences(KEY_NEW_USER_RECOMMEND_BOOK, new JSONArray(bookIds).toString());
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Replaces the whole stored list; null keeps the current one.
     */
    public void saveBooks(JSONArray newUserTag) {
        if (newUserTag == null) {
            return;
        }
        PreferenceUtils.setPreferences(KEY_NEW_USER_RECOMMEND_BOOK, newUserTag.toString());
    }
}
