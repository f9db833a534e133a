/*
 * Renders the first content cell of a bookstore item as a large cover image with title, subtitle,
 * author and optional tag labels. isForViewType claims items of type 9, and onCreateViewHolder
 * inflates the row. onBindViewHolder loads the cover with center-crop and rounded corners,
 * rescales its height to the screen width, fills the texts and stores the cell on the row as a
 * tag. One shared click listener reads that tag back to open the cell's scheme and report the
 * click. Night or day colors are applied on each bind, but only after isSetTheme(true) has been
 * called.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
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
import java.util.Map;

import org.json.JSONObject;

public class LargePicDelegate extends AdapterDelegate<List<ListItemModel>> {
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private String pageType;
    private BookstoreSubFragmentListAdapter.OnItemActionListener reportListener;

    /**
     * False by default; while false, applyTheme leaves colors and backgrounds as the layout or an
     * earlier bind set them.
     */
    private boolean themeEnabled;

    /**
     * The new value takes effect the next time each row is bound; rows already on screen are not
     * repainted here.
     */
    public void isSetTheme(boolean isSetTheme) {
        this.themeEnabled = isSetTheme;
    }

    /**
     * reportListener is called on every item click, so it must be non-null; pageType is passed
     * unchanged to scheme navigation.
     */
    public LargePicDelegate(Activity activity, String pageType, BookstoreSubFragmentListAdapter.OnItemActionListener reportListener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.pageType = pageType;
        this.reportListener = reportListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new LargePicViewHolder(inflater.inflate(R.layout.list_large_pic_layout, parent, false));
    }

    /**
     * 由宽度为345，高度为195，根据实际屏幕宽度调节大图片的高度
     */
    private void adjustCoverHeight(View view) {
        // Design size of the cover in dp. Both values go through dipToPixel before the division,
        // so only their ratio shapes the result.
        float originWidth = 345;
        float originHeight = 195;
        int screenWidth = AppCommonUtils.getScreenWidth();
        int underWidth = AppCommonUtils.dipToPixel(30f);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height scales the design ratio to the available width, which is the screen width minus
        // 30dp; the width itself is not changed. Example: if the screen width is 720 and
        // dipToPixel yields 60, 690 and 390 for 30, 345 and 195, the height is (720 - 60) / 690 *
        // 390 = 373.04, truncated to 373. The float cast keeps 660 / 690 from becoming 0 in
        // integer division.
        layoutParams.height = (int) ((float) (screenWidth - underWidth) / AppCommonUtils.dipToPixel(originWidth) * AppCommonUtils.dipToPixel(originHeight));
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims only items whose type field equals 9.
        return items.get(position).type == 9;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // Nothing is bound once the Activity is gone, since the Glide request below is tied to it.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        final ListItemModel item = items.get(position);
        // Null items and items with no cells are skipped; only the first cell of contentList is
        // shown.
        if (item == null || item.contentList.isEmpty()) {
            return;
        }

        LargePicViewHolder viewHolder = (LargePicViewHolder) holder;

        List<ListItemCellModel> cellModelList = item.contentList;
        final ListItemCellModel cellModel = cellModelList.get(0);
        if (cellModel == null) {
            return;
        }
        // Runs before the image request; it does nothing unless theming was enabled.
        applyTheme(viewHolder);
        // The same landscape image is shown while loading and on error. Transforms run in order:
        // center-crop first, then rounded corners with radius argument 2. dontAnimate skips the
        // fade-in on load.
        Glide.with(activity).load(cellModel.picUrl).placeholder(R.mipmap.placeholder_bg_landscape).error(R.mipmap.placeholder_bg_landscape)
                .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                .dontAnimate().into(viewHolder.cover);

        // Recomputed on every bind from the current screen width, overriding the height given in
        // the layout.
        adjustCoverHeight(viewHolder.cover);

        if (!TextUtils.isEmpty(cellModel.title)) {
            viewHolder.title.setText(cellModel.title);
        } else {
            viewHolder.title.setText("");
        }

        if (!TextUtils.isEmpty(cellModel.subtitle)) {
            viewHolder.subTitle.setText(cellModel.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }

        viewHolder.author.setText(cellModel.author);
        // The category label comes from the row item, while the tag and popularity come from the
        // cell; each label is hidden when its text is empty.
        viewHolder.classify.setVisibility(TextUtils.isEmpty(item.classify) ? View.GONE : View.VISIBLE);
        viewHolder.classify.setText(item.classify);
        viewHolder.thirdClassify.setVisibility(TextUtils.isEmpty(cellModel.tagName) ? View.GONE : View.VISIBLE);
        viewHolder.thirdClassify.setText(cellModel.tagName);
        viewHolder.populrity.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
        viewHolder.populrity.setText(cellModel.popularity);
        // Recommendation keys show only when the KEY_SHOW_RECOMMEND_KEY preference is true
        // (default false) and the cell actually has keys.
        boolean showRecommendKey = PreferenceUtils.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
        viewHolder.recommendKeys.setVisibility(!showRecommendKey || TextUtils.isEmpty(cellModel.recommendKeys) ? View.GONE : View.VISIBLE);
        viewHolder.recommendKeys.setText(cellModel.recommendKeys);

        // One listener instance serves every row. The cell is stored under tag_scheme so the
        // listener can tell which cell was clicked.
        viewHolder.itemView.setOnClickListener(itemClickListener);
        viewHolder.itemView.setTag(R.id.tag_scheme, cellModel);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            // The report info map is serialized to a JSON object string; a null map sends an empty
            // string instead.
            Map<String, Object> map = cellModel.reportInfo;
            String reportInfo = "";
            if (map != null) {
                JSONObject tmp = new JSONObject(map);
                reportInfo = tmp.toString();
            }
            // Navigates by the cell's scheme with this delegate's pageType, then passes the cell
            // to reportListener with -1 as the second argument.
            NavigationUtils.navigationBreaderScheme(cellModel.scheme, pageType, reportInfo);
            reportListener.reportLog(cellModel, -1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Applies night or day colors to the row's text, tag backgrounds, author icon, divider and
     * cover.
     */
    private void applyTheme(LargePicViewHolder viewHolder) {

        if (!themeEnabled) {
            return;
        }

        if (viewHolder == null) {
            return;
        }

        // Each branch sets every themed attribute, so a recycled row that switches mode is fully
        // repainted. Night mode also dims the cover to 0.3 alpha, and day mode restores it to 1.
        if (ThemeManager.getInstance().isNight()) {
            viewHolder.title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolder.populrity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolder.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolder.populrity.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolder.largeAuthorIcon.setImageResource(R.mipmap.ic_author_night);
            viewHolder.largeDivide.setBackgroundColor(Color.parseColor("#333333"));
            viewHolder.cover.setAlpha(0.3f);
        } else {
            viewHolder.title.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color));
            viewHolder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolder.classify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolder.thirdClassify.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolder.populrity.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolder.classify.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolder.populrity.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolder.largeAuthorIcon.setImageResource(R.mipmap.ic_author);
            viewHolder.largeDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            viewHolder.cover.setAlpha(1f);
        }
    }

    /**
     * Looks up each child view once per inflated row, so binds only set content.
     */
    static class LargePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView largeAuthorIcon;
        public View largeDivide;
        public TextView title;
        public TextView subTitle;
        public TextView author;
        public ImageView cover;
        public TextView classify;
        public TextView thirdClassify;
        public TextView recommendKeys;
        public TextView populrity;

        public LargePicViewHolder(View itemView) {
            super(itemView);
            largeDivide = itemView.findViewById(R.id.large_pic_divide);
            largeAuthorIcon = itemView.findViewById(R.id.iv_large_author_icon);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            author = itemView.findViewById(R.id.tv_author);
            classify = itemView.findViewById(R.id.tv_classify);
            thirdClassify = itemView.findViewById(R.id.tv_third_classify);
            recommendKeys = itemView.findViewById(R.id.tv_recommend_key);
            populrity = itemView.findViewById(R.id.tv_popularity);
        }
    }
}
