/*
 * Binds one bookstore row whose item type is 28, showing a title, a subtitle and exactly four book
 * covers with names. The adapter calls isForViewType to pick this delegate, onCreateViewHolder to
 * inflate the row, and onBindViewHolder to fill it. Binding tags each cover with its cell model
 * and the row's zero-based order, so one shared cover listener can navigate and report from the
 * tapped view alone. A "more" link opens the full list, and a refresh control plays an animation
 * before asking the listener to replace the row's books.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 高分书籍
 */

public class HighScoreDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the delegate does not keep a finished activity alive; onBindViewHolder reads
     * it on each bind and binds nothing once it has been cleared.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private String baseUrl;
    /**
     * Empty string when no channel entity was given; it is only passed on to the "more" list
     * screen.
     */
    private String channelId;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;

    public HighScoreDelegate(Activity activity, String baseUrl, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.channelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        HighScoreViewHolder viewHolder = new HighScoreViewHolder(inflater.inflate(R.layout.list_high_score_layout, parent, false));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        HighScoreViewHolder viewHolder = (HighScoreViewHolder) holder;
        // Stops any refresh spin still running when the row scrolls off, so a recycled holder does
        // not come back with a rotating icon.
        viewHolder.refreshImg.clearAnimation();
    }

    /**
     * Looks up the row's views once per inflated layout; covers and title views are paired by
     * number, and cell index i of the item binds to pair i+1.
     */
    static class HighScoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1; //封面图片
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public TextView title1; //书名
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title_main; //书单名称
        public TextView title_assistant;
        public TextView more_info; //查看更多
        public View refreshLayout;
        public ImageView refreshImg;

        public HighScoreViewHolder(View itemView) {
            super(itemView);
            title_main = itemView.findViewById(R.id.tv_title_main);
            title_assistant = itemView.findViewById(R.id.tv_title_assistant);
            more_info = itemView.findViewById(R.id.tv_more_info);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
        }
    }

    /**
     * Loads one cell's cover and name into the given pair, then tags the cover with the cell so
     * the shared listener can read it on click. A null cell returns without touching the views, so
     * they keep whatever an earlier binding put there.
     */
    private void bindCover(Activity activity, final ListItemCellModel model, ImageView cover, TextView bookName) {
        if (model == null) {
            return;
        }
        // Center-crops first, then rounds the corners with radius argument 2; the placeholder also
        // stands in when the load fails, and dontAnimate shows the image without a fade.
        com.bumptech.glide.Glide.with(activity).load(model.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
                        new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                .dontAnimate()
                .into(cover);
        bookName.setText(model.bookName);
        cover.setOnClickListener(coverClickListener);
        // The cell stored under tag_scheme is what coverClickListener casts back on click; the
        // order under tag_position is set separately in onBindViewHolder.
        cover.setTag(R.id.tag_scheme, model);
    }

    /**
     * A single instance serves all four covers, so everything it needs comes from the tapped
     * view's tags rather than from bind-time locals.
     */
    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // Only the four cover ids lead to navigation; the Sensors click tracking at the end
            // runs for any view.
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3 || id == R.id.iv_cover4) {
                final ListItemCellModel model = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int orderIndex = (Integer) v.getTag(R.id.tag_position);
                // Appends the row order to the base, e.g. a base of "/store" with order 2 gives
                // "/store/pkBookList/2".
                String baseUrl = HighScoreDelegate.this.baseUrl + "/pkBookList/" + String.valueOf(orderIndex);
                String reportInfo = "";
                // A null reportInfo leaves an empty string for the navigation call; otherwise it
                // is wrapped in a JSONObject and serialized.
                if (model.reportInfo != null) {
                    reportInfo = (new JSONObject(model.reportInfo)).toString();
                }
                NavigationUtils.navigationBreaderScheme(model.scheme, baseUrl, reportInfo);
                // Unlike the refresh handler, this call expects the listener to have been
                // supplied.
                listener.reportLog(model, orderIndex);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_HIGH_SCORE_BOOK_CLICK");
                BookStoreItemClickEvent.trackHighScoreBookClickEvent();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Claims rows whose item type equals 28.
     */
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 28;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        final ListItemModel item = items.get(position);
        // Nothing is bound when the activity has been collected or the row item is null.
        if (activity == null || item == null) {
            return;
        }
        // The layout has four fixed slots, so only a content list of exactly four cells is bound;
        // any other size returns here and leaves the holder as it was.
        if (item.contentList.size() != 4) {
            return;
        }
        final HighScoreViewHolder viewHolder = (HighScoreViewHolder) holder;
        // Empty titles are written as "" so a recycled holder does not keep an earlier row's text.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.title_main.setText(item.title);
        } else {
            viewHolder.title_main.setText("");
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            viewHolder.title_assistant.setText(item.subtitle);
        } else {
            viewHolder.title_assistant.setText("");
        }
        // jumpType picks the header control: 1 shows only refresh, 2 shows only "more", any other
        // value hides both. When jumpType is null, refresh follows isChange and the "more" link's
        // visibility is left untouched.
        if (item.jumpType != null) {
            if (item.jumpType == 1) {
                viewHolder.refreshLayout.setVisibility(View.VISIBLE);
                viewHolder.more_info.setVisibility(View.GONE);
            } else if (item.jumpType == 2) {
                viewHolder.refreshLayout.setVisibility(View.GONE);
                viewHolder.more_info.setVisibility(View.VISIBLE);
            } else {
                viewHolder.refreshLayout.setVisibility(View.GONE);
                viewHolder.more_info.setVisibility(View.GONE);
            }
        } else {
            viewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        }

        // bookOrder counts from one; e.g. bookOrder 3 gives orderIndex 2, which both the cover
        // click and the "more" click use. All four covers carry the row's single value.
        final int orderIndex = item.bookOrder - 1;
        viewHolder.cover1.setTag(R.id.tag_position, orderIndex);
        viewHolder.cover2.setTag(R.id.tag_position, orderIndex);
        viewHolder.cover3.setTag(R.id.tag_position, orderIndex);
        viewHolder.cover4.setTag(R.id.tag_position, orderIndex);
        // The size is already known to be four here, so every slot is bound.
        for (int i = 0; (i < item.contentList.size()); i++) {
            ListItemCellModel model = item.contentList.get(i);
            if (i == 0) {
                bindCover(activity, model, viewHolder.cover1, viewHolder.title1);
            }
            if (i == 1) {
                bindCover(activity, model, viewHolder.cover2, viewHolder.title2);
            }
            if (i == 2) {
                bindCover(activity, model, viewHolder.cover3, viewHolder.title3);
            }
            if (i == 3) {
                bindCover(activity, model, viewHolder.cover4, viewHolder.title4);
            }
        }
        // Listeners are created anew on each bind so they capture this row's item and orderIndex.
        viewHolder.more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.startAssistBookListActivityViaMore(item.subType, item.accordingToBookId, baseUrl, channelId, orderIndex);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_HIGH_ALL_CLICK");
                BookStoreItemClickEvent.trackHighScoreAllClickEvent();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the tap does nothing but the Sensors tracking.
                if (listener != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
                    // The refresh request and its analytics are sent from onAnimEnd, so they
                    // follow the spin; position is the one captured at bind time, and 4 is passed
                    // as the second argument.
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            listener.onRefresh(position, 4);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_HIGH_SCORE_REFRESH_CLICK");
                            BookStoreItemClickEvent.trackHighScoreRefreshClickEvent();
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
