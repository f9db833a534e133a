/*
 * Renders one bookstore list row of type 13: a header with title and subtitle, up to six book
 * cells, a "more" link and an optional refresh control. onCreateViewHolder inflates the layout,
 * and the holder looks up every child view once. onBindViewHolder fills the header and copies the
 * row's bookOrder into the orderIndex field. It then calls bindCell for each entry, which sizes
 * and loads the cover and stores the cell model and orderIndex as tags on it. The shared
 * cellClickListener reads those tags back on click, so orderIndex must be set before the cells are
 * bound, and clearCell hides the slots the row does not fill.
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

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 横向排版的6本书
 */
public class HorizontalSixBookDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the delegate does not keep the activity alive; onBindViewHolder returns early
     * once it has been cleared.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    /**
     * Prefix of the source path built on cover clicks, also passed to the "more" navigation.
     */
    private String schemeBase;
    /**
     * Empty string when the delegate was built without a channel entity.
     */
    private String channelId;
    private BookstoreSubFragmentListAdapter.OnItemActionListener actionListener;
    // 排行的排序序号
    private int orderIndex;

    public HorizontalSixBookDelegate(Activity activity, String schemeBase, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        super();
        activityRef = new WeakReference<Activity>(activity);
        inflater = activity.getLayoutInflater();
        actionListener = listener;
        this.schemeBase = schemeBase;
        // A null channel entity gives an empty channel id rather than failing here.
        channelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.list_booklist_six_horizontal_layout, parent, false);
        RecyclerView.ViewHolder holder = new HorizontalSixBookHolder(view);
        return holder;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stops any running spin on the refresh icon when the row leaves the window, so a reused
        // holder does not start out animating.
        super.onViewDetachedFromWindow(holder);
        ((HorizontalSixBookHolder) holder).refreshImg.clearAnimation();
    }

    /**
     * One listener serves all six covers; it holds no per-row state and takes the cell model and
     * order index from tags that bindCell put on the clicked view.
     */
    private View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int viewId = view.getId();
            // Only the six cover ids navigate; a click on any other view only reaches the tracking
            // call below.
            if (viewId == R.id.iv_cover1
                    || viewId == R.id.iv_cover2
                    || viewId == R.id.iv_cover3
                    || viewId == R.id.iv_cover4
                    || viewId == R.id.iv_cover5
                    || viewId == R.id.iv_cover6) {
                // Cell model stored under tag_scheme by bindCell.
                ListItemCellModel itemCell = (ListItemCellModel) view.getTag(R.id.tag_scheme);
                // Keyed by the cover's own id, which bindCell uses as the tag key, and unboxed
                // from the Integer stored there.
                int rowOrderIndex = (Integer) view.getTag(viewId);
                // The source path ends with the row's order index. For example, base "x" with
                // order index 2 gives "x/pkBookList/2".
                String from = schemeBase + "/pkBookList/" + String.valueOf(rowOrderIndex);
                Map<String, Object> reportInfo = itemCell.reportInfo;
                String info = "";
                // A null reportInfo sends an empty string; otherwise the map is serialized as one
                // JSON object.
                if (reportInfo != null) {
                    info = new JSONObject(reportInfo).toString();
                }
                NavigationUtils.navigationBreaderScheme(itemCell.scheme, from, info);
                // The click is reported with the same order index that went into the source path.
                actionListener.reportLog(itemCell, rowOrderIndex);
            }
            // Runs for every click, whether or not it navigated.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Sizes the cover, loads its image, fills the book name and author and wires the click tags.
     * It reads the orderIndex field, so the current row's value must already be stored.
     */
    private void bindCell(Activity activity, ListItemCellModel model, ImageView cover, TextView title, TextView subTitle) {
        // A null entry returns without touching the slot.
        if (model == null) {
            return;
        }
        // Made visible again because clearCell may have set this cover to INVISIBLE on a reused
        // holder.
        cover.setVisibility(View.VISIBLE);
        // Three covers share the screen width less 80dp. For example, a 1080px screen at density 3
        // gives (1080 - 240) / 3 = 280px wide, and the height below is (int) (280 * 1.3265306) =
        // 371px.
        int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(80.0f)) / 3;
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width * 1.3265306f);
        cover.setLayoutParams(lp);
        // The placeholder shows while loading and on error. The image is center-cropped, then
        // given corners of radius 2, and dontAnimate skips the fade.
        com.bumptech.glide.Glide.with(activity)
                .load(model.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
                        new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate()
                .into(cover);
        title.setText(model.bookName);
        subTitle.setText(model.author);
        cover.setOnClickListener(cellClickListener);
        cover.setTag(R.id.tag_scheme, model);
        // Stores the order index under a key equal to the cover's id, which the click listener
        // reads with view.getTag(viewId).
        cover.setTag(cover.getId(), orderIndex);
    }

    /**
     * Hides a slot that has no entry in the current row and drops its texts and click target.
     */
    private void clearCell(ImageView cover, TextView title, TextView subTitle) {
        // INVISIBLE rather than GONE keeps the slot's space, so the filled covers keep their
        // positions in the layout.
        cover.setVisibility(View.INVISIBLE);
        cover.setTag(R.id.tag_scheme, null);
        title.setText("");
        subTitle.setText("");
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims only items whose type field equals 13.
        return items.get(position).type == 13;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Nothing is bound if the activity is gone or the item is null.
        Activity activity = activityRef.get();
        ListItemModel item = items.get(position);
        if (activity == null || item == null) {
            return;
        }
        // 绑定数据
        HorizontalSixBookHolder viewHolder = (HorizontalSixBookHolder) holder;
        // A null or empty title is blanked, so a reused holder does not show the previous row's
        // header.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.title.setText(item.title);
        } else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            viewHolder.subTitle.setText(item.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }
        // bookOrder 1 gives orderIndex 0. The field is overwritten on every bind, and bindCell
        // reads it for this row's tags.
        orderIndex = item.bookOrder - 1;
        // Local copy captured by the "more" listener, so later binds that change the field do not
        // alter this row's navigation.
        final int rowOrderIndex = orderIndex;
        // Binds at most six entries in list order; a list of eight binds its first six and ignores
        // the rest.
        for (int i = 0; i < 6 && i < item.contentList.size(); i ++) {
            ListItemCellModel cellModel = item.contentList.get(i);
            if (i == 0) {
                bindCell(activity, cellModel, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
            }
            if (i == 1) {
                bindCell(activity, cellModel, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
            }
            if (i == 2) {
                bindCell(activity, cellModel, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
            }
            if (i == 3) {
                bindCell(activity, cellModel, viewHolder.cover4, viewHolder.title4, viewHolder.subTitle4);
            }
            if (i == 4) {
                bindCell(activity, cellModel, viewHolder.cover5, viewHolder.title5, viewHolder.subTitle5);
            }
            if (i == 5) {
                bindCell(activity, cellModel, viewHolder.cover6, viewHolder.title6, viewHolder.subTitle6);
            }
        }
        // Slots past the end of a shorter list are cleared; each case falls through to the next.
        switch (Math.min(item.contentList.size(), 6)) {
            // For example, four entries enter at case 4 and clear slots five and six; no entries
            // clears all six; six or more entries reach default and clear nothing.
            case 0: clearCell(viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
            case 1: clearCell(viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
            case 2: clearCell(viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
            case 3: clearCell(viewHolder.cover4, viewHolder.title4, viewHolder.subTitle4);
            case 4: clearCell(viewHolder.cover5, viewHolder.title5, viewHolder.subTitle5);
            case 5: clearCell(viewHolder.cover6, viewHolder.title6, viewHolder.subTitle6);
            default: break;
        }
        // For subType 27 the "more" link shows only when hasMore is 1; for every other subtype it
        // always shows.
        if (item.subType == 27) {
            viewHolder.more.setVisibility(item.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
        }
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Uses the subtype, source book id, scheme base, channel id and order index
                // captured at bind time.
                NavigationUtils.startAssistBookListActivityViaMore(item.subType, item.accordingToBookId, schemeBase, channelId, rowOrderIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The refresh control shows only for rows flagged isChange.
        viewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (actionListener != null) {
                    // Spins the refresh icon and calls onRefresh with the bind-time position and a
                    // count of 6 once the animation ends. With no listener the click is only
                    // tracked.
                    new AnimationHelper(activity, viewHolder.refreshImg)
                            .setmCallback(new AnimationHelper.OnAnimCallback() {
                                @Override
                                public void onAnimEnd() {
                                    actionListener.onRefresh(position, 6);
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Holds the header views, the refresh control, the "more" link and six cover, title and
     * subtitle views, each looked up once when the holder is created.
     */
    static class HorizontalSixBookHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;

        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView subTitle6;

        public View more;

        /**
         * Each field is read from the inflated row by id, so the layout must contain every id
         * looked up here.
         */
        public HorizontalSixBookHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.tv_title_assistant);
            refreshImg = view.findViewById(R.id.iv_refresh);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            // 6个封面Viewid
            cover1 = view.findViewById(R.id.iv_cover1);
            cover2 = view.findViewById(R.id.iv_cover2);
            cover3 = view.findViewById(R.id.iv_cover3);
            cover4 = view.findViewById(R.id.iv_cover4);
            cover5 = view.findViewById(R.id.iv_cover5);
            cover6 = view.findViewById(R.id.iv_cover6);
            // 6个标题Viewid
            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
            title4 = view.findViewById(R.id.tv_title4);
            title5 = view.findViewById(R.id.tv_title5);
            title6 = view.findViewById(R.id.tv_title6);
            // 6个二级标题Viewid
            subTitle1 = view.findViewById(R.id.tv_sub_title1);
            subTitle2 = view.findViewById(R.id.tv_sub_title2);
            subTitle3 = view.findViewById(R.id.tv_sub_title3);
            subTitle4 = view.findViewById(R.id.tv_sub_title4);
            subTitle5 = view.findViewById(R.id.tv_sub_title5);
            subTitle6 = view.findViewById(R.id.tv_sub_title6);
            more = view.findViewById(R.id.more_layout);
        }
    }

}
