/*
 * Shows a row of type 12 as a ranked book list. A header holds the title, subtitle, update text
 * and an "all rankings" link, and a two-column grid below holds the books. onBindViewHolder fills
 * the header and gives the inner RecyclerView a new TopListAdapter over the row's content list.
 * That adapter binds cover, rank, title and popularity for each book and tags each item view with
 * its cell model. One shared clickListener serves both the header links and the book items and
 * dispatches by view id. Header clicks open a classify rank page or the library; book clicks
 * navigate by scheme and report the click.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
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
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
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

import org.json.JSONObject;

/**
 * 全部榜单相关代理
 */
public class TopListDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater inflater;
    private WeakReference<Activity> activityRef;
    @Nullable
    private ChannelEntity channel;
    private String channelName;
    private String sourcePage;
    /**
     * Receives reportLog for each book click, with -1 as the second argument.
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener reporter;

    public TopListDelegate(Activity activity, String sourcePage, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.OnItemActionListener reporter) {
        this.inflater = activity.getLayoutInflater();
        this.activityRef = new WeakReference<>(activity);
        this.sourcePage = sourcePage;
        this.channel = channelEntity;
        this.reporter = reporter;
        // An empty string stands in for a missing channel, so event parameters never receive a
        // null channel name.
        this.channelName = channelEntity == null ? "" : channelEntity.getTitle();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TopListHolder holder = new TopListHolder(inflater.inflate(R.layout.list_top_list_layout, parent, false));
        // The layout manager and spacing decoration are set up once per holder here rather than in
        // bind, because adding a decoration on every bind would stack spacing on recycled holders.
        // The result is two columns with 12 dp gaps.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        int space = AppCommonUtils.dipToPixel(12.0F);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(space, space, 2);
        holder.recyclerView.addItemDecoration(itemDecoration);
        return holder;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 12;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        ListItemModel listItemModel = items.get(position);
        // Null rows and rows without books are not bound at all.
        if (listItemModel == null || listItemModel.contentList.isEmpty()) {
            return;
        }
        TopListHolder topListHolder = (TopListHolder) holder;
        // Both the more layout and the "全部榜单 >" text route to the same header branch of
        // clickListener.
        topListHolder.moreLayout.setOnClickListener(clickListener);
        // Empty values are written as "" so that a recycled holder does not keep the previous
        // row's text.
        if (!TextUtils.isEmpty(listItemModel.title)) {
            topListHolder.titleView.setText(listItemModel.title);
        } else {
            topListHolder.titleView.setText("");
        }
        if (!TextUtils.isEmpty(listItemModel.subtitle)) {
            topListHolder.subtitleView.setText(listItemModel.subtitle);
        } else {
            topListHolder.subtitleView.setText("");
        }
        topListHolder.updateDescView.setText(listItemModel.updateDesc);
        topListHolder.moreInfoView.setText("全部榜单 >");
        topListHolder.moreInfoView.setOnClickListener(clickListener);

        // A new adapter per bind keeps the grid tied to this row's model.
        topListHolder.recyclerView.setAdapter(new TopListAdapter(listItemModel));
    }

    private class TopListAdapter extends RecyclerView.Adapter<RankItemHolder> {

        ListItemModel listModel;


        public TopListAdapter(ListItemModel listItemModel) {
            this.listModel = listItemModel;
        }


        @Override
        public int getItemCount() {
            // Counts the books in listModel.contentList; a null model gives zero.
            return listModel == null ? 0 : listModel.contentList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RankItemHolder holder, int position) {
            Activity activity =  activityRef.get();
            if (activity == null) {
                return;
            }
            ListItemCellModel cellModel = listModel.contentList.get(position);
            if (cellModel == null) {
                return;
            }
            // Each cover is center-cropped and then passed through GlideRoundTransform with 2,
            // using the vertical cover placeholder while loading and on error.
            Glide.with(activity)
                    .load(cellModel.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                    .into(holder.coverView);
            // Ranks are 1-based, so position 0 shows "1".
            holder.rankNumView.setText(String.valueOf(position + 1));
            holder.titleView.setText(cellModel.bookName);
            if (!TextUtils.isEmpty(cellModel.hot)) {
                // The hot value is parsed as HTML, so markup in it is rendered as styled text.
                holder.popularityView.setText(Html.fromHtml(cellModel.hot));
            }
            // The cell model is stored under tag_scheme so that the shared clickListener can read
            // it back from the clicked view.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            holder.itemView.setOnClickListener(clickListener);

            // Only positions 0 to 2 (ranks 1 to 3) show the floating rank badge; it is hidden for
            // all others.
            if (position < 3) {
                holder.floatRankView.setVisibility(View.VISIBLE);
                holder.floatRankView.setText(String.valueOf(position + 1));
            } else {
                holder.floatRankView.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public RankItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankItemHolder(inflater.inflate(R.layout.top_list_item_layout, parent, false));
        }
    }


    private static class RankItemHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView rankNumView;
        TextView floatRankView;
        TextView titleView;
        TextView popularityView;

        public RankItemHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            rankNumView = itemView.findViewById(R.id.tv_num);
            floatRankView = itemView.findViewById(R.id.iv_num_float);
            titleView = itemView.findViewById(R.id.tv_title);
            popularityView = itemView.findViewById(R.id.tv_popularity);
        }

    }

    private static class TopListHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        View moreLayout;
        TextView titleView;
        TextView subtitleView;
        TextView updateDescView;
        TextView moreInfoView;


        TopListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            moreLayout = itemView.findViewById(R.id.more_layout);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            updateDescView = itemView.findViewById(R.id.tv_update_desc);
            moreInfoView = itemView.findViewById(R.id.tv_moreinfo);
        }
    }

    /**
     * Dispatches by view id. Item views are recognized by the id top_list_item_layout, so the root
     * of the item layout must carry that id. Every branch ends with the auto-track call.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.more_layout || v.getId() == R.id.tv_moreinfo) {
                // With a non-empty classifyId, the channel's rank page opens with "quality";
                // otherwise the library opens for sourcePage.
                String classifyId = channel != null ? channel.classifyId : "";
                if (!TextUtils.isEmpty(classifyId)) {
                    NavigationUtils.startClassifyRankActivity(classifyId, "quality");
                } else {
                    NavigationUtils.startLibraryActivity(sourcePage);
                }
                //打点
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_OLD_RANK_ALL_CLICK", "channelName", channelName);
                BookStoreItemClickEvent.trackOldRankAllClickEvent(channelName);
            } else if (v.getId() == R.id.top_list_item_layout) {
                // 榜单列表项
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // reportInfo is serialized to a JSON string for navigation; a null map is sent as
                // "".
                String report = "";
                Map<String, Object> reportInfo = cellModel.reportInfo;
                if (reportInfo != null) {
                    JSONObject reportObject = new JSONObject(reportInfo);
                    report = reportObject.toString();
                }
                String scheme = cellModel.scheme;
                NavigationUtils.navigationBreaderScheme(scheme, sourcePage, report);
                // The listener is notified after navigation has already started.
                reporter.reportLog(cellModel, -1);

                //打点
                try {
                    // Exceptions while logging are swallowed, so a tracking failure cannot
                    // interrupt a click that has already navigated.
                    HashMap<String , String> params = new HashMap<>();
                    params.put("channelName",  channelName);
                    params.put("bookId", cellModel.bookId);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_OLD_RANK_BOOK_CLICK", params);
                    BookStoreItemClickEvent.trackOldRankBookClickEvent(channelName, cellModel.bookId);
                } catch (Exception ignore) {

                }
            }
            // Runs for every click, including ids that match neither branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
