/*
 * Shows a native ad with up to three images (list items of type -2), and fetches an ad when the
 * item does not hold one that can be shown. onBindViewHolder checks the cached ad with
 * isAdUnusable; if it is unusable, bind shows placeholders and calls loadAd. loadAd fetches
 * through AdManager, and on success it stores the ad on the item and asks the listener to refresh
 * it. A failed fetch is retried once, and the listener removes the item after a second failure or
 * when no ad position is available.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.List;

public class ThreePicAdAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;

    public ThreePicAdAdapterDelegate(Activity activity, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_three_pic_ad_layout, parent, false);
        return new ThreePicAdViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == -2;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        ListItemModel listItemModel = items.get(position);
        // Returns before touching the holder if the activity was collected or the item is null.
        if (activity == null || listItemModel == null) {
            return;
        }
        ThreePicAdViewHolder viewHolder = (ThreePicAdViewHolder) holder;
        CachedNativeAd nativeAd = listItemModel.nativeAd;
        // Unusable means null, not available for this context, or holding no multi-image URL.
        boolean isAdUnusable = isAdUnusable(activity, nativeAd);
        if (isAdUnusable) {
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.cover1);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.cover2);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(viewHolder.cover3);

            viewHolder.title.setText("");
            viewHolder.subtitle.setText("");
            // Each bind of an unusable ad starts a new fetch from the first attempt.
            loadAd(activity, listItemModel, false);
        } else {
            viewHolder.title.setText(nativeAd.mTitle);
            // The subtitle comes from the list item, not from the ad; when it is empty, the view
            // is cleared of any text from a previous bind.
            if (!TextUtils.isEmpty(listItemModel.subtitle)) {
                viewHolder.subtitle.setText(listItemModel.subtitle);
            } else {
                viewHolder.subtitle.setText("");
            }
            ImageView imageView = null;
            // Stops at three covers or at the list size, whichever is smaller: five images fill
            // cover1 to cover3, and two images fill only cover1 and cover2.
            for (int adCoverImgIndex = 0; adCoverImgIndex < 3 && adCoverImgIndex < nativeAd.mMultiImg.size(); adCoverImgIndex++) {
                if (adCoverImgIndex == 0) {
                    imageView = viewHolder.cover1;
                }
                if (adCoverImgIndex == 1) {
                    imageView = viewHolder.cover2;
                }
                if (adCoverImgIndex == 2) {
                    imageView = viewHolder.cover3;
                }
                Glide.with(activity).load(nativeAd.mMultiImg.get(adCoverImgIndex)).into(imageView);
            }

            // Hands the root view to the ad with 4, the same value loadAd passes when it picks an
            // ad position.
            nativeAd.bindView((ViewGroup) viewHolder.itemView, 4);
        }
    }

    private boolean isAdUnusable(Context context, CachedNativeAd nativeAd) {
        return nativeAd == null || !nativeAd.isAdAvailable(context) || nativeAd.mMultiImg == null || nativeAd.mMultiImg.isEmpty();
    }

    //拉取广告，首次失败后重试一次，再失败则移除该条目
    private void loadAd(Context context, ListItemModel listItemModel, boolean changeConfig) {
        // An ad position is picked only once per item and stored on it, so the retry reuses the
        // same position.
        if (listItemModel.adPosItem == null) {
            AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(4);
            if (adPosItem == null) {
                if (listener != null) {
                    listener.onRemove(listItemModel);
                }
                return;
            }
            listItemModel.adPosItem = adPosItem;
        }

        // The callbacks run after the fetch completes, using the captured listItemModel and
        // changeConfig.
        AdManager.getInstance().fetchNativeAd(context, listItemModel.adPosItem, new AdFetchListener() {
            @Override
            public void onFetchSucc(CachedNativeAd data) {
                // A result that arrives after the activity is gone is dropped and not stored on
                // the item.
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                listItemModel.nativeAd = data;
                if (listener != null) {
                    // The listener is told to refresh this item; the next bind draws the ad if it
                    // passes isAdUnusable.
                    listener.onRefreshAd(listItemModel);
                }
            }

            @Override
            public void onFetchFail(int errorCode, String msg, AdConfigModel.AdPosItem failAdPosItem) {
                // changeConfig only marks the second attempt: a failure with false triggers one
                // retry with true, and a failure with true removes the item, so one call from bind
                // makes at most two fetches.
                if (changeConfig) {
                    if (listener != null) {
                        listener.onRemove(listItemModel);
                    }
                } else {
                    loadAd(context, listItemModel, true);
                }
            }
        });
    }

    /**
     * Holds the title, the subtitle and the three cover views, found once at creation.
     */
    private static class ThreePicAdViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;

        public ThreePicAdViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_title_assistant);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
        }
    }
}
