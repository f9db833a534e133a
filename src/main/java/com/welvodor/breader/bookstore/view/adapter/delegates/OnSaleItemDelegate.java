/*
 * Binds bookstore rows of type 3 to a showcase of up to three book covers, with a title, a
 * subtitle, a countdown and an optional refresh control. onBindViewHolder fills the three slots
 * through bindCell and stores the row's end time as a tag on the countdown view. startCountDown
 * then posts a tick to a Handler shared by every holder of this delegate. Each tick reads that tag
 * and redraws the remaining time through formatCountDown. It reposts itself one second later while
 * the end time is positive and the row is in a window. Attaching a holder restarts the ticks, and
 * tapping refresh runs an animation before the listener is asked to refresh the row.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 橱窗 可换一组
 */
public class OnSaleItemDelegate extends AdapterDelegate<List<ListItemModel>> {

    private String sourceName;
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    /**
     * One Handler per delegate. startCountDown removes earlier ticks before posting, so only one
     * countdown chain runs at a time, across all on-sale rows.
     */
    private Handler countDownHandler;
    /**
     * Empty when the constructor receives a null channel; sent with the more link.
     */
    private String channelId;
    /**
     * Shared by all three covers, with bindCell storing each cover's cell under tag_scheme. Clicks
     * on views with any other id only reach the analytics tracker. A null reportInfo becomes an
     * empty string; otherwise it is serialized through JSONObject.
     */
    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3) {
                final ListItemCellModel cell = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                final String reportInfo = cell.reportInfo != null ? new JSONObject(cell.reportInfo).toString() : "";
                NavigationUtils.navigationBreaderScheme(cell.scheme, sourceName, reportInfo);
                listener.reportLog(cell, -1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * 距结束时间的倒计时文案
     */
    private static Spanned formatCountDown(long endTime) {
        // Splits the remaining milliseconds by division and remainder. For example, 90061000 gives
        // 1 day, the remainder 3661000 gives 1 hour, the remainder 61000 gives 1 minute, and 1000
        // gives 1 second.
        long leftTime = endTime - System.currentTimeMillis();
        long leftDays = leftTime / 86400000L;
        leftTime %= 86400000L;
        long leftHours = leftTime / 3600000L;
        leftTime %= 3600000L;
        long leftMins = leftTime / 60000L;
        leftTime %= 60000L;
        long leftSecs = leftTime / 1000L;
        // After the end time, the difference is negative and Java division truncates toward zero,
        // so each part is zero or negative. For example, -5000 gives 0, 0, 0 and -5 seconds, which
        // is clamped to 0, so all zeros show.
        leftDays = Math.max(leftDays, 0);
        leftHours = Math.max(leftHours, 0);
        leftMins = Math.max(leftMins, 0);
        leftSecs = Math.max(leftSecs, 0);
        // end_time_format receives the four parts as strings, and the result is parsed as HTML, so
        // the resource can carry markup.
        return Html.fromHtml(AppContextHolder.globalContext.getResources().getString(R.string.end_time_format, String.valueOf(leftDays),
                String.valueOf(leftHours), String.valueOf(leftMins), String.valueOf(leftSecs)));
    }

    public OnSaleItemDelegate(Activity activity, String sourceName, ChannelEntity channel, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.countDownHandler = new CountDownHandler(this);
        this.listener = listener;
        this.sourceName = sourceName;
        channelId = channel == null ? "" : channel.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new OnSaleViewHolder(inflater.inflate(R.layout.list_on_sale_layout, parent, false));
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the ticks for a row coming back on screen, because the handler stops reposting
        // while a row has no window.
        startCountDown(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clears any animation on the refresh image when the row leaves the window; the countdown
        // chain ends by itself at its next tick.
        super.onViewDetachedFromWindow(holder);
        ((OnSaleViewHolder)holder).refreshImg.clearAnimation();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Chooses this delegate for rows whose type is 3.
        return items.get(position).type == 3;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        final ListItemModel item = items.get(position);
        if (activity == null || item == null) {
            return;
        }
        final OnSaleViewHolder viewHolder = (OnSaleViewHolder) holder;
        // Empty titles are set to "" so a recycled holder does not keep the previous row's text.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.itemTitle.setText(item.title);
        } else {
            viewHolder.itemTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            viewHolder.subTitle.setText(item.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }
        // Fills up to three fixed slots. A slot beyond contentList's size, or one with a null
        // cell, is cleared, so it keeps nothing of what it showed before.
        for (int i = 0; i < 3; i++) {
            ListItemCellModel cell = i < item.contentList.size() ? item.contentList.get(i) : null;
            if (i == 0) {
                bindCell(cell, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
            }
            if (i == 1) {
                bindCell(cell, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
            }
            if (i == 2) {
                bindCell(cell, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
            }
        }
        // Must be set before startCountDown, because the tick reads it from the holder alone and
        // unboxes it to long.
        viewHolder.countDown.setTag(R.id.tag_endtime, item.endTime);
        // Moves the single countdown chain to this holder, which drops the pending tick of any
        // other on-sale row.
        startCountDown(viewHolder);

        // Captures this row's item, so the more page opens with its subType, accordingToBookId,
        // sourceName and channelId.
        viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startBookListActivityViaMore(item.subType, item.accordingToBookId, sourceName, channelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shown only when item.isChange is true.
        viewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With a listener set, the refresh request waits for AnimationHelper's onAnimEnd
                // callback. It then asks for the position captured at bind time, with 0 as the
                // second argument.
                if (listener != null) {
                    new AnimationHelper(activity, viewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            listener.onRefresh(position, 0);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindCell(ListItemCellModel cellModel, ImageView cover, TextView title, TextView subTitle) {
        // An empty slot clears its Glide image and loses its click listener and tag, so tapping it
        // does nothing.
        if (cellModel == null) {
            Glide.clear(cover);
            title.setText("");
            subTitle.setText("");
            cover.setOnClickListener(null);
            cover.setTag(R.id.tag_scheme, null);
            return;
        }
        // Uses the application context, so this load is not tied to the Activity's lifecycle. The
        // cover is center-cropped and then rounded by GlideRoundTransform with 2, with the
        // vertical placeholder shown while loading and on error.
        Glide.with(AppContextHolder.globalContext).load(cellModel.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate()
                .into(cover);
        title.setText(cellModel.bookName);
        subTitle.setText(cellModel.author);

        // The listener is shared; the tag set next tells it which cell this cover holds.
        cover.setOnClickListener(coverClickListener);
        cover.setTag(R.id.tag_scheme, cellModel);
    }

    private void startCountDown(RecyclerView.ViewHolder holder) {
        // The new message is not queued yet, so removeMessages clears only older ticks, and the
        // queue never holds two.
        Message message = countDownHandler.obtainMessage();
        message.what = 1;
        message.obj = holder;
        countDownHandler.removeMessages(1);
        countDownHandler.sendMessage(message);
    }

    /**
     * ViewHolder
     */
    static class OnSaleViewHolder extends RecyclerView.ViewHolder {

        public TextView subTitle;
        public TextView itemTitle;
        public TextView countDown;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        View refreshLayout;
        public ImageView refreshImg;
        View moreLayout;

        public OnSaleViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            itemTitle = itemView.findViewById(R.id.tv_item_title);
            countDown = itemView.findViewById(R.id.tv_count_down);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            moreLayout = itemView.findViewById(R.id.more_layout);
        }
    }

    /**
     * 倒计时Handler
     */
    private static class CountDownHandler extends NoLeakHandler<OnSaleItemDelegate> {

        public CountDownHandler(OnSaleItemDelegate outClass) {
            super(outClass);
        }

        @Override
        public void handleMessage(Message msg) {
            // If mOuterClass yields null, the tick is dropped and the chain ends.
            OnSaleItemDelegate outClass = mOuterClass.get();
            if (outClass == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    OnSaleViewHolder viewHolder = (OnSaleViewHolder) msg.obj;
                    long endTime = (long) viewHolder.countDown.getTag(R.id.tag_endtime);
                    // An end time of 0 or less stops the chain and leaves the text untouched.
                    if (endTime > 0) {
                        viewHolder.countDown.setText(formatCountDown(endTime));
                        // Ends the chain once the row is no longer in a window. onViewAttachedToWindow
                        // starts it again when the row returns.
                        if (viewHolder.itemView.getWindowToken() == null) {
                            break;
                        }
                        // Reposts the same holder one second later, so the shown seconds advance
                        // once per tick.
                        Message msgDelay = obtainMessage();
                        msgDelay.what = msg.what;
                        msgDelay.obj = msg.obj;
                        sendMessageDelayed(msgDelay, 1000L);
                    }
                    break;
            }
        }
    }
}
