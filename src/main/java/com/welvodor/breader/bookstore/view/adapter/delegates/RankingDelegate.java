/*
 * Renders list entries of type 27 as a ranking card with four rank tabs, an "all" button and a
 * two-column grid of the selected rank's books. The selected tab index is kept on the delegate. A
 * tab click stores it, passes it to the listener's setRankingSelect and requests onRefresh, so the
 * next bind draws that rank. Each bind records the position and model in fields that the click
 * listener reads later, builds a fresh RankingAdapter for the rank and reports an exposure for
 * each of its books. One debounced click listener serves the tabs, the all button and the book
 * cells, choosing its action by view id.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ChannelInfoRank;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;

    /**
     * rank, position and model hold the values of the most recent bind. The click listener and
     * reportRankExposure read them later, so they reflect whichever ranking card was bound last.
     */
    private ChannelInfoRank rank;
    private int position;
    private String channelName;
    private String channelId;
    private @Nullable ChannelEntity channel;
    /**
     * Index of the shown tab, 0 to 3. It starts at 0 and survives rebinding because tab clicks set
     * it before requesting a refresh.
     */
    private int selectedRankIndex;

    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    private ListItemModel model;
    private RankingAdapter rankAdapter;
    /**
     * Static, so the debounce window is shared by all RankingDelegate instances.
     */
    private static long lastClickTime;
    private static int clickIntervalMs = 500;
    /**
     * Serves the four tabs, the all button and each book cell, with the branch chosen by the
     * clicked view's id.
     */
    private View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A debounced click still goes through trackViewOnClick before returning.
                    if (!RankingDelegate.isAllowClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int id = v.getId();
                    if (id == R.id.ranking_tv_all) {
                        // classifyId stays empty when there is no channel.
                        String classifyId = "";
                        if (channel != null) {
                            classifyId = channel.classifyId;
                        }
                        // When both a classify id and a rank type are present, the classify
                        // ranking screen opens; otherwise the library opens for channelId.
                        if (!TextUtils.isEmpty(classifyId) && !TextUtils.isEmpty(rank.rankType)) {
                            NavigationUtils.startClassifyRankActivity(classifyId, rank.rankType);
                        } else {
                            NavigationUtils.startLibraryActivity(channelId);
                        }
                        // Both the named event and the click event record channelName, which is
                        // empty when the channel was null.
                        EventReporter.onEvent(
                                AppContextHolder.globalContext,
                                "BOOK_STORE_NEW_RANK_ALL_CLICK",
                                "channelName",
                                channelName);
                        BookStoreItemClickEvent.trackNewRankAllClickEvent(channelName);

                    } else if (id == R.id.ranking_tv_1) {
                        // A tab click is ignored unless the last bound model still holds exactly
                        // four ranks. When it passes, the index is stored here, passed to the
                        // listener and followed by a refresh of the bound position, so
                        // onBindViewHolder redraws with that rank.
                        if (hasFourRanks()) {
                            selectedRankIndex = 0;
                            if (listener != null) {
                                listener.setRankingSelect(selectedRankIndex);
                                listener.onRefresh(position, 0);
                            }
                        }

                    } else if (id == R.id.ranking_tv_2) {
                        if (hasFourRanks()) {
                            selectedRankIndex = 1;
                            if (listener != null) {
                                listener.setRankingSelect(selectedRankIndex);
                                listener.onRefresh(position, 0);
                            }
                        }
                    } else if (id == R.id.ranking_tv_3) {
                        if (hasFourRanks()) {
                            selectedRankIndex = 2;
                            if (listener != null) {
                                listener.setRankingSelect(selectedRankIndex);
                                listener.onRefresh(position, 0);
                            }
                        }
                    } else if (id == R.id.ranking_tv_4) {
                        if (hasFourRanks()) {
                            selectedRankIndex = 3;
                            if (listener != null) {
                                listener.setRankingSelect(selectedRankIndex);
                                listener.onRefresh(position, 0);
                            }
                        }
                    } else if (id == R.id.ranking_item_layout) {
                        // The cell model comes from the tag that RankingAdapter sets on each item
                        // view.
                        ListItemCellModel listItemCellModel =
                                (ListItemCellModel) v.getTag(R.id.tag_scheme);
                        String reportJson = "";
                        if (listItemCellModel.reportInfo != null) {
                            reportJson = new JSONObject(listItemCellModel.reportInfo).toString();
                        }
                        // Unlike the book-list card, this passes channelId as the navigation
                        // source.
                        NavigationUtils.navigationBreaderScheme(
                                listItemCellModel.scheme, channelId, reportJson);
                        // The block below only reports analytics. Any exception while building or
                        // sending the report is caught, and navigation has already been started.
                        try {
                            String rankTypeName = "";
                            // rankTypeName stays empty if the selected index is past the end of
                            // the list.
                            if (model.channelInfoRankVOList.size() > selectedRankIndex) {
                                rankTypeName =
                                        model.channelInfoRankVOList.get(selectedRankIndex).name;
                            }
                            HashMap<String, String> eventInfo = new HashMap<>();
                            eventInfo.put("channelName", channelName);
                            eventInfo.put("rankName", rankTypeName);
                            eventInfo.put("bookId", listItemCellModel.bookId);
                            eventInfo.put("name", listItemCellModel.bookName);
                            EventReporter.onEvent(
                                    AppContextHolder.globalContext,
                                    "BOOK_STORE_NEW_RANK_BOOK_CLICK",
                                    eventInfo);
                            BookStoreItemClickEvent.trackNewRankBookClickEvent(
                                    channelName,
                                    rankTypeName,
                                    listItemCellModel.bookName,
                                    listItemCellModel.bookId);
                        } catch (Exception e) {
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

    // Debounce: only a click more than clickIntervalMs after the previous one is allowed
    public static boolean isAllowClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean allow = true;
        // Clicks at t, t+300 and t+900 ms: the second gap is 300, not above 500, so that click is
        // rejected. The third gap is 600, measured from the rejected click, so it is allowed.
        if (timeD > clickIntervalMs) {
            allow = true;
        } else {
            allow = false;
        }
        // Updated even for a rejected click, so a steady run of taps each less than 500ms apart
        // keeps being rejected.
        lastClickTime = time;
        return allow;
    }

    public RankingDelegate(
            Activity activity,
            String channelId,
            @Nullable ChannelEntity channel,
            BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.inflater = activity.getLayoutInflater();
        this.activityRef = new WeakReference<>(activity);
        this.channelId = channelId;
        this.channel = channel;
        this.listener = listener;
        // channelName falls back to an empty string for a null channel.
        channelName = channel == null ? "" : channel.getTitle();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        RankingHolder rankingHolder =
                new RankingHolder(
                        inflater.inflate(R.layout.ranking_list_layout, parent, false));
        // Books are laid out two per row. The decoration receives 9dp and 1dp converted to pixels,
        // together with the same span count.
        int spanCount = 2;
        rankingHolder.rankRecycler.setLayoutManager(
                new GridLayoutManager(parent.getContext(), spanCount));
        rankingHolder.rankRecycler.addItemDecoration(
                new RecyclerViewItemDecoration(
                        AppCommonUtils.dipToPixel(9.0f), AppCommonUtils.dipToPixel(1.0f), spanCount));
        return rankingHolder;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims list entries whose type field equals 27.
        return items.get(position).type == 27;
    }

    /**
     * Resets a tab to grey text, no background, 14sp and regular weight. Every tab gets this on
     * each bind, so a recycled holder loses the previous selection.
     */
    private void applyUnselectedStyle(TextView rankTab) {
        rankTab.setTextColor(Color.parseColor("#999999"));
        rankTab.setBackgroundResource(0);
        rankTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextPaint paint = rankTab.getPaint();
        paint.setFakeBoldText(false);
    }

    /**
     * The selected look is white bold 14sp text; the caller sets the tab's background image
     * afterwards.
     */
    private void applySelectedStyle(TextView rankTab) {
        rankTab.setTextColor(Color.parseColor("#ffffff"));
        rankTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextPaint paint = rankTab.getPaint();
        paint.setFakeBoldText(true);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull List<ListItemModel> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Stored before the checks below so that later clicks refresh this adapter position.
        this.position = position;
        model = items.get(position);
        // Only entries with exactly four ranks are drawn; otherwise the holder is left as it was.
        if (model == null || model.channelInfoRankVOList.size() != 4) {
            return;
        }
        RankingHolder rankingHolder = (RankingHolder) holder;
        if (!TextUtils.isEmpty(model.title)) {
            rankingHolder.titleView.setText(model.title);
        } else {
            rankingHolder.titleView.setText("");
        }
        if (!TextUtils.isEmpty(model.subtitle)) {
            rankingHolder.subtitleView.setText(model.subtitle);
        } else {
            rankingHolder.subtitleView.setText("");
        }
        // Picks the rank for the stored tab index; any index from 0 to 3 is in range because the
        // list size is 4 here.
        rank = model.channelInfoRankVOList.get(selectedRankIndex);
        if (rank == null) {
            return;
        }
        rankingHolder.allRankButton.setOnClickListener(clickListener);
        // A tab keeps its previous text when the rank's name is empty.
        if (!TextUtils.isEmpty(model.channelInfoRankVOList.get(0).name)) {
            rankingHolder.rankTab1.setText(model.channelInfoRankVOList.get(0).name);
        }
        if (!TextUtils.isEmpty(model.channelInfoRankVOList.get(1).name)) {
            rankingHolder.rankTab2.setText(model.channelInfoRankVOList.get(1).name);
        }
        if (!TextUtils.isEmpty(model.channelInfoRankVOList.get(2).name)) {
            rankingHolder.rankTab3.setText(model.channelInfoRankVOList.get(2).name);
        }
        if (!TextUtils.isEmpty(model.channelInfoRankVOList.get(3).name)) {
            rankingHolder.rankTab4.setText(model.channelInfoRankVOList.get(3).name);
        }
        applyUnselectedStyle(rankingHolder.rankTab1);
        applyUnselectedStyle(rankingHolder.rankTab2);
        applyUnselectedStyle(rankingHolder.rankTab3);
        applyUnselectedStyle(rankingHolder.rankTab4);
        // The first and last tabs have their own background images, and the two middle tabs share
        // one. Any index other than 0, 1 or 2 styles the fourth tab.
        if (selectedRankIndex == 0) {
            applySelectedStyle(rankingHolder.rankTab1);
            rankingHolder.rankTab1.setBackgroundResource(R.mipmap.ic_ranking_top_left_w);
        } else if (selectedRankIndex == 1) {
            applySelectedStyle(rankingHolder.rankTab2);
            rankingHolder.rankTab2.setBackgroundResource(R.mipmap.ic_ranking_top_w);
        } else if (selectedRankIndex == 2) {
            applySelectedStyle(rankingHolder.rankTab3);
            rankingHolder.rankTab3.setBackgroundResource(R.mipmap.ic_ranking_top_w);
        } else {
            applySelectedStyle(rankingHolder.rankTab4);
            rankingHolder.rankTab4.setBackgroundResource(R.mipmap.ic_ranking_top_right_w);
        }
        rankingHolder.rankTab1.setOnClickListener(clickListener);
        rankingHolder.rankTab2.setOnClickListener(clickListener);
        rankingHolder.rankTab3.setOnClickListener(clickListener);
        rankingHolder.rankTab4.setOnClickListener(clickListener);
        // A new adapter is created on every bind for the chosen rank, and exposure is reported for
        // its books each time the card is bound.
        rankAdapter = new RankingAdapter(rank);
        rankingHolder.rankRecycler.setAdapter(rankAdapter);
        reportRankExposure(rank);
    }

    /**
     * Guards tab clicks, which can arrive after model has been replaced by a later bind.
     */
    private boolean hasFourRanks() {
        return model != null
                && model.channelInfoRankVOList != null
                && model.channelInfoRankVOList.size() == 4;
    }

    private static class RankingHolder extends RecyclerView.ViewHolder {
        RecyclerView rankRecycler;
        TextView titleView;
        TextView subtitleView;
        View allRankButton;
        TextView rankTab1;
        TextView rankTab2;
        TextView rankTab3;
        TextView rankTab4;

        RankingHolder(@NonNull View itemView) {
            super(itemView);
            rankRecycler = itemView.findViewById(R.id.ranking_recycler_view);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_title_assistant);
            allRankButton = itemView.findViewById(R.id.ranking_tv_all);
            rankTab1 = itemView.findViewById(R.id.ranking_tv_1);
            rankTab2 = itemView.findViewById(R.id.ranking_tv_2);
            rankTab3 = itemView.findViewById(R.id.ranking_tv_3);
            rankTab4 = itemView.findViewById(R.id.ranking_tv_4);
        }
    }

    /**
     * An inner class, so it uses the delegate's inflater, activityRef and clickListener.
     */
    private class RankingAdapter extends RecyclerView.Adapter<RankingItemHolder> {
        ChannelInfoRank rank;

        public RankingAdapter(ChannelInfoRank rank) {
            this.rank = rank;
        }

        @Override
        public int getItemCount() {
            // Reports zero items when no rank is set.
            return rank == null ? 0 : rank.bookInfoVOList.size();
        }

        public void setModel(ChannelInfoRank rank) {
            this.rank = rank;
        }

        @NonNull
        @Override
        public RankingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RankingItemHolder rankingItemHolder =
                    new RankingItemHolder(
                            inflater.inflate(R.layout.ranking_list_item_layout, parent, false));
            return rankingItemHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RankingItemHolder holder, int position) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // position indexes the rank's book list directly, and a null entry leaves the holder
            // unbound.
            ListItemCellModel listItemCellModel = rank.bookInfoVOList.get(position);
            if (listItemCellModel == null) {
                return;
            }
            // Loads the cover the same way as the book-list card, but without dontAnimate.
            Glide.with(activity)
                    .load(listItemCellModel.bookCoverUrl)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .transform(
                            new BitmapTransformation[] {
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(
                                        AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2)
                            })
                    .into(holder.itemImage);

            // Only the first book shows gifImage. The second and third show flag_2 and flag_3, and
            // from the fourth on the flag is hidden.
            if (position == 0) {
                holder.gifImage.setVisibility(View.VISIBLE);
            } else {
                holder.gifImage.setVisibility(View.GONE);
            }
            if (position == 1 || position == 2) {
                holder.flagImage.setVisibility(View.VISIBLE);
                if (position == 1) {
                    holder.flagImage.setImageResource(R.mipmap.ic_ranking_flag_2);
                } else if (position == 2) {
                    holder.flagImage.setImageResource(R.mipmap.ic_ranking_flag_3);
                }

            } else {
                holder.flagImage.setVisibility(View.GONE);
            }
            // The tag and the name are each set only when non-empty.
            if (!TextUtils.isEmpty(listItemCellModel.tag1)) {
                holder.hotView.setText(listItemCellModel.tag1);
            }
            if (!TextUtils.isEmpty(listItemCellModel.bookName)) {
                holder.bookNameView.setText(listItemCellModel.bookName);
            }
            // The book branch of clickListener is chosen by the id ranking_item_layout, so this
            // item view must carry that id for a click to navigate.
            holder.itemView.setTag(R.id.tag_scheme, listItemCellModel);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    private void reportRankExposure(ChannelInfoRank rank) {
        // Nothing is reported for a null rank or an empty book list.
        if (rank == null || rank.bookInfoVOList.size() == 0) {
            return;
        }
        List<ListItemCellModel> ranks = rank.bookInfoVOList;
        for (int i = 0; i < ranks.size(); i++) {
            CommonLogBean logBean = new CommonLogBean();
            ListItemCellModel listItemCellModel = ranks.get(i);
            Map<String, Object> mapInfo = listItemCellModel.reportInfo;
            // Books with no reportInfo entries are skipped and not reported.
            if (mapInfo == null || mapInfo.size() == 0) {
                continue;
            }
            try {
                // The map is serialized to JSON text and parsed back before being stored as a
                // string on the log bean; a JSONException skips just that book.
                JSONObject jsonInfo = new JSONObject(new JSONObject(mapInfo).toString());
                logBean.exposureTime = System.currentTimeMillis();
                logBean.reportInfo = jsonInfo.toString();
                // position is the adapter position stored by the latest onBindViewHolder.
                logBean.position = position;
                // Sends the rank name, the book id and name, the fixed type 27, a fixed label, an
                // empty string and the JSON report text.
                BookStoreItemClickEvent.trackRankItemExposureEvent(
                        rank.name,
                        listItemCellModel.bookId,
                        listItemCellModel.bookName,
                        27,
                        "\u6392\u884c\u699c",
                        "",
                        logBean.reportInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the cover, flag, gif, name and tag views of one book cell once per holder.
     */
    private static class RankingItemHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        ImageView flagImage;
        TextView bookNameView;
        TextView hotView;
        ImageView gifImage;

        public RankingItemHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.ranking_item_img);
            flagImage = itemView.findViewById(R.id.ranking_item_flag);
            bookNameView = itemView.findViewById(R.id.ranking_item_book_name);
            hotView = itemView.findViewById(R.id.ranking_item_hot);
            gifImage = itemView.findViewById(R.id.ranking_item_gif);
        }
    }
}
