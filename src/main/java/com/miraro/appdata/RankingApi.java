package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 书城榜单/分类/书单的书籍列表请求: each factory posts at once and answers a BookListModel.
 */
public class RankingApi extends ModelRequest {

    private RankingApi(Activity activity, String path, Map<String, String> params, RequestCallback listener) {
        super(activity, BookListModel.class, listener);
        onStartTaskPost(AppConfig.getApiHost() + path, params, "");
    }

    /** Books of a ranking. */
    public static RankingApi newRankingListRequest(Activity activity, String userPath, RequestCallback listener,
                                                   String rankingId, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("rankingId", rankingId);
        params.put("pageNum", String.valueOf(pageIndex));
        return new RankingApi(activity, "/api/bookstore/rankingBookList", params, listener);
    }

    /** Books of the tag selected in a classify page. */
    public static RankingApi newClassifyListRequest(Activity activity, int tagIndex, String userPath, RequestCallback listener,
                                                    String rankingId, String subClassifyId, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("tagIndex", String.valueOf(tagIndex));
        params.put("rankingId", rankingId);
        params.put("subClassifyId", subClassifyId);
        params.put("pageNum", String.valueOf(pageIndex));
        return new RankingApi(activity, "/api/bookstore/classifyBookList", params, listener);
    }

    /** Books of an editor's book list. */
    public static RankingApi newNormalBookListRequest(Activity activity, String userPath, RequestCallback listener,
                                                      String bookListId, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("bookListId", bookListId);
        params.put("pageNum", String.valueOf(pageIndex));
        return new RankingApi(activity, "/api/bookstore/bookList", params, listener);
    }

    /**
     * Books of a sub classify or label, filtered by tag, serial status (-1 any), word count range
     * (0 any) and sorted by sortType (0 default).
     */
    public static RankingApi newSubClassifyListRequest(Activity activity, String userPath, RequestCallback listener,
                                                       String subClassifyId, String labelId, String bookTag,
                                                       int serialStatus, int rangeNum, int sortType, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("subClassifyId", subClassifyId);
        params.put("labelId", labelId);
        params.put("bookTag", bookTag);
        params.put("serialStatus", String.valueOf(serialStatus));
        params.put("numberRangeLevel", String.valueOf(rangeNum));
        params.put("bookSort", String.valueOf(sortType));
        params.put("pageNum", String.valueOf(pageIndex));
        return new RankingApi(activity, "/api/bookstore/subClassifyBookList", params, listener);
    }

    /** Books of a channel's sub type, related to a book ("0" for none). */
    public static RankingApi newSubTypeBookListRequest(Activity activity, String userPath, String channelId,
                                                       RequestCallback listener, int subType,
                                                       String accordingToBookId, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("channelId", channelId);
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageIndex));
        return new RankingApi(activity, "/api/bookstore/subTypeBookList", params, listener);
    }
}
