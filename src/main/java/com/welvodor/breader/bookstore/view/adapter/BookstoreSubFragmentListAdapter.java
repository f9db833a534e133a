/*
 * Renders the bookstore sub-page as a list of ListItemModel rows, each drawn by one of the
 * delegates registered with the inherited delegatesManager. The constructor builds every delegate
 * from the shared activity, path, channel and listener, passing each only the arguments it takes,
 * then installs the first list through super.setItems so the override's notifyDataSetChanged does
 * not run during construction. The banner and notice-flipper delegates are also kept in fields, so
 * the host can pause or resume the banner and start or stop the flipper later. Two ways to replace
 * data exist: setItems redraws every row, while setItemsAndRefreshPart redraws just one position.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.BookListDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.BookListFourDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.BookListGridDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.EditorRecommendAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.HighScoreDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.HorizontalSixBookDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.HotVideoDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.LargePicDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.LeftPicItemDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListBannerAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListButtonGroupAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListRecommendMarkAdapterDelegata;
import com.welvodor.breader.bookstore.view.adapter.delegates.NoticeFlipperDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.OnSaleItemDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.PkBookListDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.RankingDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ThreePicAdAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ThreePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.TodayRecommendDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.TopListDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.VerticalRecommendDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.VerticalSixBookDelegate;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

public class BookstoreSubFragmentListAdapter extends ListDelegationAdapter<List<ListItemModel>> {
    /**
     * Assigned once in the constructor and kept so bannerPause and bannerResume can reach the same
     * delegate instance that the manager uses.
     */
    private final ListBannerAdapterDelegate bannerDelegate;
    /**
     * Assigned once in the constructor, like bannerDelegate, so startFlipping and stopFlipping act
     * on the registered flipper delegate.
     */
    private final NoticeFlipperDelegate flipDelegate;

    /**
     * Registers the delegates one after another. Four of them (recommend mark, left picture, large
     * picture, three picture) get the isSetTheme flag before they are added, and no other delegate
     * receives it. The banner, button group and flipper delegates get no listener, and only the
     * delegates given currentChannelEntity see the channel.
     */
    public BookstoreSubFragmentListAdapter(Activity activity, List<ListItemModel> itemModels,
                                           String path, ChannelEntity currentChannelEntity, boolean isSetTheme, OnItemActionListener onItemActionListener){
        // 卡片
        delegatesManager.addDelegate(new ThreePicAdAdapterDelegate(activity, onItemActionListener));
        // Held in a local variable only so isSetTheme can be called on it before it is registered.
        ListRecommendMarkAdapterDelegata recommendMarkAdapterDelegata = new ListRecommendMarkAdapterDelegata(activity, onItemActionListener);
        recommendMarkAdapterDelegata.isSetTheme(isSetTheme);
        delegatesManager.addDelegate(recommendMarkAdapterDelegata);

        // This is the first delegate here that takes path. The two card delegates above are built
        // from just the activity and the listener.
        bannerDelegate = new ListBannerAdapterDelegate(activity, path);
        delegatesManager.addDelegate(bannerDelegate);
        delegatesManager.addDelegate(new ListButtonGroupAdapterDelegate(activity, path));
        delegatesManager.addDelegate(new TodayRecommendDelegate(activity, path, onItemActionListener));

        // From here on, most delegates are also given the current channel entity, in addition to
        // path and listener.
        delegatesManager.addDelegate(new OnSaleItemDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new EditorRecommendAdapterDelegate(activity, path, onItemActionListener));
        delegatesManager.addDelegate(new BookListGridDelegate(activity, path, onItemActionListener));
        delegatesManager.addDelegate(new PkBookListDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new VerticalRecommendDelegate(activity, path, currentChannelEntity, onItemActionListener));
        LeftPicItemDelegate leftPicItemDelegate = new LeftPicItemDelegate(activity, path, onItemActionListener);
        leftPicItemDelegate.isSetTheme(isSetTheme);
        delegatesManager.addDelegate(leftPicItemDelegate);
        LargePicDelegate largePicDelegate = new LargePicDelegate(activity, path, onItemActionListener);
        largePicDelegate.isSetTheme(isSetTheme);
        delegatesManager.addDelegate(largePicDelegate);
        ThreePicAdapterDelegate threePicAdapterDelegate = new ThreePicAdapterDelegate(activity, path, onItemActionListener);
        threePicAdapterDelegate.isSetTheme(isSetTheme);
        delegatesManager.addDelegate(threePicAdapterDelegate);
        // Stored in a field as well as registered, so that later flipping calls reach this exact
        // instance.
        flipDelegate = new NoticeFlipperDelegate(activity, path);
        delegatesManager.addDelegate(flipDelegate);
        delegatesManager.addDelegate(new TopListDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new HorizontalSixBookDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new VerticalSixBookDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new BookListFourDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new BookListDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new HotVideoDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new RankingDelegate(activity, path, currentChannelEntity, onItemActionListener));
        delegatesManager.addDelegate(new HighScoreDelegate(activity, path, currentChannelEntity, onItemActionListener));

        // Calls the parent method directly, skipping this class's override. The adapter is not
        // attached to a view yet, so no notify is issued.
        super.setItems(itemModels);
    }

    /**
     * Implemented by the host and handed to every delegate built with onItemActionListener. Which
     * of these callbacks a delegate fires depends on that delegate's own code.
     */
    public interface OnItemActionListener {
        void setRankingSelect(int index);
        void onLoadMoreToTop();

        void onRefresh(int childIndex, int itemId);

        void reportLog(ListItemCellModel itemCell, int position);

        void onRemove(ListItemModel item);

        void onRefreshAd(ListItemModel item);
    }

    /**
     * Forwards to the banner delegate. Pair each call with bannerResume.
     */
    public void bannerPause() {
        if (bannerDelegate != null) {
            bannerDelegate.onBannerPause();
        }
    }

    public void bannerResume() {
        if (bannerDelegate != null) {
            bannerDelegate.onBannerResume();
        }
    }

    /**
     * Replaces the whole list but tells RecyclerView about one row only. Use it only when the new
     * list matches the old one everywhere except currentIndex. For example, swapping row 3 and
     * passing 3 redraws row 3 alone, and any other difference stays undrawn until a later notify.
     */
    public void setItemsAndRefreshPart(List<ListItemModel> items, int currentIndex) {
        super.setItems(items);
        notifyItemChanged(currentIndex);
    }

    /**
     * Forwards to the notice-flipper delegate. Pair each call with stopFlipping.
     */
    public void startFlipping() {
        if (flipDelegate != null) {
            flipDelegate.startFlipping();
        }
    }

    public void stopFlipping() {
        if (flipDelegate != null) {
            flipDelegate.stopFlipping();
        }
    }

    /**
     * Full replacement: after the parent stores the list, every visible row is rebound.
     */
    @Override
    public void setItems(List<ListItemModel> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }
}
