package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The book-list requests of the book store (ranking, classify, sub-classify, sub-type and edited
 * lists). Each one is sent when made; the listener gets a BookListModel on code 100, else the
 * server's message.
 */
public final class RankingApi {
    private RankingApi() {
    }

    public static void newRankingListRequest(Activity activity, String userPath, RequestCallback listener,
                                             String rankingId, int pageIndex) {
        Map<String, String> params = params(userPath, pageIndex);
        params.put("rankingId", rankingId);
        new BookListRequest(activity, "/api/bookstore/rankingBookList", params, listener);
    }

    /** The tag's place goes into the user path one-based, as the page tracker counts it. */
    public static void newClassifyListRequest(Activity activity, int selectedTagIndex, String userPath,
                                              RequestCallback listener, String rankingId,
                                              String subClassifyId, int pageIndex) {
        Map<String, String> params = params(userPath + "/" + (selectedTagIndex + 1), pageIndex);
        params.put("rankingId", rankingId);
        params.put("subClassifyId", subClassifyId);
        new BookListRequest(activity, "/api/bookstore/classifyBookList", params, listener);
    }

    public static void newNormalBookListRequest(Activity activity, String userPath, RequestCallback listener,
                                                String bookListId, int pageIndex) {
        Map<String, String> params = params(userPath, pageIndex);
        params.put("bookListId", bookListId);
        new BookListRequest(activity, "/api/bookstore/bookList", params, listener);
    }

    public static void newSubClassifyListRequest(Activity activity, String userPath, RequestCallback listener,
                                                 String subClassifyId, String labelId, String bookTag,
                                                 int serialStatus, int rangeNum, int sortType, int pageIndex) {
        Map<String, String> params = params(userPath, pageIndex);
        params.put("subClassifyId", subClassifyId);
        params.put("labelId", labelId);
        params.put("bookTag", bookTag);
        params.put("bookSerialStatus", String.valueOf(serialStatus));
        params.put("numberRangeLevel", String.valueOf(rangeNum));
        params.put("bookSort", String.valueOf(sortType));
        new BookListRequest(activity, "/api/bookstore/subClassifyBookList", params, listener);
    }

    public static void newSubTypeBookListRequest(Activity activity, String userPath, String channelId,
                                                 RequestCallback listener, int subType,
                                                 String accordingToBookId, int pageIndex) {
        Map<String, String> params = params(userPath, pageIndex);
        params.put("channelId", channelId);
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        new BookListRequest(activity, "/api/bookstore/subTypeBookList", params, listener);
    }

    private static Map<String, String> params(String userPath, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("pageNum", String.valueOf(pageIndex));
        return params;
    }

    private static final class BookListRequest extends CommonRequest {

        BookListRequest(Activity activity, String path, Map<String, String> params, RequestCallback listener) {
            super(activity, listener);
            // Absent ids are not sent.
            params.values().removeIf(value -> value == null);
            onStartTaskPost(AppConfig.getApiHost() + path, params, "");
        }

        @Override
        public Object onParserData(JSONObject data) throws Exception {
            return AppGsonUtils.GsonToBean(data.toString(), BookListModel.class);
        }

        @Override
        public boolean onHandleCode(int code, String msg, Object data) {
            if (listener != null) {
                if (code == 100) {
                    listener.success(data);
                } else {
                    listener.fail(msg);
                }
            }
            return true;
        }

        @Override
        public void onRequestSuccess(Object data) {
            if (listener != null) {
                listener.success(data);
            }
        }

        @Override
        public boolean onRequestFailed(String msg) {
            if (listener != null) {
                listener.fail(msg);
            }
            return true;
        }

        @Override
        public void onRequestCancel() {
        }
    }
}
