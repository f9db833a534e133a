/*
 * Renders list items of type 1 as a row of up to five icon buttons in a delegate-based
 * RecyclerView. Binding walks the holder's five button views, fills each from the matching cell of
 * the item's contentList, and hides the buttons past the list's end. Each filled button carries
 * its cell and index as view tags. One shared click listener reads those tags to send two
 * analytics events and to navigate by the cell's scheme with this delegate's source.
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
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.FunctionIconClickEvent;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListButtonGroupAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater layoutInflater;
    private WeakReference<Activity> activityRef;

    private String source;

    public ListButtonGroupAdapterDelegate(Activity activity, String source) {
        layoutInflater = activity.getLayoutInflater();
        activityRef = new WeakReference<>(activity);

        this.source = source;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListButtonGroupViewHolder(layoutInflater.inflate(R.layout.list_button_group_layout, parent, false));
    }

    private void bindCell(View itemView, ListItemCellModel model, int position) {
        // A null cell hides the button. If the Activity has been collected, the button stays
        // visible with whatever it showed before.
        itemView.setVisibility(model == null ? View.GONE : View.VISIBLE);

        Activity activity = activityRef.get();
        if (model == null || activity == null) return;

        Glide.with(activity)
                .load(model.picUrl)
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity)
                        , new GlideRoundTransform(activity, 2)})
                .dontAnimate()
                .into((ImageView) itemView.findViewById(R.id.image_view));

        ((TextView) itemView.findViewById(R.id.text_view)).setText(model.title);

        // The tags are rewritten on every bind, so a recycled holder's buttons point at the
        // current cell and index.
        itemView.setTag(R.id.tag_scheme, model);
        itemView.setTag(R.id.tag_position, position);
        // Every button shares this single listener instance, which tells the buttons apart only by
        // their tags.
        itemView.setOnClickListener(clickListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 1;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListItemModel bookModel = items.get(position);
        if (bookModel == null) {
            return;
        }

        ListButtonGroupViewHolder buttonGroupHolder = (ListButtonGroupViewHolder) holder;

        View itemView = null;
        // Index i picks the button. With 3 cells, buttons 1 to 3 are filled and buttons 4 and 5
        // are hidden; any cells past the fifth are ignored.
        for (int i = 0; i < 5; i++) {

            if (i == 0) {
                itemView = buttonGroupHolder.button1;
            }

            if (i == 1) {
                itemView = buttonGroupHolder.button2;
            }

            if (i == 2) {
                itemView = buttonGroupHolder.button3;
            }

            if (i == 3) {
                itemView = buttonGroupHolder.button4;
            }

            if (i == 4) {
                itemView = buttonGroupHolder.button5;
            }

            if (i < bookModel.contentList.size()) {
                bindCell(itemView, bookModel.contentList.get(i), i);
            } else {
                bindCell(itemView, null, i);
            }

        }

    }

    /**
     * Shared across all holders; it relies on the tags that bindCell sets before the button can be
     * clicked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // Only the five button ids lead to reporting and navigation.
            if (id == R.id.button1 || id == R.id.button2 || id == R.id.button3 || id == R.id.button4
            || id == R.id.button5) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // Unboxes the Integer index stored by bindCell.
                int position = (int) v.getTag(R.id.tag_position);
                // The event value is source, an underscore, then title; for example a source of
                // "home" and a title of "Top" give "home_Top".
                StringBuffer buffer = new StringBuffer(source).append("_").append(itemCellModel.title);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_ICON_CLICK", "name", buffer.toString());

                NavigationUtils.navigationBreaderScheme(itemCellModel.scheme, source);

                // 神策
                FunctionIconClickEvent.trackFunctionIconClickEvent(itemCellModel.title, position, source, itemCellModel.scheme);
            }
            // Runs for every click, whether or not the id matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public static class ListButtonGroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused by each bind in slot order, from 1 to 5.
         */
        View button1;
        View button2;
        View button3;
        View button4;
        View button5;

        public ListButtonGroupViewHolder(View itemView) {
            super(itemView);

            button1 = itemView.findViewById(R.id.button1);
            button2 = itemView.findViewById(R.id.button2);
            button3 = itemView.findViewById(R.id.button3);
            button4 = itemView.findViewById(R.id.button4);
            button5 = itemView.findViewById(R.id.button5);
        }
    }
}
