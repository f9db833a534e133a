/*
 * Shows a book's comments as a paged, pull-to-refresh list, with a header card for the book and an
 * optional ad. initView wires the title bar, refresh layout and RecyclerView, then a() checks
 * reading history to mark the book as added. Each onResume resets pageIndex to 1 and calls b() to
 * load the first page and c() to pick an ad slot. b() replaces the list on page 1 and appends on
 * later pages. The adapter puts the book header at row 0 and comment i at row i+1, and one click
 * listener handles back, write, reply and add-to-bookshelf.
 */
package com.welvodor.breader.bookstore.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.BookCommentListRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.OnRefreshLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookCommentListModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen by this path, and the generated injector fills mBookInfo from the
 * "book_info" extra.
 */
@Route(path = "/bookstore/bookCommentList")
public class BookCommentListActivity extends BKBaseFragmentActivity {

    /**
     * Public so the injector can assign it. A first-page response can replace it, and while it is
     * null, loading, the history check and header binding all do nothing.
     */
    public BookInfo mBookInfo;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, counted from 1. It is reset to 1 on resume and on pull-to-refresh.
     */
    private int pageIndex = 1;
    /**
     * Backs adapter rows 1 to n: row p shows element p-1.
     */
    private List<BookCommentModel> commentList = new ArrayList<>();
    private CommentAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Set by c(). Once it is non-null, c() returns early, so an instance picks an ad slot only
     * once.
     */
    private AdConfigModel.AdPosItem adPosItem;
    /**
     * True when HistoryDao holds a record for the book. It disables the add-to-bookshelf button.
     */
    private boolean bookAdded;
    /**
     * Native ad for a type 2 slot. Until it is set, the header shows no ad for that type.
     */
    private CachedNativeAd nativeAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_comment_list_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        // Cached for onCreateViewHolder.
        inflater = getLayoutInflater();
        //初始化标题栏
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.book_comment_activity_title);
        ImageView rightImg = (ImageView) findViewById(R.id.actionbar_right_imageview);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(clickListener);
        rightImg.setImageResource(R.mipmap.ic_comment_dark);

        //列表
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before a() runs, because a() calls adapter.getItemCount().
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);

        // Runs while commentList is still empty, so the adapter count is 1 and a() can only redraw
        // the header row.
        a();
    }

    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load-more requests the current pageIndex, which b() has already advanced past the
            // last non-empty page.
            b();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // With pageIndex at 1, a successful response clears the list instead of appending to
            // it.
            pageIndex = 1;
            b();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rebuilds the list from page 1, for example after returning from the
        // write-comment screen.
        pageIndex = 1;
        b();
        c();
    }

    private void b() {
        if (mBookInfo == null) {
            return;
        }
        // The request is asynchronous. The callback reads pageIndex when the response arrives, not
        // when it was sent.
        new BookCommentListRequest(this, mBookInfo.bookId, pageIndex, new RequestCallback() {
            @Override
            public void success(Object responseObj) {
                BookCommentListModel commentListModel = (BookCommentListModel) responseObj;
                // A null model returns before any change to the list or to pageIndex.
                if (commentListModel == null) {
                    return;
                }
                // Page 1 replaces the list: a refresh after three loaded pages clears it and shows
                // only page 1's comments.
                if (pageIndex == 1) {
                    commentList.clear();
                    // The header's book data is refreshed from the server only with the first
                    // page.
                    if (commentListModel.bookInfo != null) {
                        mBookInfo = commentListModel.bookInfo;
                    }
                }
                // The response's commentList must be non-null here and in the isEmpty check below.
                commentList.addAll(commentListModel.commentList);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Example: page 2 returns 10 items, so pageIndex becomes 3. If page 3 comes back
                // empty, pageIndex stays 3 and the next load-more asks for page 3 again.
                if (!commentListModel.commentList.isEmpty()) {
                    pageIndex++;
                }
            }

            @Override
            public void fail(String msg) {
                // A failure only stops the indicators. The list and pageIndex are left as they
                // were, so a retry requests the same page.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void c() {
        // After a slot has been chosen, later resumes neither pick a new slot nor fetch again.
        if (adPosItem != null) {
            return;
        }
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(9);
        // With no slot available, the field stays null and the next onResume tries again.
        if (adPosItem == null) {
            return;
        }
        this.adPosItem = adPosItem;
        // A type 3 slot needs no fetch, because header binding attaches the banner itself.
        if (3 == adPosItem.adType) {
            //直接展示banner广告，刷新列表即可
            adapter.notifyDataSetChanged();
        } else if (2 == adPosItem.adType) {
            // The native ad arrives asynchronously, and the header shows it only after nativeAd is
            // set and the list is redrawn.
            AdManager.getInstance().fetchNativeAd(this, adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                    // A null result leaves nativeAd null, so the header keeps the type 2 ad
                    // hidden.
                    if (cachedNativeAd == null)
                        return;

                    nativeAd = cachedNativeAd;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFetchFail(int errorCode, String recallMsg, AdConfigModel.AdPosItem adPosItem) {

                }
            });

        }
    }

    /**
     * Re-reads reading history for the current book and redraws the header so the add button
     * reflects bookAdded.
     */
    private void a() {
        if (mBookInfo == null) {
            return;
        } else {
            HistoryDao historyDao = new HistoryDao();
            // bookAdded is true when findHistory returns a record for the id, and false otherwise.
            bookAdded = historyDao.findHistory(mBookInfo.bookId) != null;
            // getItemCount() is always at least 1, so the header is redrawn whenever bookAdded is
            // true.
            if (bookAdded && adapter.getItemCount() > 0) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Row 0 is the book header and rows 1 to n are comments. The count is size+1, so the header
     * shows even with no comments.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the header and 1 is a comment; onCreateViewHolder switches on the
            // same values.
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Example: 5 comments give 6 rows.
            return commentList.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BookInfoViewHolder) {
                // With no book info, the header keeps its inflated defaults.
                if (mBookInfo == null) {
                    return;
                }
                BookInfoViewHolder bookHolder = (BookInfoViewHolder) holder;
                // The cover is center-cropped and then rounded, with the transforms applied in
                // that order.
                Glide.with(BookCommentListActivity.this).load(mBookInfo.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .dontAnimate().into(bookHolder.coverView);
                bookHolder.bookNameView.setText(mBookInfo.bookName);
                bookHolder.authorView.setText(mBookInfo.author);
                bookHolder.popularityView.setText(mBookInfo.popularity);
                // String.valueOf makes the number display as text rather than be taken as a string
                // resource id by setText(int).
                bookHolder.commentCountView.setText(String.valueOf(mBookInfo.commentNum));
                bookHolder.retentionView.setText(mBookInfo.retention);
                bookHolder.addShelfView.setOnClickListener(clickListener);
                // When bookAdded is true, the button is disabled and relabelled as already added.
                if (bookAdded) {
                    bookHolder.addShelfView.setEnabled(false);
                    bookHolder.addShelfView.setText(R.string.book_detail_added_bookshelf);
                }
                // A count of 1 means no comments, so the empty hint shows and the divider hides.
                // Any comment reverses both.
                bookHolder.emptyCommentView.setVisibility(getItemCount() == 1 ? View.VISIBLE : View.GONE);
                bookHolder.bottomDivider.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);

                //处理广告
                if (adPosItem != null) {
                    // A type 3 banner is attached to the container each time the header is bound.
                    if (3 == adPosItem.adType) {
                        bookHolder.adContainer.setVisibility(View.VISIBLE);
                        AdManager.getInstance().attachBannerView(BookCommentListActivity.this, adPosItem, bookHolder.adContainer, new BannerAdListener() {
                            @Override
                            public void onAdClick() {
                                // Clicks and exposures are reported under separate event names.
                                AdManager.adStatistics("AD_COMMENT_CLICK", adPosItem);
                            }

                            @Override
                            public void onAdShow() {
                                AdManager.adStatistics("AD_COMMENT_EXPOSURE", adPosItem);
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdFailed() {

                            }
                        });
                    } else if (2 == adPosItem.adType) {
                        // Returning here skips only the rest of the header binding, since a header
                        // holder is never a CommentViewHolder.
                        if (nativeAd == null)
                            return;

                        bookHolder.adContainer.setVisibility(View.VISIBLE);
                        Glide.with(BookCommentListActivity.this).load(nativeAd.mContentImg).into(bookHolder.adImageView);
                        // Binding the container to the native ad lets the ad object handle its
                        // display and clicks.
                        nativeAd.bindView(bookHolder.adContainer, 9);
                    }

                }
            }
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                // The row is shifted by the header: row 3 shows commentList element 2.
                BookCommentModel commentModel = commentList.get(position - 1);
                if (commentModel == null) {
                    return;
                }
                Glide.with(BookCommentListActivity.this).load(commentModel.headUrl).placeholder(R.mipmap.default_avater).
                        bitmapTransform(new GlideCircleTransform(BookCommentListActivity.this)).dontAnimate().into(commentHolder.avatarView);
                commentHolder.nameView.setText(commentModel.name);
                // The comment time is formatted relative to the current time.
                commentHolder.dateView.setText(AppCommonUtils.showRuleTime(
                        commentModel.time, System.currentTimeMillis()));
                // Example: a grade of 7 shows 3.5 stars.
                commentHolder.ratingBar.setRating(commentModel.grade / 2f);//评分先除以2再设置
                commentHolder.contentView.setText(commentModel.content);
                commentHolder.replyCountView.setText(String.valueOf(commentModel.replyNum));
                // The click handler matches this row by the id comment_item_layout, so the
                // inflated root must carry that id.
                commentHolder.itemView.setOnClickListener(clickListener);
                // Stores the list index (row minus 1) that the click handler uses to find the
                // comment to reply to.
                commentHolder.itemView.setTag(R.id.tag_position, position - 1);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // attachToRoot is false because RecyclerView adds the view itself.
                return new BookInfoViewHolder(inflater.inflate(R.layout.book_comment_bookinfo_item_layout, parent, false));
            } else {
                // Comment rows reuse the book-detail comment layout, with padding set in code and
                // a bottom padding of 0.
                View commentItemView = inflater.inflate(R.layout.book_detail_comment_item_layout, parent, false);
                //左、上、右内边距20dp
                commentItemView.setPadding(AppCommonUtils.dipToPixel(20f), AppCommonUtils.dipToPixel(20f), AppCommonUtils.dipToPixel(20f), 0);
                return new CommentViewHolder(commentItemView);
            }

        }

    }

    /**
     * Looks up the header views once per inflation so binding avoids repeated findViewById calls.
     */
    private static class BookInfoViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView, adImageView;
        TextView bookNameView;
        TextView authorView;
        TextView addShelfView;
        TextView commentCountView;
        TextView retentionView;
        TextView popularityView;
        View bottomDivider;
        View emptyCommentView;
        RelativeLayout adContainer;

        public BookInfoViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            authorView = itemView.findViewById(R.id.tv_author);
            addShelfView = itemView.findViewById(R.id.tv_add_bookshelf);
            commentCountView = itemView.findViewById(R.id.tv_comment_count);
            retentionView = itemView.findViewById(R.id.tv_retention);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            emptyCommentView = itemView.findViewById(R.id.tv_comment_empty);
            adImageView = itemView.findViewById(R.id.iv_ad_comment_list);
            adContainer = itemView.findViewById(R.id.rl_ad_comment_container);
        }

    }

    /**
     * Holds the views of one comment row, looked up once when the row is inflated.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView dateView;
        RatingBar ratingBar;
        TextView replyCountView;
        TextView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avater);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_comment_date);
            ratingBar = itemView.findViewById(R.id.rb);
            replyCountView = itemView.findViewById(R.id.tv_comment_count);
            contentView = itemView.findViewById(R.id.tv_comment_content);
        }
    }

    /**
     * Dispatches every click on this screen by view id. Each path records the click with
     * trackViewOnClick exactly once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back) {
                // Back closes the activity. The id checks that follow do not match this id.
                finish();
            } if (id == R.id.actionbar_right_imageview) {//评论
                if (mBookInfo != null) {
                    // Opens the write-comment screen for this book.
                    NavigationUtils.startBookCommentWriteActivity(BookCommentListActivity.this, mBookInfo.bookId, false);
                }
            } else if (id == R.id.comment_item_layout) {
                // The index comes from the tag set in onBindViewHolder.
                int position = (int) v.getTag(R.id.tag_position);
                NavigationUtils.startBookCommentReplyActivity(commentList.get(position));
            } else if (id == R.id.tv_add_bookshelf) {//加入书架
                // This early return records the click itself, because it skips the tracking call
                // at the end.
                if (bookAdded || mBookInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                List<String> bookIds = new ArrayList<>();
                bookIds.add(mBookInfo.bookId);
                // The service takes a list of ids, so a single-element list is passed.
                NavigationUtils.callAddBookshelfService(BookCommentListActivity.this, bookIds, new BookshelfCallback() {
                    @Override
                    public void onSuccess() {
                        ToolsToast.showToastBelowActionBar(getString(R.string.book_detail_add_bookshelf_success, mBookInfo.bookName), false);
                        // Re-runs a(), which re-reads history and redraws the header when a record
                        // is found.
                        a();
                    }

                    @Override
                    public void onFailed(String msg) {
                        AppCommonUtils.showToast(msg, false);
                    }
                });
            }
            // Every path except the early return above reaches this call.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
