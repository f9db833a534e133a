package com.miraro.appdata;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads shown among the books of the bookshelf (positions 238 and 239), each as a BookInfo
 * marked isBookShelfAd that carries its native ad. The last ad fetched for a position stays
 * available in mBookShelfAdMap; when a fetch fails, an ad from the local ad cache stands in.
 */
public class BookShelfAdManager {
    private static final int[] SHELF_AD_POSITIONS = {238, 239};
    private static volatile BookShelfAdManager instance;
    public final Map<Integer, BookInfo> mBookShelfAdMap = new ConcurrentHashMap<>();

    private BookShelfAdManager() {
    }

    public static BookShelfAdManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfAdManager.class) {
                if (instance == null) {
                    instance = new BookShelfAdManager();
                }
            }
        }
        return instance;
    }

    /** The ad last fetched for the position, or null. */
    public BookInfo getDefaultBookInfoAd(int positionId) {
        return mBookShelfAdMap.get(positionId);
    }

    /** An ad of the position taken from the local ad cache, or null when it holds none. */
    public BookInfo getBackUpBookInfoAd(int positionId) {
        CachedNativeAd ad = LocalAdCache.getInstance().getCachedAdByPosition(positionId);
        return ad == null ? null : toBookInfo(ad);
    }

    /**
     * Fetches an ad for each shelf position; an empty shelf shows none.
     */
    public void fetchBookShelfAd(java.util.List<BookInfo> bookList, Activity activity, final AdListener listener) {
        if (bookList == null || bookList.isEmpty() || activity == null) {
            return;
        }
        for (final int positionId : SHELF_AD_POSITIONS) {
            final AdConfigModel.AdPosItem adPosItem = AdPosDataManager.getInstance().getAdPosItemData(positionId);
            if (adPosItem == null) {
                listener.onFetchBookShelfAdFail(positionId, null);
                continue;
            }
            AdManager.getInstance().fetchNativeAd(activity, adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd ad) {
                    BookInfo adBook = toBookInfo(ad);
                    mBookShelfAdMap.put(positionId, adBook);
                    listener.onFetchBookShelfAdSuccess(positionId, adBook);
                }

                @Override
                public void onFetchFail(int code, String msg, AdConfigModel.AdPosItem failOfAdPosItem) {
                    listener.onFetchBookShelfAdFail(positionId, failOfAdPosItem);
                }
            });
        }
    }

    private static BookInfo toBookInfo(CachedNativeAd ad) {
        BookInfo adBook = new BookInfo();
        adBook.isBookShelfAd = true;
        adBook.bookShelfAd = ad;
        return adBook;
    }

    public interface AdListener {
        void onFetchBookShelfAdSuccess(int positionId, BookInfo adBookInfo);

        void onFetchBookShelfAdFail(int positionId, @Nullable AdConfigModel.AdPosItem adPosItem);
    }
}
