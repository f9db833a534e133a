/*
 * Renders list rows whose model type is 10 as a title, a subtitle and up to three cover images,
 * with the first cell also supplying the author, popularity, tag labels and the row's click
 * target. isForViewType selects this layout, onCreateViewHolder inflates it into a holder that
 * looks up its views once, and onBindViewHolder fills those views from the model. The activity is
 * held weakly, and binding is skipped once it has been cleared. A flag set through isSetTheme
 * decides whether bind-time theme colouring runs. A tapped row carries its first cell in a view
 * tag, which one shared listener reads to navigate and report.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

public class ThreePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Passed unchanged to navigation on every click.
     */
    private String pageSource;
    /**
     * Receives each clicked first cell, always with -1 as the second argument.
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener reportCallback;
    private LayoutInflater inflater;
    /**
     * Held weakly, so onBindViewHolder must check for a cleared reference before it loads images
     * with the activity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Defaults to false, so applyThemeColors does nothing until isSetTheme(true) is called.
     */
    private boolean nightTheme;

    /**
     * The activity must be non-null here, because its inflater is taken once and reused for every
     * holder.
     */
    public ThreePicAdapterDelegate(Activity activity, String pageSource, BookstoreSubFragmentListAdapter.OnItemActionListener reportCallback) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.pageSource = pageSource;
        this.reportCallback = reportCallback;
    }

    /**
     * Takes effect only for rows bound after the call, because colours are applied during
     * onBindViewHolder.
     */
    public void isSetTheme(boolean isSetTheme){
        this.nightTheme = isSetTheme;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row view to the RecyclerView.
        return new ThreePicViewHolder(inflater.inflate(R.layout.list_three_pic_layout, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> models, int position) {
        // Only models with type 10 get this layout; other types fall to other delegates.
        return models.get(position).type == 10;
    }



    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> models, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        ListItemModel listItemModel = models.get(position);
        // If the activity is gone, the holder is left showing whatever it was last bound with.
        if (activity == null || listItemModel == null) {
            return;
        }

        ThreePicViewHolder threePicViewHolder = (ThreePicViewHolder)holder;
        // Null or empty text is replaced with "" so a recycled holder never shows the previous
        // row's subtitle; the title below follows the same rule.
        if (!TextUtils.isEmpty(listItemModel.subtitle)) {
            threePicViewHolder.subTitle.setText(listItemModel.subtitle);
        }else{
            threePicViewHolder.subTitle.setText("");
        }
        if (!TextUtils.isEmpty(listItemModel.title)) {
            threePicViewHolder.title.setText(listItemModel.title);
        }else{
            threePicViewHolder.title.setText("");
        }
        // At most the first three cells are used. A shorter list, or a null cell, clears the
        // matching cover; without a first cell the book's texts and the row's click target go too.
        for (int i = 0; i < 3; i++) {
            // contentList must be non-null. An index past its end gives null; for example, two
            // cells leave i = 2 null, so cover3 is cleared.
            ListItemCellModel listItemCellModel = i < listItemModel.contentList.size() ? listItemModel.contentList.get(i) : null;
            if (listItemCellModel == null) {
                // Clearing cancels any pending load into that view, so an old cover cannot appear
                // later in a recycled row.
                Glide.clear(i == 0 ? threePicViewHolder.cover1 : i == 1 ? threePicViewHolder.cover2 : threePicViewHolder.cover3);
                if (i == 0) {
                    threePicViewHolder.author.setText("");
                    threePicViewHolder.popularity.setVisibility(View.GONE);
                    threePicViewHolder.classify.setVisibility(View.GONE);
                    threePicViewHolder.thirdClassify.setVisibility(View.GONE);
                    threePicViewHolder.recommendKeys.setVisibility(View.GONE);
                    // The listener and the tag are cleared together because the click handler
                    // casts the tag and uses it without a null check.
                    threePicViewHolder.itemView.setOnClickListener(null);
                    threePicViewHolder.itemView.setTag(R.id.tag_scheme, null);
                }
                continue;
            }
            // Runs once for each non-null cell, so up to three times per bind; repeating it is
            // harmless because every call sets the same values. A row with no cells is never
            // recoloured.
            applyThemeColors(threePicViewHolder);
            if (i == 0) {
                threePicViewHolder.author.setText(listItemCellModel.author);
                // Visibility follows emptiness, but the text is set either way, so a hidden view
                // still holds the current value.
                threePicViewHolder.popularity.setVisibility(TextUtils.isEmpty(listItemCellModel.popularity) ? View.GONE : View.VISIBLE);
                threePicViewHolder.popularity.setText(listItemCellModel.popularity);
                // The image is centre-cropped first and then rounded, with 2 passed as the
                // rounding argument. The placeholder also stands in on a failed load, which keeps
                // the three covers uniform.
                Glide.with(activity)
                        .load(listItemCellModel.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .dontAnimate()
                        .into(threePicViewHolder.cover1);
                // Only the first cell is stored, so a tap anywhere on the row opens the first
                // book.
                threePicViewHolder.itemView.setTag(R.id.tag_scheme, listItemCellModel);
                threePicViewHolder.itemView.setOnClickListener(itemClickListener);
                // The primary category label comes from the row model, not the cell, while the
                // secondary label below comes from the cell's tagName.
                threePicViewHolder.classify.setVisibility(TextUtils.isEmpty(listItemModel.classify) ? View.GONE : View.VISIBLE);
                threePicViewHolder.classify.setText(listItemModel.classify);
                threePicViewHolder.thirdClassify.setVisibility(TextUtils.isEmpty(listItemCellModel.tagName) ? View.GONE : View.VISIBLE);
                threePicViewHolder.thirdClassify.setText(listItemCellModel.tagName);
                // The preference is read on every bind and defaults to false. Keys show only when
                // it is true and the cell has keys.
                boolean isShowRecommendKey = PreferenceUtils.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
                threePicViewHolder.recommendKeys.setVisibility(isShowRecommendKey && !TextUtils.isEmpty(listItemCellModel.recommendKeys) ? View.VISIBLE : View.GONE);
                threePicViewHolder.recommendKeys.setText(listItemCellModel.recommendKeys);
            }
            if (i == 1) {
                Glide.with(activity)
                        .load(listItemCellModel.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .dontAnimate()
                        .into(threePicViewHolder.cover2);
            }
            if (i == 2) {
                Glide.with(activity)
                        .load(listItemCellModel.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .dontAnimate()
                        .into(threePicViewHolder.cover3);
            }
        }
    }

    /**
     * Night or day is read from ThemeManager at bind time, so a theme switch shows only on rows
     * bound afterwards. Both branches set every property, including cover alpha (0.3 at night, 1
     * in day), so a recycled holder never keeps the other theme's look.
     */
    private void applyThemeColors(ThreePicViewHolder holder) {
        if (!nightTheme || holder == null) {
            return;
        }
        if (ThemeManager.getInstance().isNight()) {
            holder.title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.popularity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.authorIcon.setImageResource(R.mipmap.ic_author_night);
            // The divider colour is set directly rather than from a colour resource.
            holder.threePicDivide.setBackgroundColor(Color.parseColor("#333333"));
            holder.cover1.setAlpha(0.3f);
            holder.cover2.setAlpha(0.3f);
            holder.cover3.setAlpha(0.3f);
        }else{
            holder.title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            holder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.popularity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg);
            holder.authorIcon.setImageResource(R.mipmap.ic_author);
            holder.threePicDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            holder.cover1.setAlpha(1f);
            holder.cover2.setAlpha(1f);
            holder.cover3.setAlpha(1f);
        }
    }

    /**
     * One instance is shared by all rows; it tells them apart only by the view tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This tag is non-null whenever this listener is attached, because bind sets the tag
            // and the listener together.
            ListItemCellModel listItemCellModel = (ListItemCellModel)v.getTag(R.id.tag_scheme);
            String reportKey = "";
            // A null reportInfo leaves the key as an empty string; otherwise it is wrapped in a
            // JSONObject and serialised for navigation.
            if (listItemCellModel.reportInfo != null) {
                JSONObject jsonObject = new JSONObject(listItemCellModel.reportInfo);
                reportKey = jsonObject.toString();
            }
            // Navigation runs before the report callback, so the log is sent even if the scheme
            // opens a new screen.
            NavigationUtils.navigationBreaderScheme(listItemCellModel.scheme, pageSource, reportKey);
            reportCallback.reportLog(listItemCellModel, -1);
            // Passes the clicked view to the Sensors Data SDK's click-tracking helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Views are found once in the constructor, so binding only sets values and never searches the
     * hierarchy.
     */
    static class ThreePicViewHolder extends RecyclerView.ViewHolder {
        public View threePicDivide;
        public ImageView authorIcon;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title;
        public TextView subTitle;
        public TextView author;
        public TextView popularity;
        public TextView classify;
        public TextView thirdClassify;
        public TextView recommendKeys;
        public ThreePicViewHolder(@NonNull View itemView) {
            super(itemView);
            threePicDivide = itemView.findViewById(R.id.three_pic_divide);
            authorIcon = itemView.findViewById(R.id.iv_author_icon);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            title = itemView.findViewById(R.id.tv_title);
            // The subtitle is bound to the tv_title_assistant view.
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            author = itemView.findViewById(R.id.tv_author);
            popularity = itemView.findViewById(R.id.tv_popularity);
            classify = itemView.findViewById(R.id.tv_classify);
            thirdClassify = itemView.findViewById(R.id.tv_third_classify);
            recommendKeys = itemView.findViewById(R.id.tv_recommend_key);
        }

    }

}
