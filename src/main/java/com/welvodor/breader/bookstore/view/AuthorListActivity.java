/*
 * Shows an author's page as one list: initView wires a RecyclerView to AuthorAdapter, then
 * loadAuthorData fetches data for mAuthorId through AuthorHomepageTask. On success the result is
 * stored in bookListModel and the adapter is told to refresh. The adapter reads bookListModel for
 * its row count and binding, with an optional author header row followed by one row per book in
 * bookInfoVO. Until a load succeeds, bookListModel is null and the list has no rows. initView
 * reads mAuthorId for the request and the exposure event, so the field has to hold the id before
 * initView runs.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AuthorHomepageTask;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.AuthorBookListModel;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 作者界面
 */
@Route(path = "/bookstore/author")
public class AuthorListActivity extends BKBaseFragmentActivity {
    //作者id
    public int mAuthorId;
    private RecyclerView recyclerView;
    /**
     * Null until AuthorHomepageTask succeeds; getItemCount, onBindViewHolder and hasAuthorInfo all
     * read it, so it is the only source of list rows.
     */
    private AuthorBookListModel bookListModel;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private AuthorAdapter adapter;
    private ImageView backButton;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_author_layout;
    }

    @Override
    protected void initView() {
        this.inflater = getLayoutInflater();
        this.recyclerView = findViewById(R.id.recycler_view);
        this.backButton = findViewById(R.id.actionbar_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // The click is reported to the analytics helper after finish is called, so the
                // tracking still runs for the closing page.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter and layout manager are attached before loadAuthorData starts the request, so
        // the success callback always has an adapter to refresh.
        this.adapter = new AuthorAdapter();
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        loadAuthorData();
        PageExposureEvent.authorPageExploreEvent(mAuthorId);
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    /**
     * True when the author name or introduction is non-empty or the book count is nonzero; this
     * decides whether a header row is counted and whether book positions shift by one. It
     * dereferences bookListModel, so callers check it for null first.
     */
    private boolean hasAuthorInfo() {
        return !TextUtils.isEmpty(this.bookListModel.author) ||
                !TextUtils.isEmpty(this.bookListModel.introduction) ||
                this.bookListModel.bookNum != 0;
    }

    private void loadAuthorData() {
        // The task reports back only through this callback: fail with a message, or success with
        // the loaded model.
        new AuthorHomepageTask(this, mAuthorId, new RequestCallback() {
            @Override
            public void fail(String message) {
                // Shows a generic network-error toast and leaves bookListModel as it was, so a
                // failed first load keeps the list empty.
                Toast.makeText(AuthorListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(Object data) {
                bookListModel = (AuthorBookListModel) data;
                // A null result keeps the earlier state and skips the refresh.
                if (bookListModel == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //书籍ViewHolder
    private static class BookViewHolder extends RecyclerView.ViewHolder {
        //封面
        ImageView coverView;
        //评分
        TextView scoreView;
        //标题
        TextView titleView;
        //内容
        TextView introView;
        //标签
        TextView tagView;
        public BookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            scoreView = itemView.findViewById(R.id.tv_score);
            titleView = itemView.findViewById(R.id.tv_title);
            introView = itemView.findViewById(R.id.tv_intro);
            tagView = itemView.findViewById(R.id.tv_tag);
        }

        /**
         * Inflates the book row without attaching it, as RecyclerView requires, and wraps it in a
         * holder.
         */
        public static BookViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.list_book_adapter_layout, parent, false);
            return new BookViewHolder(itemView);
        }

        public void bind(final Activity activity, final AuthorBookListModel.AuthorBookInfo bookInfo) {
            // The cover is center-cropped and then rounded with radius 2; the same vertical
            // placeholder image shows while loading and on error.
            Glide.with(activity)
                    .load(bookInfo.bookCoverUrl)
                    .asBitmap()
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new GlideRoundTransform(activity, 2))
                    .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                    .into(this.coverView);

            //书名
            this.titleView.setText(bookInfo.bookName);

            //评分
            if (!TextUtils.isEmpty(bookInfo.score)) {
                // The score is hidden when empty, so a recycled row never shows the previous
                // book's score.
                this.scoreView.setVisibility(View.VISIBLE);
                this.scoreView.setText(bookInfo.score);
            } else{
                this.scoreView.setVisibility(View.GONE);
            }
            //简介
            this.introView.setText(bookInfo.intro.replaceAll("\r|\n",""));

            //分类
            String tag = "";
            // Joins whichever of classify, firstLabel and hot are non-empty with " · " and always
            // ends with the serial status. For example, classify "A", empty firstLabel, hot "C"
            // and isSerial false give "A · C · 完结". If all three are empty, only "连载" or "完结"
            // remains.
            if (!TextUtils.isEmpty(bookInfo.classify)) {
                tag += bookInfo.classify;
                if (!TextUtils.isEmpty(bookInfo.firstLabel)) {
                    tag += " · " + bookInfo.firstLabel;
                }
                if (!TextUtils.isEmpty(bookInfo.hot)) {
                    tag += " · " + bookInfo.hot;
                }
                if (bookInfo.isSerial) {
                    tag += " · 连载";
                } else{
                    tag += " · 完结";
                }

            } else if (!TextUtils.isEmpty(bookInfo.firstLabel)) {
                tag += bookInfo.firstLabel;
                if (!TextUtils.isEmpty(bookInfo.hot)) {
                    tag += " · " + bookInfo.hot;
                }
                if (bookInfo.isSerial) {
                    tag += " · 连载";
                } else{
                    tag += " · 完结";
                }
            } else if (!TextUtils.isEmpty(bookInfo.hot)){
                tag += bookInfo.hot;
                if (bookInfo.isSerial) {
                    tag += " · 连载";
                } else{
                    tag += " · 完结";
                }
            } else {
                if (bookInfo.isSerial) {
                    tag += "连载";
                } else{
                    tag += "完结";
                }
            }
            this.tagView.setText(tag);

            // A new listener is set on every bind and replaces the old one, so a recycled row
            // opens the book it currently shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // bookId + "" turns the id into the string the navigation helper and the
                    // tracking call take.
                    NavigationUtils.startBookDetailActivity(bookInfo.bookId + "", "author_list", "author");
                    PageElementClickEvent.trackPageElementClickEvent(bookInfo.bookId + "","作者界面书籍点击", "作者界面");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    //作者信息 ViewHolder
    private static class AuthorInfoViewHolder extends RecyclerView.ViewHolder {
        //作者名字
        TextView nameView;
        //作者介绍
        TextView contentView;
        //作品数量
        TextView bookNumView;

        public AuthorInfoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.author_name);
            contentView = itemView.findViewById(R.id.author_content);
            bookNumView = itemView.findViewById(R.id.author_book_num);
        }
    }

    /**
     * Lays out the header at position 0 and the books after it. Its count comes from
     * bookListModel, which is refreshed only through notifyDataSetChanged in the load callback.
     */
    private class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public AuthorAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BookViewHolder) {
                // Guards against binding before data arrives or when the book list is empty.
                if (bookListModel == null || bookListModel.bookInfoVO.size() == 0) {
                    return;
                }
                int index = position;
                // With a header, list position 1 maps to book index 0. Without one, position 0
                // maps to index 0.
                if (hasAuthorInfo()) {
                    index -= 1;
                }
                AuthorBookListModel.AuthorBookInfo bookInfo = bookListModel.bookInfoVO.get(index);
                // Null entries in bookInfoVO are skipped, and the row keeps whatever it showed
                // before.
                if (bookInfo != null) {
                    ((BookViewHolder) holder).bind(AuthorListActivity.this, bookInfo);
                }
            }

            if (holder instanceof AuthorInfoViewHolder) {
                if (bookListModel == null) {
                    return;
                }
                AuthorInfoViewHolder authorInfoViewHolder = (AuthorInfoViewHolder) holder;
                // The name is set only when non-empty, so an empty name leaves the view's existing
                // text.
                if (!TextUtils.isEmpty(bookListModel.author)) {
                    authorInfoViewHolder.nameView.setText(bookListModel.author);
                }
                if (!TextUtils.isEmpty(bookListModel.introduction)) {
                    authorInfoViewHolder.contentView.setVisibility(View.VISIBLE);
                    authorInfoViewHolder.contentView.setText(bookListModel.introduction);
                } else{
                    authorInfoViewHolder.contentView.setVisibility(View.GONE);
                }

                // A count of 0 shows only the label. A count of 5 shows "TA的作品（5本）".
                if (bookListModel.bookNum == 0) {
                    authorInfoViewHolder.bookNumView.setText("TA的作品");
                } else {
                    authorInfoViewHolder.bookNumView.setText("TA的作品（" + bookListModel.bookNum + "本）");
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is the author header from author_list_header_layout; any other type becomes a
            // book row.
            if (viewType == 0) {
                View itemView = inflater.inflate(R.layout.author_list_header_layout, parent, false);
                return new AuthorInfoViewHolder(itemView);
            }
            return BookViewHolder.newInstance(inflater, parent);
        }

        @Override
        public int getItemCount() {
            if (bookListModel == null) {
                return 0;
            }

            // One header row plus one row per book: with author info and 3 books the count is 4,
            // and without author info it is 3.
            int dataCount = 0;
            if (hasAuthorInfo()) {
                //说明有作者信息
                dataCount = 1;
            }
            if (bookListModel.bookInfoVO.size() > 0) {
                dataCount += bookListModel.bookInfoVO.size();
            }
            return dataCount;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            // Position 0 always gets type 0, the header layout, and every other position gets type
            // 1.
            if (position == 0) {
                type = 0;
            } else {
                type = 1;
            }
            return type;
        }
    }

}
