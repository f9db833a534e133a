package com.welvodor.breader.commonlib.helper;

import android.app.Activity;

import com.miraro.appdata.HotSearchTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.bus.SearchRecommendWordsArrivedEvent;
import com.welvodor.breader.commonlib.model.SearchHotModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 搜索框轮播的推荐词：请求一次后缓存在内存里，到达时发 SearchRecommendWordsArrivedEvent
 */
public class SearchHotWordsHelper {

    private static final int PAGE_SIZE = 10;
    private static volatile SearchHotWordsHelper instance;
    private ArrayList<SearchHotModel.HotSearchBook> recommendWords;
    private boolean requesting;

    private SearchHotWordsHelper() {
    }

    public static SearchHotWordsHelper getInstance() {
        if (instance == null) {
            synchronized (SearchHotWordsHelper.class) {
                if (instance == null) {
                    instance = new SearchHotWordsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param force 为 false 时已有推荐词就不再请求
     */
    public void request(Activity activity, boolean force) {
        // Only one request runs at a time. Without force, a non-empty cache is reused, but an
        // empty list is not treated as cached, so the next call requests again.
        if (requesting || (!force && recommendWords != null && !recommendWords.isEmpty())) {
            return;
        }
        requesting = true;
        // Always asks for page 1 with PAGE_SIZE (10) words.
        new HotSearchTask(activity, 1, PAGE_SIZE, new RequestCallback() {
            @Override
            public void success(Object object) {
                // Cleared on success and on failure, so a later call can retry.
                requesting = false;
                SearchHotModel model = (SearchHotModel) object;
                // A null model or list keeps the previous words and posts no event.
                if (model != null && model.hotSearchBookList != null) {
                    recommendWords = new ArrayList<>(model.hotSearchBookList);
                    EventBus.getDefault().post(new SearchRecommendWordsArrivedEvent());
                }
            }

            @Override
            public void fail(String msg) {
                requesting = false;
            }
        });
    }

    /**
     * Null before the first successful request and after clear().
     */
    public ArrayList<SearchHotModel.HotSearchBook> getRecommendWords() {
        return recommendWords;
    }

    /**
     * 阅读偏好改变后清空，下次进入书城重新请求
     */
    public void clear() {
        recommendWords = null;
    }
}
