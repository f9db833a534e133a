/*
 * Renders the editor-recommendation card (list items of type 4) in the bookstore list, using only
 * the first cell of the item's content list. onCreateViewHolder inflates the card and caches its
 * views in EditorRecommendViewHolder, and onBindViewHolder fills them from that cell. Bind also
 * stores the cell as a tag on the root view. One shared click listener serves both the root view
 * and the "more" area, tells them apart by view id, and reads that tag to navigate and report the
 * click.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.utils.BlurTransformation;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EditorRecommendAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the delegate does not keep the activity alive; bind returns early once it has
     * been collected.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to both navigation calls in the click listener.
     */
    private String source;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;

    public EditorRecommendAdapterDelegate(Activity activity, String source, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.source = source;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_editor_recommend_layout, parent, false);
        return new EditorRecommendViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims every list position whose model type is 4.
        return items.get(position).type == 4;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // If the activity is gone, the holder is left exactly as it was.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        ListItemModel listItemModel = items.get(position);
        EditorRecommendViewHolder viewHolder = (EditorRecommendViewHolder) holder;
        // An empty content list or a null first cell leaves the holder with whatever an earlier
        // bind set in it.
        if (listItemModel != null && listItemModel.contentList.size() > 0) {
            ListItemCellModel content = listItemModel.contentList.get(0);
            if (content == null) {
                return;
            }
            // The same picUrl is loaded twice: circle-cropped into the avatar, and blurred into
            // the background view behind it.
            Glide.with(activity)
                    .load(content.picUrl)
                    .transform(new GlideCircleTransform(AppContextHolder.globalContext))
                    .placeholder(R.mipmap.default_avater)
                    .dontAnimate()
                    .into(viewHolder.avatar);

            Glide.with(activity)
                    .load(content.picUrl)
                    .transform(new BlurTransformation(AppContextHolder.globalContext))
                    .placeholder(R.color.gray)
                    .dontAnimate()
                    .into(viewHolder.avatarLayout);
            viewHolder.title.setText(content.title);
            viewHolder.subTitle.setText(content.subtitle);
            viewHolder.bookTitle.setText(content.bookName);
            // Carriage returns and line feeds are each removed, so "a\r\nb" shows as "ab" on one
            // line.
            viewHolder.bookIntro.setText(content.intro.replaceAll("\r|\n", ""));
            Glide.with(activity)
                    .load(content.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                    .dontAnimate()
                    .into(viewHolder.bookCover);
            // Each tag is hidden when its text is null or empty; tag3 is hidden on every bind.
            viewHolder.tag1.setVisibility(TextUtils.isEmpty(content.classify) ? View.GONE : View.VISIBLE);
            viewHolder.tag1.setText(content.classify);
            viewHolder.tag2.setVisibility(TextUtils.isEmpty(content.popularity) ? View.GONE : View.VISIBLE);
            viewHolder.tag2.setText(content.popularity);
            viewHolder.tag3.setVisibility(View.GONE);
            viewHolder.author.setText(content.author);
            // The "more" area and the root view share clickListener, and onClick tells them apart
            // by view id.
            viewHolder.more.setOnClickListener(clickListener);

            // The leading space is a slot for the quote icon, which the ImageSpan below covers
            // over index 0 to 1, and the tab keeps the text apart from the icon; a recommend of
            // "Great" becomes " \tGreat" and shows as icon, tab, "Great".
            SpannableString spannableString = new SpannableString(" \t" + content.recommend);
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_editor_recommend_quot);
            // The icon is sized to 14dp square, converted to pixels, because an ImageSpan draws
            // its drawable at the drawable's bounds.
            drawable.setBounds(0, 0, AppCommonUtils.dipToPixel(14.0F), AppCommonUtils.dipToPixel(14.0F));
            spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.editorRecommend.setText(spannableString);

            viewHolder.itemView.setOnClickListener(clickListener);
            // onClick reads this tag back to learn which cell was tapped, so it has to be set on
            // every bind that sets the click listener.
            viewHolder.itemView.setTag(R.id.tag_scheme, content);
        }
    }

    /**
     * Shared by every bound holder; it keeps no per-holder state and finds the tapped cell through
     * the view tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.more_layout) {
                // Opens the editor recommendation list with an empty first argument and the
                // delegate's source.
                NavigationUtils.startEditorRecommendActivity("", source);
            }
            if (v.getId() == R.id.editor_recommend_item_layout) {
                ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // The cell's report map is turned into a JSON object string and passed as extend;
                // when the map is null, extend stays an empty string.
                Map<String, Object> reportInfo = listItemCellModel.reportInfo;
                String extend = "";
                if (reportInfo != null) {
                    extend = new JSONObject(reportInfo).toString();
                }
                NavigationUtils.navigationBreaderScheme(listItemCellModel.scheme, source, extend);
                // Reports the click for this cell, with -1 as the second argument.
                listener.reportLog(listItemCellModel, -1);
            }
            // Runs for every click, whichever branch handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up each child view once at creation, so later binds reuse the references.
     */
    static class EditorRecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;   // 推荐编辑头像
        public ImageView avatarLayout;  //推荐编辑背景
        public TextView title;  //推荐编辑信息标题
        public TextView subTitle;  //推荐编辑信息副标题
        public TextView bookTitle;  //推荐书籍的标题
        public TextView bookIntro;  //推荐书籍的简介
        public ImageView bookCover;  //推荐书籍的封面
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView author;  //作者
        public View more; //查看更多
        public TextView editorRecommend; //编辑推荐语

        public EditorRecommendViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_editor_avatar);
            avatarLayout = itemView.findViewById(R.id.editor_info_bg);
            title = itemView.findViewById(R.id.tv_editor_info_title);
            subTitle = itemView.findViewById(R.id.tv_editor_info_subtitle);
            bookTitle = itemView.findViewById(R.id.tv_title);
            bookIntro = itemView.findViewById(R.id.tv_intro);
            bookCover = itemView.findViewById(R.id.iv_cover);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
            author = itemView.findViewById(R.id.tv_author);
            more = itemView.findViewById(R.id.more_layout);
            editorRecommend = itemView.findViewById(R.id.tv_editor_recommend);
        }
    }

}
