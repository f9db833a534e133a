package com.welvodor.breader.commonlib.utils;

import android.net.Uri;

import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;

import java.util.List;

/**
 * 书城链接的适配跳转：书架里有书时先去书架，没有书时去书城（链接带频道时去该频道），并记录跳转日志
 */
public class BookShelfFirstSchemeUtil {

    private final Uri uri;
    private final String time;

    public BookShelfFirstSchemeUtil(Uri uri, String time) {
        this.uri = uri;
        this.time = time;
    }

    public void navigationBookShelfFirstScheme() {
        BookShelfManager.getInstance().getTableBookInfos(new BookShelfManager.FinishCallback() {
            @Override
            public void finish(Object result) {
                if (result instanceof List && !((List) result).isEmpty()) {
                    NavigationUtils.startBookshelfFragment();
                    PushLogInfoHelper.getInstance().geneBookShelfFirstLog(uri, "5", "bookshelf", time);
                } else {
                    String channelId = uri.getQueryParameter(NavigationUtils.KEY_JUMP_CHANNEL);
                    if (channelId != null) {
                        NavigationUtils.startBookStoreFragment(channelId);
                    } else {
                        NavigationUtils.startBookStoreFragment();
                    }
                    PushLogInfoHelper.getInstance().geneBookShelfFirstLog(uri, "6", "bookstore", time);
                }
            }
        });
    }
}
