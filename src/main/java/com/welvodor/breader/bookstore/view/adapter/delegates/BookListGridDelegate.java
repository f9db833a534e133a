/*
 * Shows a bookstore row of type 5 as a two-by-two grid of up to four items, each with a cover,
 * title and subtitle. onBindViewHolder places the first four cells in order and hands each one to
 * bindCell along with its slot view. bindCell resizes the cover, loads the image, sets the texts
 * and stores the cell as a tag that the shared click listener reads to navigate and report. The
 * host Activity is held weakly, and binding is skipped once it is gone.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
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
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BookListGridDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater inflater;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    /**
     * Weak so the delegate does not keep the Activity alive; onBindViewHolder checks it before
     * binding.
     */
    private WeakReference<Activity> activityRef;
    private String pageUrl;

    public BookListGridDelegate(Activity activity, String pageUrl, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.pageUrl = pageUrl;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.list_group_grid_layout, parent, false);
        return new BookListGridViewHolder(itemView);
    }

    static class BookListGridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each slot layout must contain iv_cover, tv_title and tv_sub_title, because bindCell
         * looks those up inside the slot on every bind.
         */
        View itemLayoutTopLeft;
        View itemLayoutTopRight;
        View itemLayoutBottomLeft;
        View itemLayoutBottomRight;
        View bottomLayout;
        public BookListGridViewHolder(View itemView) {
            super(itemView);
            itemLayoutTopLeft = itemView.findViewById(R.id.item_layout_top_left);
            itemLayoutTopRight = itemView.findViewById(R.id.item_layout_top_right);
            itemLayoutBottomLeft = itemView.findViewById(R.id.item_layout_bottom_left);
            itemLayoutBottomRight = itemView.findViewById(R.id.item_layout_bottom_right);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
        }
    }

    /**
     * A null cell hides its grid slot, so nothing from an earlier bind shows there.
     */
    private void bindCell(Activity activity, ListItemCellModel bookInfo, View view) {
        if (bookInfo == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageView cover = view.findViewById(R.id.iv_cover);
        // The size is computed again on every bind from the current screen width.
        resizeCover(cover);

        TextView title = view.findViewById(R.id.tv_title);
        TextView subTitle = view.findViewById(R.id.tv_sub_title);

        // The image comes from picUrl. The vertical placeholder covers both loading and failure,
        // and the image is center-cropped before its corners are rounded.
        Glide.with(activity).load(bookInfo.picUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate().into(cover);

        title.setText(bookInfo.title);
        subTitle.setText(bookInfo.subtitle);
        // All four slots share one listener; the cell stored under tag_scheme tells it which item
        // was tapped.
        view.setOnClickListener(clickListener);
        view.setTag(R.id.tag_scheme, bookInfo);
    }

    /**
     * Width is half of the screen width less 65dp, and height keeps the 154:72 ratio. For example,
     * a 1080px screen at density 3 gives (1080 - 195) / 2 = 442px wide, and 442 / 462 * 216 =
     * 206px high after truncation.
     */
    private void resizeCover(View cover) {
        int padding = 65;
        int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(padding)) / 2;
        int origWidth = 154;
        int origHeight = 72;
        // original size: width 154dp, height 72dp
        int height = (int) ((float) width / AppCommonUtils.dipToPixel(origWidth) * AppCommonUtils.dipToPixel(origHeight));

        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cover.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the list delegates, this listener does not filter by view id. It passes pageUrl
     * unchanged as the extra path and -1 as the index to reportLog, and it sends the report map as
     * a JSON string, or as "" when the map is absent.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            final ListItemCellModel tagValue = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            String reportInfo = "";
            Map<String, Object> itemReportInfo = tagValue.reportInfo;
            if (itemReportInfo != null) {
                JSONObject jsonObject = new JSONObject(itemReportInfo);
                reportInfo = jsonObject.toString();
            }
            NavigationUtils.navigationBreaderScheme(tagValue.scheme, pageUrl, reportInfo);
            listener.reportLog(tagValue, -1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Handles only rows whose type is 5.
        return items.get(position).type == 5;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final ListItemModel item = items.get(position);
        Activity activity = activityRef.get();
        // Skips binding when the Activity has been collected or the item is null.
        if (activity == null || item == null) {
            return;
        }
        BookListGridViewHolder viewHolder = (BookListGridViewHolder) holder;
        // The bottom layout shows only when there are at least four cells, so a list of three
        // hides it.
        viewHolder.bottomLayout.setVisibility(item.contentList.size() >= 4 ? View.VISIBLE : View.GONE);
        // Cells are placed in order: top left, top right, bottom left, bottom right. Any beyond
        // four are ignored, and slots past the end of a shorter list are hidden.
        for (int i = 0; i < 4; i++) {
            ListItemCellModel cell = i < item.contentList.size() ? item.contentList.get(i) : null;
            if (i == 0) {
                bindCell(activity, cell, viewHolder.itemLayoutTopLeft);
            } else if (i == 1) {
                bindCell(activity, cell, viewHolder.itemLayoutTopRight);
            } else if (i == 2) {
                bindCell(activity, cell, viewHolder.itemLayoutBottomLeft);
            } else if (i == 3) {
                bindCell(activity, cell, viewHolder.itemLayoutBottomRight);
            }
        }
    }
}
