/*
 * Renders list items of type 0 as an image banner inside a RecyclerView driven by adapter
 * delegates. On bind it drops cells without a picture URL from the item's contentList and gives
 * the rest to the holder's BannerView. It also supplies a factory that inflates one image page per
 * cell, starts the banner, and routes taps to scheme navigation plus a click event tagged with
 * source. The most recently bound BannerView is kept in a field, so attach and detach callbacks
 * and outside callers can pause and resume it. The Activity is held weakly, and binding does
 * nothing once it is gone.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miraro.appdata.NavigationUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.banner.BannerView;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BannerClickEvent;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListBannerAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater layoutInflater;
    /**
     * Weak, so the delegate does not keep the Activity alive after it is destroyed.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Only one banner is tracked. If several banner rows are bound, only the last one bound is
     * paused or resumed.
     */
    private BannerView bannerView;

    private String source;

    public ListBannerAdapterDelegate(Activity activity, String source) {
        layoutInflater = activity.getLayoutInflater();
        activityRef = new WeakReference<>(activity);

        this.source = source;
    }

    /**
     * Does nothing before the first bind, when no banner has been recorded.
     */
    public void onBannerPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    public void onBannerResume() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new BookstoreBannerViewHolder(this.layoutInflater.inflate(R.layout.list_banner_layout, parent, false));
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Acts on the tracked bannerView field, not on the view inside this particular holder.
        onBannerResume();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        onBannerPause();
    }

    /**
     * Filters in place through the iterator, which avoids ConcurrentModificationException. Because
     * the model's own list is changed, later binds see the filtered list. Example: [A with url,
     * null, B with ""] becomes [A].
     */
    private void removeInvalidCells(List<ListItemCellModel> cells) {
        Iterator<ListItemCellModel> iter = cells.iterator();
        while (iter.hasNext()) {
            ListItemCellModel cell = iter.next();
            if (cell == null) {
                iter.remove();
                continue;
            }

            if (TextUtils.isEmpty(cell.picUrl)) {
                iter.remove();
            }
        }
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // The type check assumes the item at position is non-null.
        return items.get(position).type == 0;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        ListItemModel model = items.get(position);
        // The empty check runs before filtering, so a list whose cells all lack a picture still
        // reaches the banner, as an empty list.
        if (model == null || model.contentList.isEmpty()) {
            return;
        }

        List<ListItemCellModel> contentList = model.contentList;

        removeInvalidCells(contentList);

        BookstoreBannerViewHolder bannerHolder = (BookstoreBannerViewHolder) holder;
        BannerView bannerView = bannerHolder.bannerView;

        // Recorded so onBannerPause and onBannerResume reach the banner bound last.
        this.bannerView = bannerView;
        bannerView.setPath(source);

        bannerView.setDataList(contentList);
        bannerView.setViewFactory(new ListBannerViewFactory());
        bannerView.start();
        bannerView.setBannerItemCallback(new BannerView.BannerItemCallback() {
            @Override
            public void onBannerItemClick(int position) {
                // The cell is read from the same filtered list that was passed to setDataList. A
                // missing reportInfo map is sent as an empty string; otherwise it is sent as its
                // JSON text.
                ListItemCellModel cellModel = contentList.get(position);
                Map<String, Object> reportInfo = cellModel.reportInfo;
                String reportInfoStr = "";
                if (reportInfo != null) {
                    reportInfoStr = new JSONObject(reportInfo).toString();
                }
                NavigationUtils.navigationBreaderScheme(cellModel.scheme, source, reportInfoStr);

                BannerClickEvent.trackBannerClickEvent(position, source, cellModel.scheme);
            }
        });
    }

    public static class BookstoreBannerViewHolder extends RecyclerView.ViewHolder {

        BannerView bannerView;

        public BookstoreBannerViewHolder(View itemView) {
            super(itemView);

            // The BannerView is looked up once per holder and reused on every rebind.
            bannerView = itemView.findViewById(R.id.list_banner_view);
        }
    }

    public class ListBannerViewFactory implements BannerView.ViewFactory<ListItemCellModel> {

        @Override
        public View create(ListItemCellModel model, int position, ViewGroup parent) {
            // The page layout is inflated before the checks. A null model or an empty picUrl
            // returns null, so picUrl is required even when a GIF cover is used.
            LayoutInflater inflater = LayoutInflater.from(activityRef.get());
            View view = inflater.inflate(R.layout.list_banner_item_layout, null);
            ImageView imageView = view.findViewById(R.id.banner_item_image_view);

            if (model == null) return null;

            String s = model.picUrl;
            if (TextUtils.isEmpty(s)) return null;

            // With a coverGif, the GIF is loaded with SOURCE disk caching, center crop and rounded
            // corners of 2. Otherwise picUrl is loaded with fit-center instead.
            if (!TextUtils.isEmpty(model.coverGif)) {
                Glide.with(AppContextHolder.globalContext)
                        .load(model.coverGif)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder_banner)
                        .error(R.mipmap.placeholder_banner)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext)
                                , new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                        .dontAnimate()
                        .into(imageView);
            } else {
                Glide.with(AppContextHolder.globalContext)
                        .load(s)
                        .placeholder(R.mipmap.placeholder_banner)
                        .error(R.mipmap.placeholder_banner)
                        .dontAnimate()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.FitCenter(parent.getContext()), new GlideRoundTransform(parent.getContext(), 2)})
                        .into(imageView);
            }

            return view;
        }
    }


}
