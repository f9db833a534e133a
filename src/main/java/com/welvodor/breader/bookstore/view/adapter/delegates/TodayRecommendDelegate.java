/*
 * Renders the list row whose model type is 2: a header with title, subtitle and popularity tag
 * above up to five book slots, three portrait and two wide. onBindViewHolder fills the header and
 * sizes the wide covers from the screen width. It then sends each present cell to bindCell or, for
 * the first slot under an experiment switch, to bindCellWithBackground, whose CoverLoadListener
 * and PaletteListener later tint that slot. One shared itemClickListener serves every slot,
 * finding the cell through the tag_scheme view tag set while binding. The refresh button plays a
 * rotation, then asks the callback to reload the row.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ExperimentManager;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 今日推荐
 */
public class TodayRecommendDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the delegate does not keep a finished Activity alive; binding returns early
     * once the Activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Receives refresh requests from the row's refresh button and report calls from item clicks.
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener callback;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to navigation on each item click.
     */
    private String source;
    /**
     * The 1-based number (1 to 5) of the clicked slot, taken from the clicked view's id and sent
     * with the click events.
     */
    private int selectedPosition;

    /**
     * The layout inflater is taken from the Activity once here, so creating views later does not
     * depend on the weak reference.
     */
    public TodayRecommendDelegate(Activity context, String source, BookstoreSubFragmentListAdapter.OnItemActionListener callback) {
        activityRef = new WeakReference<>(context);
        inflater = context.getLayoutInflater();
        this.source = source;
        this.callback = callback;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View v = inflater.inflate(R.layout.list_today_recommend_layout, parent, false);
        return new TodayRecommendViewHolder(v);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose model type is 2; other types are left to other delegates.
        return items.get(position).type == 2;
    }

    /**
     * Binds the header and up to five book slots. Slots past the end of contentList, or holding a
     * null cell, are hidden, so a recycled holder shows nothing of an earlier row there.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final ListItemModel listItemModel = items.get(position);
        final Activity activity = activityRef.get();
        // A null model or a collected Activity leaves the holder as it was.
        if (listItemModel == null || activity == null) {
            return;
        }
        final TodayRecommendViewHolder viewHolder = (TodayRecommendViewHolder) holder;

        // An empty title falls back to a fixed default heading.
        if (!TextUtils.isEmpty(listItemModel.title)) {
            viewHolder.title.setText(listItemModel.title);
        } else {
            viewHolder.title.setText("优质推荐");
        }

        if (!TextUtils.isEmpty(listItemModel.subtitle)) {
            viewHolder.subTitle.setText(listItemModel.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }

        // Both wide slots share half of the screen width minus 57 dp, with the height at a fixed
        // ratio. For example, on a 1080 px screen where 57 dp is 171 px, each is (1080 - 171) / 2
        // = 454 px wide and (int)(454 * 0.35733333) = 162 px high.
        int rightLayoutWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(57.0f)) / 2;
        int rightLayoutHeight = (int) (rightLayoutWidth * 0.35733333f);

        ViewGroup.LayoutParams layoutParams = viewHolder.cover4.getLayoutParams();
        layoutParams.width = rightLayoutWidth;
        layoutParams.height = rightLayoutHeight;
        viewHolder.cover4.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = viewHolder.cover5.getLayoutParams();
        layoutParams1.width = rightLayoutWidth;
        layoutParams1.height = rightLayoutHeight;
        viewHolder.cover5.setLayoutParams(layoutParams1);

        // Indexes the slot containers so the loop below can set visibility by position.
        View[] itemLayouts = {viewHolder.itemLayout1, viewHolder.itemLayout2, viewHolder.itemLayout3, viewHolder.itemLayout4, viewHolder.itemLayout5};
        // Cleared first so that a row whose first cell is missing does not keep the tag from a
        // previous binding.
        viewHolder.kindTag.setText("");
        for (int i = 0; i < 5; i++) {
            // Indices beyond contentList's size map to null. A list of three cells shows the first
            // three slots and hides the last two with INVISIBLE, which keeps their space in the
            // layout.
            final ListItemCellModel cell = i < listItemModel.contentList.size() ? listItemModel.contentList.get(i) : null;
            itemLayouts[i].setVisibility(cell == null ? View.INVISIBLE : View.VISIBLE);
            if (cell == null) {
                continue;
            }


            if (i == 0) {
                // Only the first slot can get the colour-tinted background, and only when the
                // experiment switch is on and the layout has both background views; otherwise it
                // binds like the others.
                boolean switchFlag = ExperimentManager.getInstance().getExperimentSwitch("124");
                View viewBgColor = viewHolder.itemLayout1.findViewById(R.id.view_bgColor);
                ImageView imageBgColor = viewHolder.itemLayout1.findViewById(R.id.image_bgColor);
                if (switchFlag && viewBgColor != null && imageBgColor != null) {
                    bindCellWithBackground(viewHolder.cover1, imageBgColor, viewBgColor, viewHolder.title1, viewHolder.subTitle1, cell, null, false);
                } else {
                    bindCell(viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1, cell, null, false);
                }
                // The header's popularity tag comes from the first cell, so it is set only when
                // that cell exists.
                viewHolder.kindTag.setText(cell.popularity);
                viewHolder.itemLayout1.setOnClickListener(itemClickListener);
                // itemClickListener reads the cell stored under tag_scheme to navigate and report,
                // so every bound slot needs it set.
                viewHolder.itemLayout1.setTag(R.id.tag_scheme, cell);
            }

            if (i == 1) {
                bindCell(viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2, cell, null, false);
                viewHolder.itemLayout2.setOnClickListener(itemClickListener);
                viewHolder.itemLayout2.setTag(R.id.tag_scheme, cell);
            }
            if (i == 2) {
                bindCell(viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3, cell, null, false);
                viewHolder.itemLayout3.setOnClickListener(itemClickListener);
                viewHolder.itemLayout3.setTag(R.id.tag_scheme, cell);
            }
            if (i == 3) {
                // The two wide slots pass isWide true and their own popularity labels as kindTag.
                bindCell(viewHolder.cover4, viewHolder.title4, viewHolder.subTitle4, cell, viewHolder.popular1, true);
                viewHolder.itemLayout4.setOnClickListener(itemClickListener);
                viewHolder.itemLayout4.setTag(R.id.tag_scheme, cell);
            }

            if (i == 4) {
                bindCell(viewHolder.cover5, viewHolder.title5, viewHolder.subTitle5, cell, viewHolder.popular2, true);
                viewHolder.itemLayout5.setOnClickListener(itemClickListener);
                viewHolder.itemLayout5.setTag(R.id.tag_scheme, cell);
            }

        }

        // The refresh control appears only for models flagged isChange. Its click listener is
        // replaced on each bind, so it captures this row's position and Activity.
        viewHolder.refreshLayout.setVisibility(listItemModel.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The reload waits for the rotation's end callback, so onRefresh receives the
                // position this row had when it was bound.
                if (callback != null) {
                    //播放旋转动效
                    new AnimationHelper(activity, viewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            callback.onRefresh(position, 0);
                        }
                    });
                }
                // Reports the click to the analytics SDK whether or not a callback is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Works like bindCell, but a static cover is loaded as a bitmap with a CoverLoadListener so
     * its colours can later tint bgImage and bgView. A GIF cover takes the plain path and gets no
     * tint.
     */
    private void bindCellWithBackground(final ImageView imageView, final ImageView bgImage, final View bgView, final TextView title, final TextView subTitle, final ListItemCellModel model, @Nullable TextView kindTag, final boolean isWide) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Wide slots use a landscape placeholder and others a portrait book cover, both while
        // loading and on error.
        int errorHolderImage;
        if (isWide) {
            errorHolderImage = R.mipmap.placeholder_bg_landscape;
        } else {
            errorHolderImage = R.mipmap.placeholder_book_cover_vertical;
        }
        // A non-empty GIF URL takes priority over the static picture, and its source data is
        // cached on disk.
        if (!TextUtils.isEmpty(model.coverGif)) {
            Glide.with(activity).load(model.coverGif).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(errorHolderImage)
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)}).error(errorHolderImage).into(imageView);
        } else {
            // asBitmap is needed because the listener is typed for Bitmap resources and Palette
            // samples a Bitmap; dontAnimate shows the result without a fade.
            Glide.with(AppContextHolder.globalContext).load(isWide ? model.landscapePicURl : model.picUrl).asBitmap().placeholder(errorHolderImage).error(errorHolderImage)
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new GlideRoundTransform(activity, 2)}).dontAnimate().listener(new CoverLoadListener(this, bgImage, bgView, isWide, model, title, subTitle)).into(imageView);
        }

        // The subtitle is trimmed and set only when non-empty.
        title.setText(model.title);
        if (!TextUtils.isEmpty(model.subtitle)) {
            subTitle.setText(model.subtitle.trim());
        }

        if (kindTag != null) {
            kindTag.setText(model.popularity);
        }

    }

    /**
     * Loads one cell's cover and texts into a slot. isWide picks the landscape URL and
     * placeholder, and kindTag, when given, receives the cell's popularity.
     */
    private void bindCell(final ImageView imageView, final TextView title, final TextView subTitle, final ListItemCellModel model, @Nullable TextView kindTag, final boolean isWide) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        int errorHolderImage;
        if (isWide) {
            errorHolderImage = R.mipmap.placeholder_bg_landscape;
        } else {
            errorHolderImage = R.mipmap.placeholder_book_cover_vertical;
        }
        if (!TextUtils.isEmpty(model.coverGif)) {
            Glide.with(activity).load(model.coverGif).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(errorHolderImage)
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)}).error(errorHolderImage).into(imageView);
        } else {
            Glide.with(AppContextHolder.globalContext).load(isWide ? model.landscapePicURl : model.picUrl).placeholder(errorHolderImage).error(errorHolderImage)
                    .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new GlideRoundTransform(activity, 2)}).dontAnimate().into(imageView);
        }

        title.setText(model.title);
        if (!TextUtils.isEmpty(model.subtitle)) {
            subTitle.setText(model.subtitle.trim());
        }

        if (kindTag != null) {
            kindTag.setText(model.popularity);
        }

    }

    /**
     * One listener serves all five slots of every row. The slot number comes from the view id and
     * the cell from the tag set while binding, so it relies on onBindViewHolder having set
     * tag_scheme.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_item_layout1) {
                selectedPosition = 1;

            } else if (id == R.id.ll_item_layout2) {
                selectedPosition = 2;

            } else if (id == R.id.ll_item_layout3) {
                selectedPosition = 3;

            } else if (id == R.id.ll_item_layout4) {
                selectedPosition = 4;

            } else if (id == R.id.ll_item_layout5) {
                selectedPosition = 5;

            }

            ListItemCellModel cell = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            String eventData = "";
            // When present, report info is serialised to a JSON string for navigation; otherwise
            // an empty string is passed.
            if (cell.reportInfo != null) {
                JSONObject tmpJSONObj = new JSONObject(cell.reportInfo);
                eventData = tmpJSONObj.toString();
            }
            // Opens the cell's scheme tagged with this delegate's source, then reports the click
            // to the callback and to two analytics channels with the 1-based slot number.
            NavigationUtils.navigationBreaderScheme(cell.scheme, source, eventData);
            callback.reportLog(cell, -1);
            Map<String, String> attrs = new HashMap<>();
            attrs.put("position", "" + selectedPosition);
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_TODAY_READ_CLICK", attrs);
            BookStoreItemClickEvent.trackTodayReadClickEvent(selectedPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Keeps the red, green and blue bytes of color and replaces its alpha with the given one; for
     * example, alpha 220 and 0xFF336699 give 0xDC336699.
     */
    final int colorWithAlpha(int alpha, int color, float k) {
        return Color.argb(alpha, (color >> 16) & 0xff, (color >> 8) & 0xff,
                color & 0xff);
    }

    /**
     * Drops the alpha byte of color and returns it fully opaque; for example, 0x80336699 becomes
     * 0xFF336699.
     */
    final int colorToRgb(int color, float k) {
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        return Color.rgb(red, green, blue);
    }


    /**
     * Looks up each view of the row once, when the layout is inflated, so binds only read fields.
     */
    static class TodayRecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle4;
        public TextView subTitle5;
        public View itemLayout1;
        public View itemLayout2;
        public View itemLayout3;
        public View itemLayout4;
        public View itemLayout5;
        public TextView popular1;
        public TextView popular2;
        public TextView kindTag;
        public View refreshLayout;
        public ImageView refreshImg;
        public View rightLayout;

        public TodayRecommendViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
            subTitle = (TextView) v.findViewById(R.id.tv_title_assistant);
            cover1 = (ImageView) v.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) v.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) v.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) v.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) v.findViewById(R.id.iv_cover5);
            title1 = (TextView) v.findViewById(R.id.tv_title1);
            title2 = (TextView) v.findViewById(R.id.tv_title2);
            title3 = (TextView) v.findViewById(R.id.tv_title3);
            title4 = (TextView) v.findViewById(R.id.tv_title4);
            title5 = (TextView) v.findViewById(R.id.tv_title5);
            subTitle1 = (TextView) v.findViewById(R.id.tv_sub_title1);
            subTitle2 = (TextView) v.findViewById(R.id.tv_sub_title2);
            subTitle3 = (TextView) v.findViewById(R.id.tv_sub_title3);
            subTitle4 = (TextView) v.findViewById(R.id.tv_sub_title4);
            subTitle5 = (TextView) v.findViewById(R.id.tv_sub_title5);
            itemLayout1 = v.findViewById(R.id.ll_item_layout1);
            itemLayout2 = v.findViewById(R.id.ll_item_layout2);
            itemLayout3 = v.findViewById(R.id.ll_item_layout3);
            itemLayout4 = v.findViewById(R.id.ll_item_layout4);
            itemLayout5 = v.findViewById(R.id.ll_item_layout5);
            popular1 = (TextView) v.findViewById(R.id.tv_popular_tag1);
            popular2 = (TextView) v.findViewById(R.id.tv_popular_tag2);
            kindTag = (TextView) v.findViewById(R.id.tv_kind_tag);
            refreshLayout = v.findViewById(R.id.refresh_layout);
            refreshImg = (ImageView) v.findViewById(R.id.iv_refresh);

        }
    }

}
