/*
 * Binds a bookstore row of item type 6 as up to three book cells side by side, each with a cover,
 * a name and an author. Each cover's size is computed from the screen width on every bind, and
 * slots without a cell are cleared. A single listener serves all covers and navigates using the
 * cell and row-order tags set during binding. The "more" link's visibility depends on subType and
 * hasMore, and the refresh control's on nextPage; refresh plays an animation and then asks the
 * listener to reload the row.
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

import org.json.JSONObject;

/**
 * pk榜书单：图片三列展示类型
 */

public class PkBookListDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly; binding stops once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private String baseUrl;
    private String channelId;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;

    public PkBookListDelegate(Activity activity, String baseUrl, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.channelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        PkBookListViewHolder viewHolder = new PkBookListViewHolder(inflater.inflate(R.layout.list_group_horizontal_layout, parent, false));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PkBookListViewHolder viewHolder = (PkBookListViewHolder) holder;
        viewHolder.refreshImg.clearAnimation();
    }

    /**
     * subTitle1 to subTitle3 show each book's author, while subTitle shows the row subtitle.
     */
    static class PkBookListViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1; //封面图片
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1; //书名
        public TextView title2;
        public TextView title3;
        public TextView subTitle1; //作者
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView title; //书单名称
        public TextView subTitle; //副标题
        public View refreshLayout;
        public ImageView refreshImg;
        public View more;

        public PkBookListViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            more = itemView.findViewById(R.id.more_layout);
        }
    }

    /**
     * Binds one book cell. A null cell clears this cover, its two texts and its click target.
     */
    private void bindCover(Activity activity, final ListItemCellModel model, ImageView cover, TextView bookName, TextView bookAuthor) {
        // Glide.clear cancels any pending load into this view, so an image still arriving from an
        // earlier row cannot replace the cleared cover; tag_position is not reset.
        if (model == null) {
            com.bumptech.glide.Glide.clear(cover);
            bookName.setText("");
            bookAuthor.setText("");
            cover.setOnClickListener(null);
            cover.setTag(R.id.tag_scheme, null);
            return;
        }
        // Screen width less 80dp, in pixels.
        int screenWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(80.0f);
        //防止同类型区域展示的item个数不一致导致封面图尺寸不一致
        int coverWidth = screenWidth / 3;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.width = coverWidth;
        // Height keeps a 245:325 ratio; a 280px width gives about 371.4, truncated to 371px.
        params.height = (int) (coverWidth * (325 / 245f));
        // The changed params are set back on the view so the new size takes effect on the next
        // layout.
        cover.setLayoutParams(params);
        com.bumptech.glide.Glide.with(activity).load(model.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
                        new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                .dontAnimate()
                .into(cover);
        bookName.setText(model.bookName);
        bookAuthor.setText(model.author);
        cover.setOnClickListener(coverClickListener);
        cover.setTag(R.id.tag_scheme, model);
    }

    /**
     * One instance serves all three covers; the cell and order come from the tapped view's tags.
     */
    private View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // Only cover ids navigate; tracking runs for any view.
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3) {
                final ListItemCellModel model = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int orderIndex = (Integer) v.getTag(R.id.tag_position);
                // E.g. order 0 gives "<base>/pkBookList/0".
                String baseUrl = PkBookListDelegate.this.baseUrl + "/pkBookList/" + String.valueOf(orderIndex);
                String reportInfo = "";
                // A null reportInfo leaves an empty string; otherwise it is serialized through a
                // JSONObject.
                if (model.reportInfo != null) {
                    reportInfo = (new JSONObject(model.reportInfo)).toString();
                }
                NavigationUtils.navigationBreaderScheme(model.scheme, baseUrl, reportInfo);
                // Reports the tapped cell with the row's zero-based order.
                listener.reportLog(model, orderIndex);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose item type equals 6.
        return items.get(position).type == 6;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        final ListItemModel item = items.get(position);
        // Nothing is bound when the activity has been collected or the item is null.
        if (activity == null || item == null) {
            return;
        }
        final PkBookListViewHolder viewHolder = (PkBookListViewHolder) holder;
        // Empty text is written as "" so recycled holders drop earlier titles.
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
        // bookOrder counts from one; e.g. bookOrder 1 gives 0 for all three covers and the "more"
        // click.
        final int orderIndex = item.bookOrder - 1;
        viewHolder.cover1.setTag(R.id.tag_position, orderIndex);
        viewHolder.cover2.setTag(R.id.tag_position, orderIndex);
        viewHolder.cover3.setTag(R.id.tag_position, orderIndex);
        // Binds at most three cells; covers without a cell are cleared.
        for (int i = 0; i < 3; i++) {
            // E.g. a list of two cells binds cover1 and cover2 and passes null for the third,
            // which clears cover3; cells past the third are ignored.
            ListItemCellModel model = i < item.contentList.size() ? item.contentList.get(i) : null;
            if (i == 0) {
                bindCover(activity, model, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
            }
            if (i == 1) {
                bindCover(activity, model, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
            }
            if (i == 2) {
                bindCover(activity, model, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
            }
        }

        //榜单更多入口特殊处理，见hasMore
        if (item.subType == 27) {
            // For subType 27 the link shows only when hasMore is exactly 1; every other subType
            // always shows it.
            viewHolder.more.setVisibility(item.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
        }
        // Opens the full list with this row's subType, source book id, base URL, channel and
        // order.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.startAssistBookListActivityViaMore(item.subType, item.accordingToBookId, baseUrl, channelId, orderIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Refresh is offered only when the item reports a further page.
        viewHolder.refreshLayout.setVisibility(item.nextPage ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the tap does nothing but the Sensors tracking.
                if (listener != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
                    // Reload is requested in onAnimEnd with the bind-time position and 3 as the
                    // second argument.
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            listener.onRefresh(position, 3);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
