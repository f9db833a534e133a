/*
 * Shows a bookstore row of type 15 with up to four books: the first cell fills a large featured
 * slot with intro and three tags, and the next three fill smaller cover slots. The view holder
 * caches every child view once, and onBindViewHolder fills the header, passes each cell to
 * bindCellView, and wires the "more" and refresh controls. Every book slot shares one click
 * listener, which reads the cell model and row index that the bind step stored as view tags, so
 * both tags must be set before a slot can be clicked. The host Activity is held weakly, and
 * binding does nothing once it has been collected.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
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

public class BookListFourDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater inflater;
    /**
     * Held weakly so this delegate does not keep the Activity alive; onBindViewHolder returns
     * early once get() yields null.
     */
    private WeakReference<Activity> activityRef;

    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    private String pageUrl;
    /**
     * Passed to the "more" navigation; it is the empty string when no channel entity was given.
     */
    private String channelId;

    public BookListFourDelegate(Activity activity, String pageUrl, ChannelEntity entity,
                                BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.pageUrl = pageUrl;
        this.channelId = entity == null ? "" : entity.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.list_booklist_four_layout, parent, false);
        return new BookListFourViewHolder(itemView);
    }

    /**
     * Stops any animation still on the refresh icon when the row leaves the window, so a recycled
     * holder does not carry it into another row.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BookListFourViewHolder viewHolder = (BookListFourViewHolder) holder;
        viewHolder.refreshImg.clearAnimation();
    }

    /**
     * Slots 1 to 3 hold a cover, title and subtitle each; the views ending in 4, together with the
     * intro and tags, make up the featured slot. rlView1 to rlView4 are the clickable containers
     * that receive the shared click listener.
     */
    static class BookListFourViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;
        public View more;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;

        /**
         * These featured views are filled from the first cell of the list (index 0), not the
         * fourth.
         */
        public ImageView cover4;
        public TextView title4;
        private TextView author4;
        private TextView intro4;
        private TextView tag1;
        private TextView tag2;
        private TextView tag3;

        public View rlView1;
        public View rlView2;
        public View rlView3;
        public View rlView4;

        public BookListFourViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);

            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);

            rlView1 = itemView.findViewById(R.id.rl_view1);
            rlView2 = itemView.findViewById(R.id.rl_view2);
            rlView3 = itemView.findViewById(R.id.rl_view3);
            rlView4 = itemView.findViewById(R.id.rl_view4);

            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);

            cover4 = itemView.findViewById(R.id.iv_cover4);
            title4 = itemView.findViewById(R.id.tv_title4);
            author4 = itemView.findViewById(R.id.tv_author4);
            intro4 = itemView.findViewById(R.id.tv_intro4);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);

            more = itemView.findViewById(R.id.more_layout);
        }
    }

    /**
     * The position argument selects the featured layout: only position 0 fills intro and tags, and
     * only when those views are non-null. Small slots pass their subtitle view as author, so they
     * show the author name.
     */
    private void bindCellView(Activity activity, ListItemCellModel bookInfo, int position, ImageView cover, TextView title,
                              TextView author, TextView intro, TextView tag1, TextView tag2, TextView tag3, View parent) {

        // A null cell hides its slot, so nothing from an earlier bind shows there.
        if (bookInfo == null) {
            parent.setVisibility(View.INVISIBLE);
            return;
        }
        parent.setVisibility(View.VISIBLE);
        // Both featured and small covers get the same size: a third of the screen width less 80dp,
        // at a fixed aspect ratio. For example, a 1080px screen at density 3 gives (1080 - 240) /
        // 3 = 280px wide and 280 * 1.3265306 = 371px high after truncation.
        int with = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(80)) / 3;
        int height = (int) (with * 1.3265306f);
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = height;
        cover.setLayoutParams(layoutParams);

        // The vertical placeholder shows while loading and also on failure; the image is
        // center-cropped first and then has its corners rounded.
        Glide.with(activity).load(bookInfo.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate().into(cover);
        title.setText(bookInfo.bookName);
        author.setText(bookInfo.author);

        if (position == 0) {
            if (intro != null) {
                // Every carriage return and line feed is removed, so the intro shows as one run of
                // text.
                intro.setText(bookInfo.intro.replaceAll("\r|\n", ""));
            }

            if (tag1 != null && tag2 != null && tag3 != null) {
                // Each tag is hidden when its field is null or empty; its text is still set either
                // way.
                tag1.setVisibility(TextUtils.isEmpty(bookInfo.classify) ? View.GONE : View.VISIBLE);
                tag1.setText(bookInfo.classify);
                tag2.setVisibility(TextUtils.isEmpty(bookInfo.popularity) ? View.GONE : View.VISIBLE);
                tag2.setText(bookInfo.popularity);
                tag3.setVisibility(TextUtils.isEmpty(bookInfo.retention) ? View.GONE : View.VISIBLE);
                tag3.setText(bookInfo.retention);
            }
        }
        // The cell model is stored under tag_scheme for the shared listener to read on click;
        // tag_position is set separately in onBindViewHolder.
        parent.setOnClickListener(clickListener);
        parent.setTag(R.id.tag_scheme, bookInfo);
    }

    /**
     * Only the four slot containers trigger navigation. The extra path is pageUrl + "/pkBookList/"
     * + index, so pageUrl "p" and index 2 give "p/pkBookList/2". The report map is sent as a JSON
     * string, or as "" when it is absent. The analytics click is tracked for every view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_view1 || id == R.id.rl_view2 || id == R.id.rl_view3 || id == R.id.rl_view4) {
                final ListItemCellModel tagValue = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // All four slots carry the same value, the row's zero-based bookOrder, so this
                // identifies the row and not the book within it.
                int bookIndex = (Integer) v.getTag(R.id.tag_position);
                String ext = pageUrl + "/pkBookList/" + String.valueOf(bookIndex);
                String reportInfo = "";
                Map<String, Object> itemReportInfo = tagValue.reportInfo;
                if (itemReportInfo != null) {
                    JSONObject jsonObject = new JSONObject(itemReportInfo);
                    reportInfo = jsonObject.toString();
                }
                NavigationUtils.navigationBreaderScheme(tagValue.scheme, ext, reportInfo);
                listener.reportLog(tagValue, bookIndex);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Handles only rows whose type is 15.
     */
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 15;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position, @NonNull final RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        final ListItemModel item = items.get(position);
        // Nothing is bound when the Activity has been collected or the item is null, so the holder
        // keeps whatever it showed before.
        if (activity == null || item == null) {
            return;
        }
        final BookListFourViewHolder viewHolder = (BookListFourViewHolder) holder;
        // Empty titles are cleared explicitly so a recycled holder does not keep the previous
        // row's text.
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

        // Converts bookOrder from one-based to zero-based, so bookOrder 3 becomes 2; all four
        // slots are tagged with this value.
        final int bookIndex = item.bookOrder - 1;
        viewHolder.rlView1.setTag(R.id.tag_position, bookIndex);
        viewHolder.rlView2.setTag(R.id.tag_position, bookIndex);
        viewHolder.rlView3.setTag(R.id.tag_position, bookIndex);
        viewHolder.rlView4.setTag(R.id.tag_position, bookIndex);

        // At most four cells are bound. With fewer, the remaining slots are hidden.
        for (int i = 0; i < 4; i++) {
            ListItemCellModel itemCellModel = i < item.contentList.size() ? item.contentList.get(i) : null;
            // Cell 0 goes to the featured slot (rlView4), and cells 1, 2 and 3 go to rlView1,
            // rlView2 and rlView3.
            if (i == 0) {
                bindCellView(activity, itemCellModel, i, viewHolder.cover4, viewHolder.title4, viewHolder.author4,
                        viewHolder.intro4, viewHolder.tag1, viewHolder.tag2, viewHolder.tag3, viewHolder.rlView4);
            }
            if (i == 1) {
                bindCellView(activity, itemCellModel, i, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1,
                        null, null, null, null, viewHolder.rlView1);
            }

            if (i == 2) {
                bindCellView(activity, itemCellModel, i, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2,
                        null, null, null, null, viewHolder.rlView2);
            }

            if (i == 3) {
                bindCellView(activity, itemCellModel, i, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3,
                        null, null, null, null, viewHolder.rlView3);
            }
        }

        // For subType 27 the "more" control appears only when hasMore is 1; every other subtype
        // always shows it.
        if (item.subType == 27) {
            viewHolder.more.setVisibility(item.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind, so it captures this item's subType,
        // accordingToBookId and bookIndex.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startAssistBookListActivityViaMore(item.subType, item.accordingToBookId, pageUrl, channelId, bookIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The refresh control appears only when the item allows changing.
        viewHolder.refreshLayout.setVisibility(item.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The helper is given the refresh icon, and when its animation ends
                    // listener.onRefresh receives the adapter position captured at bind time and
                    // the count 4. Nothing happens without a listener, but the click is still
                    // tracked.
                    AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            listener.onRefresh(position, 4);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
