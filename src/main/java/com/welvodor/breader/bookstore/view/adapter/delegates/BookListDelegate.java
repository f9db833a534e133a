/*
 * Renders list entries of type 16 as a card with a title, a subtitle, one featured book (cover,
 * name, author, intro and up to three tags), a "more" entry and an optional refresh control.
 * onCreateViewHolder inflates the card, onBindViewHolder fills it from the entry and hands the
 * first content cell to bindBookCover. bindBookCover attaches a click listener shared by every
 * card, which reads the book and its order index back from view tags to open the book's scheme and
 * report the click. The refresh control runs an AnimationHelper whose end callback asks
 * OnItemActionListener to refresh the entry. The Activity is held weakly, and binding stops once
 * it is gone.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

public class BookListDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater inflater;
    /**
     * Held weakly so the delegate does not keep the Activity alive; onBindViewHolder returns early
     * once it has been cleared.
     */
    private WeakReference<Activity> activityRef;

    /**
     * sourcePage prefixes the navigation source sent on book clicks and is also passed to the
     * more-list screen.
     */
    private String sourcePage;
    private String channelId;

    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;

    /**
     * The listener holds no per-item state: it reads the clicked book and its order index from
     * view tags set during binding, so both tags must be on rl_view before a click.
     */
    private View.OnClickListener itemClickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.rl_view) {
                        ListItemCellModel listItemCellModel =
                                (ListItemCellModel) v.getTag(R.id.tag_scheme);
                        // Unboxes the Integer stored under tag_position by onBindViewHolder, which
                        // is bookOrder minus one.
                        int bookOrderIndex = (Integer) v.getTag(R.id.tag_position);
                        // For example, sourcePage "store" and index 2 give "store/pkBookList/2".
                        String sourcePagePosition =
                                sourcePage + "/pkBookList/" + String.valueOf(bookOrderIndex);
                        // Stays an empty string when the cell has no reportInfo map; otherwise the
                        // map is serialized to JSON text.
                        String reportJson = "";
                        if (listItemCellModel.reportInfo != null) {
                            reportJson = new JSONObject(listItemCellModel.reportInfo).toString();
                        }
                        NavigationUtils.navigationBreaderScheme(
                                listItemCellModel.scheme, sourcePagePosition, reportJson);
                        // Needs a non-null listener; the report is made after navigation has been
                        // started.
                        listener.reportLog(listItemCellModel, bookOrderIndex);
                    }
                    // Runs for every click, including ids other than rl_view.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

    public BookListDelegate(
            Activity activity,
            String sourcePage,
            ChannelEntity channelEntity,
            BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.sourcePage = sourcePage;
        // A null channel leaves channelId empty, and that is the value the more click then passes
        // on.
        channelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        BookListHolder bookListHolder =
                new BookListHolder(
                        inflater.inflate(
                                R.layout.list_booklist_single_layout, parent, false));
        return bookListHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BookListHolder newHolder = (BookListHolder) holder;
        // Stops any animation still on the refresh icon when the card leaves the window, so it
        // does not carry over when the holder is reused.
        newHolder.refreshImg.clearAnimation();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims list entries whose type field equals 16; the cast in onBindViewHolder relies on
        // this pairing with onCreateViewHolder.
        return items.get(position).type == 16;
    }

    @Override
    protected void onBindViewHolder(
            @NonNull List<ListItemModel> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        ListItemModel listItemModel = items.get(position);
        // Nothing is bound when the Activity was collected or the entry is null, so the holder
        // keeps whatever it showed before.
        if (activity == null || listItemModel == null) {
            return;
        }
        BookListHolder bookListHolder = (BookListHolder) holder;
        // A null or empty title or subtitle is set to "" so that a reused holder drops the
        // previous item's text.
        if (!TextUtils.isEmpty(listItemModel.title)) {
            bookListHolder.title.setText(listItemModel.title);
        } else {
            bookListHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(listItemModel.subtitle)) {
            bookListHolder.subTitle.setText(listItemModel.subtitle);
        } else {
            bookListHolder.subTitle.setText("");
        }
        // For example, bookOrder 3 gives index 2. That index goes into the click tag and into the
        // more-list call.
        final int bookOrderIndex = listItemModel.bookOrder - 1;
        bookListHolder.rlView.setTag(R.id.tag_position, bookOrderIndex);
        // Only the first cell of contentList is shown, and the list must hold at least one entry
        // or get(0) throws.
        ListItemCellModel listItemCellModel = listItemModel.contentList.get(0);
        bindBookCover(
                activity,
                listItemCellModel,
                0,
                bookListHolder.cover4,
                bookListHolder.title4,
                bookListHolder.author4View,
                bookListHolder.intro4View,
                bookListHolder.tag1View,
                bookListHolder.tag2View,
                bookListHolder.tag3View,
                bookListHolder.rlView);

        // For subType 27 the more entry is shown only when hasMore is 1; every other subType
        // always shows it.
        if (listItemModel.subType == 27) {
            bookListHolder.more.setVisibility(listItemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            bookListHolder.more.setVisibility(View.VISIBLE);
        }

        bookListHolder.more.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // bookOrderIndex and listItemModel are captured per bind, and the listener
                        // is replaced on each bind, so a reused holder opens the current item's
                        // list.
                        NavigationUtils.startAssistBookListActivityViaMore(
                                listItemModel.subType,
                                listItemModel.accordingToBookId,
                                sourcePage,
                                channelId,
                                bookOrderIndex);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // isChange decides whether the refresh control is shown at all.
        bookListHolder.refreshLayout.setVisibility(listItemModel.isChange ? View.VISIBLE : View.GONE);
        bookListHolder.refreshLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The refresh request goes into AnimationHelper's end callback, so
                        // onRefresh(position, 1) runs only when the helper reports the end of its
                        // animation. It uses the adapter position as of this bind.
                        if (listener != null) {
                            AnimationHelper animationHelper =
                                    new AnimationHelper(activity, bookListHolder.refreshImg);
                            animationHelper.setmCallback(
                                    new AnimationHelper.OnAnimCallback() {
                                        @Override
                                        public void onAnimEnd() {
                                            listener.onRefresh(position, 1);
                                        }
                                    });
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void bindBookCover(
            Activity activity,
            ListItemCellModel listItemCellModel,
            int position,
            ImageView imageView,
            TextView title,
            TextView authorView,
            TextView introView,
            TextView tag1View,
            TextView tag2View,
            TextView tag3View,
            View rlView) {
        if (listItemCellModel == null) {
            return;
        }
        // Three covers fit across the screen once 80dp is taken off. For example, a 1080px screen
        // where 80dp is 240px gives (1080 - 240) / 3 = 280px.
        int itemWidth = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(80.0f)) / 3;
        // Height follows width by a fixed factor and is truncated: 280 * 1.3265306 = 371.4, so
        // 371px.
        int itemHeight = (int) (itemWidth * 1.3265306f);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        imageView.setLayoutParams(params);
        // The same placeholder is shown while loading and on failure. CenterCrop runs before
        // GlideRoundTransform, and dontAnimate skips the fade when the image arrives.
        Glide.with(activity)
                .load(listItemCellModel.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(
                        new BitmapTransformation[] {
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(
                                    AppContextHolder.globalContext),
                            new GlideRoundTransform(AppContextHolder.globalContext, 2)
                        })
                .dontAnimate()
                .into(imageView);
        title.setText(listItemCellModel.bookName);
        authorView.setText(listItemCellModel.author);
        // Carriage returns and line feeds are removed so the intro reads as one run of text; intro
        // must not be null.
        introView.setText(listItemCellModel.intro.replaceAll("\r|\n", ""));
        // Each tag view is hidden when its text is null or empty, and shown with that text
        // otherwise.
        tag1View.setVisibility(
                TextUtils.isEmpty(listItemCellModel.classify) ? View.GONE : View.VISIBLE);
        tag1View.setText(listItemCellModel.classify);
        tag2View.setVisibility(
                TextUtils.isEmpty(listItemCellModel.popularity) ? View.GONE : View.VISIBLE);
        tag2View.setText(listItemCellModel.popularity);
        tag3View.setVisibility(
                TextUtils.isEmpty(listItemCellModel.retention) ? View.GONE : View.VISIBLE);
        tag3View.setText(listItemCellModel.retention);
        // Attaches the shared listener together with the cell model it reads back under
        // tag_scheme.
        rlView.setOnClickListener(itemClickListener);
        rlView.setTag(R.id.tag_scheme, listItemCellModel);
    }

    /**
     * Looks up the card's child views once per holder so binding does no view lookups.
     */
    static class BookListHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;
        public ImageView cover4;
        public TextView title4;
        private TextView author4View;
        private TextView intro4View;
        private TextView tag1View;
        private TextView tag2View;
        private TextView tag3View;
        public View rlView;
        public View more;

        public BookListHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            title4 = itemView.findViewById(R.id.tv_title4);
            author4View = itemView.findViewById(R.id.tv_author4);
            intro4View = itemView.findViewById(R.id.tv_intro4);
            tag1View = itemView.findViewById(R.id.tv_tag1);
            tag2View = itemView.findViewById(R.id.tv_tag2);
            tag3View = itemView.findViewById(R.id.tv_tag3);
            rlView = itemView.findViewById(R.id.rl_view);
            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
