/*
 * Binds bookstore rows of type 8 to a layout with a cover on the left and text on the right. The
 * adapter calls isForViewType to pick this delegate, then onCreateViewHolder to inflate the
 * layout, then onBindViewHolder to fill it from the row and its first cell. Each bind recolours
 * the holder through applyThemeColors. It also stores the cell as the item view's tag, so the one
 * shared click listener can find the tapped cell, open its scheme and report it.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.Color;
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
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ThemeManager;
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

import org.json.JSONObject;

/**
 * 左图右文
 */
public class LeftPicItemDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Called from the shared click handler with each tapped cell, so it must be non-null by the
     * time a row is clicked.
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    /**
     * Read again on each bind; once the reference has been cleared, onBindViewHolder returns and
     * leaves the holder untouched.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    /**
     * Passed to the navigation call on every click, together with the cell's scheme.
     */
    private String sourceName;

    /**
     * Sets the flag that lets applyThemeColors run. While it is false, binds leave colours, tag
     * backgrounds, the author icon, the divider and the cover alpha as the layout or an earlier
     * themed bind left them.
     */
    public void isSetTheme(boolean isSet){
        this.nightMode = isSet;
    }

    private boolean nightMode = false;
    public LeftPicItemDelegate(Activity activity, String sourceName, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.sourceName = sourceName;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the root's layout parameters apply.
        return new LeftPicViewHolder(inflater.inflate(R.layout.list_left_pic_layout, parent, false));
    }


    /**
     * Picks the night or day palette from ThemeManager on every bind. Both branches set the same
     * text colours, tag backgrounds, author icon, divider colour and cover alpha, so a recycled
     * holder never keeps the other palette. The night branch also dims the cover to 30% opacity.
     */
    private void applyThemeColors(LeftPicViewHolder holder) {
        if (!nightMode || (holder == null)) {
            return;
        }

        if (ThemeManager.getInstance().isNight()){
            holder.intro.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.popularity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));

            holder.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg_night);

            holder.leftIcon.setImageResource(R.mipmap.ic_author_night);
            holder.leftPicDivide.setBackgroundColor(Color.parseColor("#333333"));
            holder.cover.setAlpha(0.3f);
        }else {
            holder.intro.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            holder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.popularity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg);
            holder.leftIcon.setImageResource(R.mipmap.ic_author);
            holder.leftPicDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            holder.cover.setAlpha(1.0f);
        }
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Chooses this delegate for rows whose type is 8.
        return items.get(position).type == 8;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Returns early when the Activity is gone, the row is null or the row has no cells.
        // contentList itself must be non-null, since isEmpty is called on it.
        final Activity activity = activityRef.get();
        final ListItemModel item = items.get(position);
        if (activity == null || item == null || item.contentList.isEmpty()) {
            return;
        }
        // Only the first cell is shown; any further cells are ignored.
        ListItemCellModel cellModel = item.contentList.get(0);
        if (cellModel == null) {
            return;
        }
        LeftPicViewHolder leftPicViewHolder = (LeftPicViewHolder) holder;
        applyThemeColors(leftPicViewHolder);
        // Tied to the Activity, so the request follows its lifecycle. The image is center-cropped
        // first and then rounded by GlideRoundTransform with 2. The landscape placeholder shows
        // while the image loads and on error.
        Glide.with(activity).load(cellModel.picUrl)
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate()
                .into(leftPicViewHolder.cover);
        // Strips every carriage return and line feed, so "A\r\nB" becomes "AB"; title must be
        // non-null.
        leftPicViewHolder.intro.setText(cellModel.title.replaceAll("\r|\n", ""));
        leftPicViewHolder.author.setText(cellModel.author);

        // Null or empty values are hidden with GONE so they take no space. The text is still set,
        // which replaces a recycled value.
        leftPicViewHolder.popularity.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
        leftPicViewHolder.popularity.setText(cellModel.popularity);

        leftPicViewHolder.classify.setVisibility(TextUtils.isEmpty(item.classify) ? View.GONE : View.VISIBLE);
        leftPicViewHolder.classify.setText(item.classify);

        // Must be set on every bind, or a recycled view would open the previous row's cell when
        // tapped.
        leftPicViewHolder.itemView.setTag(R.id.tag_scheme, cellModel);
        leftPicViewHolder.itemView.setOnClickListener(itemClickListener);

        leftPicViewHolder.thirdClassify.setVisibility(TextUtils.isEmpty(cellModel.tagName) ? View.GONE : View.VISIBLE);
        leftPicViewHolder.thirdClassify.setText(cellModel.tagName);

        // Recommend keys show only when the KEY_SHOW_RECOMMEND_KEY preference, read with false as
        // the default, is on and the cell has keys.
        boolean isShowRecommedKey = PreferenceUtils.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
        leftPicViewHolder.recommendKeys.setVisibility(isShowRecommedKey && !TextUtils.isEmpty(cellModel.recommendKeys) ? View.VISIBLE : View.GONE);
        leftPicViewHolder.recommendKeys.setText(cellModel.recommendKeys);
    }

    /**
     * One instance serves every row and finds the cell through the tag_scheme tag. A null
     * reportInfo becomes an empty string; otherwise it is serialized through JSONObject. After
     * navigating, the listener reports the click with -1 as its second argument, and then the view
     * is passed to the analytics tracker.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            final ListItemCellModel cell = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            final String reportInfo = cell.reportInfo != null ? new JSONObject(cell.reportInfo).toString() : "";
            NavigationUtils.navigationBreaderScheme(cell.scheme, sourceName, reportInfo);

            listener.reportLog(cell, -1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * ViewHolder
     */
    static class LeftPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView intro;
        public TextView author;
        public TextView classify;
        public TextView thirdClassify;
        public TextView popularity;
        public TextView recommendKeys;
        public ImageView leftIcon;
        public View leftPicDivide;

        /**
         * Looks up each child once, so every bind reuses these references instead of searching the
         * view tree.
         */
        public LeftPicViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.iv_left_icon);
            leftPicDivide = itemView.findViewById(R.id.left_pic_divide);
            cover = itemView.findViewById(R.id.iv_cover);
            intro = itemView.findViewById(R.id.tv_intro);
            author = itemView.findViewById(R.id.tv_author);
            popularity = itemView.findViewById(R.id.tv_popularity);
            classify = itemView.findViewById(R.id.tv_classify);
            thirdClassify = itemView.findViewById(R.id.tv_third_classify);
            recommendKeys = itemView.findViewById(R.id.tv_recommend_key);
        }
    }
}
