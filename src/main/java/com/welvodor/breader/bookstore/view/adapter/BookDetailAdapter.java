package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.BannerAdListener;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookDetailModel;
import com.welvodor.breader.bookstore.video.BookDetialVideoPlayer;
import com.welvodor.breader.bookstore.view.BookDetailActivity;
import com.welvodor.breader.bookstore.view.adapter.viewholder.BookCoverBookListViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.ChapterContentViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.CopyRightViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.DividerViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.HeaderViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VideoHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.video.jzvd.VideoJzvdPlayer;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.ChapterContentTextView;
import com.welvodor.breader.commonlib.view.widget.ExpandableTextView;
import com.welvodor.breader.commonlib.view.widget.SpeedyLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor casts this to BookDetailActivity for the countdown handler, so any other
     * Activity fails with a ClassCastException when the adapter is created.
     */
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Row codes in display order. Only getItemCount fills this list, and getItemViewType and the
     * video helpers read it.
     */
    private List<Integer> itemTypes = new ArrayList<>();
    /**
     * Set from outside through setBookDetailModel. While it is null, getItemCount reports zero
     * rows, so no binding takes place.
     */
    private BookDetailModel bookDetailModel;
    /**
     * Passed on to the book detail, library and analytics calls so the next screen and the events
     * carry the entry path.
     */
    private String userPath;
    //书评
    private boolean showBookReview;
    /**
     * Set by initActionBarView. It is hidden when the book has a video and recolored by
     * setStatusBarBackground.
     */
    View actionBarView;

    private BookDetailAdapter.BookDetailListener callback;

    /**
     * Final and created in the constructor, so every header bind shares one countdown handler.
     */
    private final CountDownHandler countDownHandler;

    /**
     * Banner or native ad slot configuration. While it is null, the header leaves its ad container
     * untouched.
     */
    private AdConfigModel.AdPosItem bannerAdPosItem;
    /**
     * Preloaded native ad, drawn only when the slot's adType is 2.
     */
    private CachedNativeAd cachedNativeAd;

    /**
     * Runs the limited-free countdown on the handler's thread. The activity is held through
     * NoLeakHandler's outer reference and the header holder through a WeakReference. A tick is
     * skipped if either has been released.
     */
    public class CountDownHandler extends NoLeakHandler<BookDetailActivity> {

        private WeakReference<HeaderViewHolder> headerViewHolderRef;

        public CountDownHandler(BookDetailActivity outerClass) {
            super(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, any pending tick ends here and no new one is
            // queued.
            final BookDetailActivity activity = mOuterClass.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Message 98 is one countdown tick. It writes hours, minutes and seconds into the
                // held header holder.
                case 98:
                    if (headerViewHolderRef != null && headerViewHolderRef.get() != null) {
                        // The end time is read from the model on every tick, so a model swapped in
                        // through setBookDetailModel is picked up on the next second.
                        long endTime = bookDetailModel.bookInfo.limitFreeEndTime;
                        HeaderViewHolder holder = headerViewHolderRef.get();
                        String[] time = formatCountDown(endTime);
                        holder.hour.setText(time[0]);
                        holder.minute.setText(time[1]);
                        holder.second.setText(time[2]);
                        // Queues the next tick one second later only while the deadline lies
                        // ahead. The last tick has already written 00:00:00 through
                        // formatCountDown.
                        if (endTime > System.currentTimeMillis()) {
                            sendEmptyMessageDelayed(98, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Replaces the held holder with the newly bound one and posts a tick right away. The tick
         * then schedules itself every 1000 ms until the end time passes.
         */
        public void startCountDown(HeaderViewHolder holder) {
            headerViewHolderRef = new WeakReference<>(holder);
            sendEmptyMessage(98);
        }
    }

    public void setBannerAdPosItem(AdConfigModel.AdPosItem bannerAdPosItem) {
        this.bannerAdPosItem = bannerAdPosItem;
    }

    public void setCacheNativeAd(CachedNativeAd cachedNativeAd) {
        this.cachedNativeAd = cachedNativeAd;
    }

    /**
     * Actions the adapter cannot handle itself and hands to its owner: opening chapters,
     * refreshing recommendations, comment likes and edits, and closing the screen.
     */
    public interface BookDetailListener {
        void openChapter();

        //推荐换一批
        void onRecommendBook();

        //阅读最新章节
        void openNewChapter();

        void commentStar(BookCommentModel bookCommentModel);

        void commentEdit(BookCommentModel bookCommentModel);

        void finishBookDetail();
    }

    /**
     * Every call site except the comment list checks for null, but the comment star and edit
     * handlers call it directly, so set it before comments can be tapped.
     */
    public void setCallback(final BookDetailAdapter.BookDetailListener callback) {
        this.callback = callback;
    }

    /**
     * Builds the inflater from the activity, so row views use the activity's theme. Casts the
     * activity for the countdown handler.
     */
    public BookDetailAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        this.countDownHandler = new CountDownHandler((BookDetailActivity) activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each row code to its layout and holder. Any code outside 0 to 5 returns null, so
        // only the codes that getItemCount puts into itemTypes may reach this method.
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.book_detail_header_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.chapter_content_layout, parent, false);
            return new ChapterContentViewHolder(view);
        } else if (viewType == 2) {
            return BookCoverBookListViewHolder.newInstance(layoutInflater, parent);
        } else if (viewType == 3) {
            return CopyRightViewHolder.newInstacne(layoutInflater, parent);
        } else if (viewType == 4) {
            View view = layoutInflater.inflate(R.layout.list_common_divider_layout, parent, false);
            return new DividerViewHolder(view);
        } else if (viewType == 5) {
            View view = layoutInflater.inflate(R.layout.book_detial_video_item_layout, parent, false);
            return new VideoHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Keeps the screen's action bar view so getItemCount can hide it for video books and
     * setStatusBarBackground can color it.
     */
    public void initActionBarView(View view) {
        actionBarView = view;
    }

    /**
     * Pauses the shared Jzvd player only when the list has a video row. Any exception is reported
     * as a VIDEO_ERROR event instead of being thrown.
     */
    public void videoPause() {
        try {
            // itemTypes is filled by getItemCount, so before the first count this check is false
            // and nothing happens.
            if (itemTypes != null && itemTypes.contains(5)) {
                Jzvd.goOnPlayOnPause();
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_ERROR");
        }
    }

    /**
     * Resumes the shared Jzvd player under the same video-row check, reporting any failure as
     * VIDEO_ERROR.
     */
    public void videoResume() {
        try {
            if (itemTypes != null && itemTypes.contains(5)) {
                Jzvd.goOnPlayOnResume();
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_ERROR");
        }
    }

    /**
     * Releases every Jzvd video, again only when a video row exists. Intended for the screen's
     * teardown.
     */
    public void videoRelease() {
        try {
            if (itemTypes != null && itemTypes.contains(5)) {
                Jzvd.releaseAllVideos();
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_ERROR");
        }
    }

    /**
     * Reapplies the transparent status bar on every attach, then resumes playback when the video
     * row comes back on screen.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ImmersionBar.with(activity).transparentStatusBar().init();
        if (holder instanceof VideoHolder) {
            videoResume();
        }
    }

    /**
     * Pauses playback as soon as the video row scrolls off screen, so the video does not keep
     * playing out of sight.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoHolder) {
            videoPause();
        }
    }

    /**
     * Only stores the model. The caller must call a notify method for the rows to be rebuilt,
     * which runs getItemCount again.
     */
    public void setBookDetailModel(BookDetailModel bookDetailModel) {
        this.bookDetailModel = bookDetailModel;
    }

    public void initUserPath(String userPath) {
        this.userPath = userPath;
    }

    /**
     * Fills a holder according to its class. Each block reads the current model, so rebinding
     * after a model change refreshes every row. Header binding stops early while the model, its
     * bookInfo or its bookId is missing, which leaves the layout's defaults in place.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            if (bookDetailModel == null) {
                return;
            }
            final BookInfo bookInfo = bookDetailModel.bookInfo;

            if (bookInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(bookInfo.bookId)) { //数据未加载完成
                return;
            }
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Applies the tab look before the listeners. Each tab click sets showBookReview and
            // calls notifyDataSetChanged, which comes back here and restyles both tabs.
            switchTab(headerViewHolder, showBookReview);
            headerViewHolder.mLayIntroduction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showBookReview = false;
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            headerViewHolder.mLayBookReview.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showBookReview = true;
                    notifyDataSetChanged();
                    PageElementClickEvent.trackPageElementExperimentClickEvent(bookInfo.bookId, "书籍详情书评点击", "书籍详情", bookDetailModel.styleType);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // An animated GIF cover wins over the static URL. The GIF is disk-cached in its source
            // form. Both branches use the same placeholder and error image and a center crop with
            // rounded corners of radius 2.
            if (!TextUtils.isEmpty(bookInfo.coverGif)) {
                Glide.with(activity)
                        .load(bookInfo.coverGif)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .error(R.mipmap.placeholder_book_cover_vertical)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .dontAnimate()
                        .into(headerViewHolder.cover);
            } else {
                Glide.with(activity)
                        .load(bookInfo.bookCoverUrl)
                        .placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .error(R.mipmap.placeholder_book_cover_vertical)
                        .dontAnimate()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .into(headerViewHolder.cover);
            }

            // A book with a video shows the player row above the header, so the header's top
            // spacer is removed and the author and limited-free texts switch to the night text
            // color so they can be read over the changed background.
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.videoUrl)) {
                headerViewHolder.mViewTop.setVisibility(View.GONE);
                headerViewHolder.author.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.authorLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.ivAuthorIconLimitFree.setImageResource(R.mipmap.ic_author);
                headerViewHolder.tvLineLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.classifyLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.totalWordsLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.updateTimeLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
                headerViewHolder.priceLimitFree.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.bk_text_color_night));
            } else {
                headerViewHolder.mViewTop.setVisibility(View.VISIBLE);
            }
            // Loads the static cover as a Bitmap, skipping both caches, and hands it to
            // CoverPaletteTarget along with this adapter, the book and the holder. The result
            // arrives asynchronously, after this bind has returned.
            Glide.with(activity).load(bookInfo.bookCoverUrl)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(new CoverPaletteTarget(BookDetailAdapter.this, bookInfo, headerViewHolder));//异步获取 bitmap 操作

            // commentNum is compared as text: an empty value or "0" shows the write prompt with
            // both side icons, and any other value shows it in the label, for example "12" becomes
            // "更多（12）".
            final String commentNum = bookInfo.commentNum;
            if (TextUtils.isEmpty(commentNum) || commentNum.equals("0")) {//数量为空 或者0
                headerViewHolder.mTvBar.setText("写评论");
                headerViewHolder.mImgBarLeft.setVisibility(View.VISIBLE);
                headerViewHolder.mImgBarRight.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.mTvBar.setText("更多（" + commentNum + "）");
                headerViewHolder.mImgBarLeft.setVisibility(View.GONE);
                headerViewHolder.mImgBarRight.setVisibility(View.GONE);
            }

            // Opens the book circle page for this book. The URL gets "?bookId=" plus the id, so a
            // configured URL that already holds a query string would end up with two question
            // marks. The model and id are checked again at click time because the model can be
            // replaced after binding.
            headerViewHolder.mLayBar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String url = AppStaticConfigManager.getInstance().getBookCircleUrl();
                    if (bookDetailModel == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    BookInfo info = bookDetailModel.bookInfo;
                    if (info == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    String bookId = info.bookId;
                    if (TextUtils.isEmpty(bookId)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    url += "?bookId=" + bookId;
                    NavigationUtils.startMainBrowser(url, "");
                    // Uses the commentNum captured at bind time, so the tracked event matches the
                    // label the user saw.
                    if (TextUtils.isEmpty(commentNum) || commentNum.equals("0")) {
                        PageElementClickEvent.trackPageElementClickEvent(info.bookId, "书籍详情写评论点击", "书籍详情");
                    } else {
                        PageElementClickEvent.trackPageElementClickEvent(info.bookId, "书籍详情评论更多点击", "书籍详情");
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_DETAIL_BOOK_BAR", "bookId", bookId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            RecyclerView recyclerView = headerViewHolder.mList;
            //3条评论
            List<BookCommentModel> bookCommentModels = bookDetailModel.commentList;
            // Shows at most the first three comments. subList is a view of the model's list, not a
            // copy, so changes to the model's list show through.
            if (bookCommentModels != null && bookCommentModels.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (bookCommentModels.size() > 3) {
                    bookCommentModels = bookCommentModels.subList(0, 3);
                }

                recyclerView.setLayoutManager(new SpeedyLinearLayoutManager(activity, LinearLayout.VERTICAL, false));
                // Comment likes and edits are forwarded to callback without a null check.
                recyclerView.setAdapter(new CommentBannerItemAdapter(activity, bookCommentModels, new CommentBannerItemAdapter.CommentStarListener() {
                    @Override
                    public void onCommentStar(BookCommentModel bookCommentModel) {
                        callback.commentStar(bookCommentModel);
                    }

                    @Override
                    public void onEditComment(BookCommentModel bookCommentModel) {
                        callback.commentEdit(bookCommentModel);//编辑我的评论
                    }
                }));
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            RecyclerView recyclerViewTag = headerViewHolder.mListTag;

            // Tags fill a horizontal list. With a null or empty array, the list is hidden.
            String[] label = bookInfo.labelList;
            if (label != null && label.length > 0) {
                recyclerViewTag.setVisibility(View.VISIBLE);
                recyclerViewTag.setLayoutManager(new SpeedyLinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
                recyclerViewTag.setAdapter(new TagItemAdapter(activity, label));
            } else {
                recyclerViewTag.setVisibility(View.GONE);
            }

            headerViewHolder.bookName.setText(bookInfo.bookName);
            if (!TextUtils.isEmpty(bookInfo.tag1)) {
                headerViewHolder.mTag1.setText(bookInfo.tag1);
            }
            // For text containing "·", bolds everything from the start up to three characters
            // before the first "·". For example, in "9.5万人·在读" the dot is at index 4, so only
            // index 0 is bold. If the dot is within three characters of the start, setSpan gets an
            // end before its start, throws, and the catch shows plain text.
            if (!TextUtils.isEmpty(bookInfo.quality)) {
                try {
                    if (bookInfo.quality.contains("·")) {
                        SpannableString ss = new SpannableString(bookInfo.quality);

                        int pos = bookInfo.quality.indexOf("·");
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        ss.setSpan(span, 0, pos - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        headerViewHolder.mHot.setText(ss);
                    } else {
                        headerViewHolder.mHot.setText(bookInfo.quality);
                    }
                } catch (Exception e) {
                    headerViewHolder.mHot.setText(bookInfo.quality);
                }
            }
            // Same bolding rule as the quality text, applied to popularity and shown in mRead.
            if (!TextUtils.isEmpty(bookInfo.popularity)) {
                try {
                    if (bookInfo.popularity.contains("·")) {
                        SpannableString ss = new SpannableString(bookInfo.popularity);
                        int pos = bookInfo.popularity.indexOf("·");
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        ss.setSpan(span, 0, pos - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        headerViewHolder.mRead.setText(ss);
                    } else {
                        headerViewHolder.mRead.setText(bookInfo.popularity);
                    }
                } catch (Exception e) {
                    headerViewHolder.mRead.setText(bookInfo.popularity);
                }
            }

            // deeplinkVO picks the rank strip: null or type 0 hides it, type 1 shows author labels
            // and links to the author page, and any other type shows a ranking line with the rank
            // in bold red HTML and links to the category ranking.
            final BookDetailModel.DeepLink deepLink = bookDetailModel.deeplinkVO;
            if (deepLink == null || deepLink.type == 0) {
                headerViewHolder.mLayRank.setVisibility(View.GONE);
            } else {
                headerViewHolder.mLayRank.setVisibility(View.VISIBLE);
                final int deeptype = deepLink.type;
                if (deeptype == 1) {
                    if (!TextUtils.isEmpty(deepLink.tag1)) {
                        headerViewHolder.mTvRank.setText(deepLink.tag1);
                    }
                    if (!TextUtils.isEmpty(deepLink.tag2)) {
                        headerViewHolder.mRankNum.setText(deepLink.tag2);
                    }
                } else {
                    if (!TextUtils.isEmpty(deepLink.countTitle)) {
                        headerViewHolder.mTvRank.setText(deepLink.countTitle);
                    }
                    if (!TextUtils.isEmpty(deepLink.tag2)) {
                        String html = "突围好书,当前排第 <font color='#DD390F'><b>" + deepLink.tag2 + "</b></font> 名";
                        headerViewHolder.mRankNum.setText(Html.fromHtml(html));
                    }
                }

                headerViewHolder.mLayRank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (deeptype == 1) {
                            NavigationUtils.startAuthorActivity(deepLink.authorId);
                            PageElementClickEvent.trackPageElementClickEvent(bookInfo.bookId, "书籍详情作家主页点击", "书籍详情");
                        } else {
                            // The category id is turned into text by concatenation. When it or
                            // countType is empty, the click opens the library with userPath
                            // instead of a ranking.
                            String classifyId = deepLink.categoryId + "";
                            String classifyType = deepLink.countType;

                            if (TextUtils.isEmpty(classifyId) || TextUtils.isEmpty(classifyType)) {
                                NavigationUtils.startLibraryActivity(userPath);
                            } else {
                                NavigationUtils.startClassifyRankActivity(classifyId, classifyType);
                            }
                            PageElementClickEvent.trackPageElementClickEvent(bookInfo.bookId, "书籍详情榜单点击", "书籍详情");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }


            // grade is shown with one decimal and halved for the star bar, so a grade of 8.6
            // prints "8.6" and fills 4.3 stars.
            headerViewHolder.rate.setText(String.format("%.1f", bookInfo.grade));
            headerViewHolder.ratingBar.setRating((float) (bookInfo.grade / 2));
            if (TextUtils.isEmpty(bookInfo.recommend)) {
                headerViewHolder.editorRecommendLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.editorRecommendLayout.setVisibility(View.VISIBLE);
                // Three leading tab characters indent the first line of the editor's
                // recommendation.
                String recommendText = "\t\t\t" + bookInfo.recommend;
                headerViewHolder.editorRecommend.setText(recommendText);
            }
            // newestChapterClickListener is a shared field, so every header bind reuses the same
            // listener object.
            headerViewHolder.newestChapterLayout.setOnClickListener(newestChapterClickListener);
            headerViewHolder.newestChapter.setText(bookInfo.newestChapter);
            headerViewHolder.bookDesc.setText(bookInfo.intro);
            headerViewHolder.bookDesc.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        PageElementClickEvent.trackPageElementExperimentClickEvent(bookInfo.bookId, "书籍详情简介展开点击", "书籍详情", bookDetailModel.styleType);
                    }
                }
            });

            // A limited-free book swaps the normal info layout for the limited-free one. Price is
            // struck through across its full length, a missing author turns INVISIBLE so the row
            // keeps its width, and the countdown starts. Each bind hands the newest holder to the
            // handler.
            if (bookInfo.isLimitFree) {
                headerViewHolder.bookInfoLayoutNormal.setVisibility(View.GONE);
                headerViewHolder.bookInfoLayoutLimitFree.setVisibility(View.VISIBLE);
                headerViewHolder.classifyLimitFree.setText(bookInfo.classify);
                if (TextUtils.isEmpty(bookInfo.author)) {
                    headerViewHolder.authorLimitFree.setVisibility(View.INVISIBLE);
                } else {
                    headerViewHolder.authorLimitFree.setVisibility(View.VISIBLE);
                    headerViewHolder.authorLimitFree.setText(bookInfo.author);
                }
                headerViewHolder.totalWordsLimitFree.setText(String.valueOf(bookInfo.totalWords));
                headerViewHolder.updateTimeLimitFree.setText(formatUpdateTime(bookInfo.updateTime));
                SpannableString spannableString = new SpannableString(bookInfo.price);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                headerViewHolder.priceLimitFree.setText(spannableString);
                headerViewHolder.limitFreeMark.setVisibility(View.VISIBLE);
                //开始倒计时
                countDownHandler.startCountDown(headerViewHolder);
            } else {
                headerViewHolder.bookInfoLayoutNormal.setVisibility(View.VISIBLE);
                headerViewHolder.bookInfoLayoutLimitFree.setVisibility(View.GONE);
                headerViewHolder.author.setText(bookInfo.author);
            }

            // Ad type 3 attaches a banner through AdManager and reports exposure and click events.
            // Type 2 needs a cached native ad and draws its image into the container. Any other
            // type, or type 2 without a cached ad, leaves the container as it was.
            if (bannerAdPosItem != null) {
                int adType = bannerAdPosItem.adType;
                if (3 == adType) {
                    headerViewHolder.adContainer.setVisibility(View.VISIBLE);
                    AdManager.getInstance().attachBannerView(activity, bannerAdPosItem, headerViewHolder.adContainer, new BannerAdListener() {
                        @Override
                        public void onAdShow() {
                            AdManager.adStatistics("AD_DETAIL_EXPOSURE", bannerAdPosItem);
                        }

                        @Override
                        public void onAdFailed() {
                        }

                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onAdClick() {
                            AdManager.adStatistics("AD_DETAIL_CLICK", bannerAdPosItem);
                        }
                    });
                } else if (2 == adType && cachedNativeAd != null) {
                    headerViewHolder.adContainer.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(cachedNativeAd.mContentImg).into(headerViewHolder.adImageView);
                    cachedNativeAd.bindView(headerViewHolder.adContainer, 2);
                }
            }
        }

        // The listener is set before the book check, and its callbacks read bookDetailModel again
        // when they fire, so they report whichever model is current at that time.
        if (holder instanceof ChapterContentViewHolder) {
            ChapterContentViewHolder chapterHolder = (ChapterContentViewHolder) holder;
            chapterHolder.mChapterContent.setOnOpenChapterListenerListener(new ChapterContentTextView.OnOpenChapterListener() {
                @Override
                public void OpenChapter() {
                    // Reading the next chapter is tracked only when a callback exists and the book
                    // has an id. The open action itself runs first.
                    if (callback != null) {
                        callback.openChapter();
                        BookInfo bookInfo = bookDetailModel.bookInfo;
                        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                            Map<String, String> param = new HashMap<>();
                            param.put("bookId", bookInfo.bookId);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_DETAIL_READ_NEXT_CLICK", param);
                            PageElementClickEvent.trackPageElementClickEvent(bookInfo.bookId, "书籍详情继续阅读下一章点击", "书籍详情");
                        }
                    }
                }

                @Override
                public void onExpandStateChanged(boolean isExpanded) {
                    if (isExpanded) {
                        //展开之后报点
                        BookInfo bookInfo = bookDetailModel.bookInfo;
                        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
                            Map<String, String> param = new HashMap<>();
                            param.put("bookId", bookInfo.bookId);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_DETAIL_READ_CURRENT_CLICK", param);
                            PageElementClickEvent.trackPageElementClickEvent(bookInfo.bookId, "书籍详情继续阅读本章点击", "书籍详情");
                        }
                    }
                }
            });
            // Without a book id, both the preview text and the title are removed from the layout.
            BookInfo bookInfo = bookDetailModel.bookInfo;
            if (bookInfo == null || TextUtils.isEmpty(bookInfo.bookId)) {
                chapterHolder.mChapterContent.setVisibility(View.GONE);
                chapterHolder.mChapterTitle.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(bookInfo.firstChapterContent)) {
                chapterHolder.mChapterContent.setVisibility(View.VISIBLE);

                //检测章节标题
                if (!TextUtils.isEmpty(bookInfo.firstChapterTitle)) {
                    chapterHolder.mChapterTitle.setVisibility(View.VISIBLE);
                    chapterHolder.mChapterTitle.setText(bookInfo.firstChapterTitle);
                } else {
                    // A missing title stays INVISIBLE rather than GONE, so the content keeps its
                    // position under the title space.
                    chapterHolder.mChapterTitle.setVisibility(View.INVISIBLE);
                }
                chapterHolder.mChapterContent.setText(bookInfo.firstChapterContent);
            } else {
                chapterHolder.mChapterContent.setVisibility(View.GONE);
                chapterHolder.mChapterTitle.setVisibility(View.GONE);
            }
        }

        // Binds nothing without a recommendation object. Each slot click checks the list size
        // again, so a list that shrinks after binding cannot be indexed past its end.
        if (holder instanceof BookCoverBookListViewHolder) {
            BookDetailModel.Recommend recommend = bookDetailModel.recommend;
            if (recommend == null) {
                return;
            }
            final BookCoverBookListViewHolder bookCoverBookListViewHolder = (BookCoverBookListViewHolder) holder;
            bookCoverBookListViewHolder.setData(activity, recommend.recommendList);
            // The three fixed slots map to list indexes 0, 1 and 2. Each opens the book's detail
            // screen with "book_detail" as the source and userPath, then logs the click.
            bookCoverBookListViewHolder.bookInfoLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bookDetailModel.recommend.recommendList.size() > 0) {
                        NavigationUtils.startBookDetailActivity(bookDetailModel.recommend.recommendList.get(0).bookId, "book_detail", userPath);
                        trackRecommendClick(0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            bookCoverBookListViewHolder.bookInfoLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bookDetailModel.recommend.recommendList.size() > 1) {
                        NavigationUtils.startBookDetailActivity(bookDetailModel.recommend.recommendList.get(1).bookId, "book_detail", userPath);
                        trackRecommendClick(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            bookCoverBookListViewHolder.bookInfoLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (bookDetailModel.recommend.recommendList.size() > 2) {
                        NavigationUtils.startBookDetailActivity(bookDetailModel.recommend.recommendList.get(2).bookId, "book_detail", userPath);
                        trackRecommendClick(2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Stops any rotation left over from an earlier refresh before the row is shown again.
            // The refresh button appears only when the model says there is a next page.
            bookCoverBookListViewHolder.refresh.clearAnimation();
            bookCoverBookListViewHolder.refreshLayout.setVisibility(bookDetailModel.recommend.nextPage ? View.VISIBLE : View.GONE);
            bookCoverBookListViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Map<String, String> param = new HashMap<>();
                    param.put("styleType", bookDetailModel.styleType + "");
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_DETAIL_RECOMMEND_CHANGE_CLICK", param);
                    PageElementClickEvent.trackPageElementExperimentRefreshClickEvent("书籍详情换一换点击", "书籍详情", bookDetailModel.styleType);

                    // The rotate animation must finish before callback.onRecommendBook is called.
                    // The listener is attached right after startAnimation, before any frame has
                    // run, so the end event still reaches it.
                    Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
                    bookCoverBookListViewHolder.refresh.startAnimation(operatingAnim);
                    operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (callback != null) {
                                callback.onRecommendBook();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (holder instanceof CopyRightViewHolder) {
            CopyRightViewHolder copyRightViewHolder = (CopyRightViewHolder) holder;
            BookInfo bookInfo = bookDetailModel.bookInfo;
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.copyright)) {
                copyRightViewHolder.copyRight.setText(bookDetailModel.bookInfo.copyright);
            }
        }

        // Sets up the player with the video URL and poster. Autoplay starts only on a network
        // reported as "WIFI", muted and with the top bar shown. On any other network the top bar
        // is hidden and play waits for the user.
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            if (bookDetailModel == null) {
                return;
            }
            final BookInfo bookInfo = bookDetailModel.bookInfo;
            if (bookInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(bookInfo.videoUrl)) {
                videoHolder.bookVideo.setUp(bookInfo.videoUrl, "", Jzvd.SCREEN_NORMAL, VideoJzvdPlayer.class);
            }
            String videoCoverUrl = bookInfo.videoCoverUrl;
            if (!TextUtils.isEmpty(videoCoverUrl)) {
                Glide.with(activity).load(videoCoverUrl).into(videoHolder.bookVideo.posterImageView);
            }

            String mNetWorkType = AppCommonUtils.getNetWorkType();
            if (!TextUtils.isEmpty(mNetWorkType) && mNetWorkType.equals("WIFI")) {
                videoHolder.bookVideo.startVideoAfterPreloading();
                videoHolder.bookVideo.setVideoSilent();
                videoHolder.bookVideo.isTopContainerVisiable(true);
            } else {
                videoHolder.bookVideo.isTopContainerVisiable(false);
            }

            // The share button opens the book share screen using the current bookInfo. The finish
            // button pauses the video before asking the owner to close the screen.
            videoHolder.bookVideo.setmCallback(new BookDetialVideoPlayer.BookDetialCallback() {
                @Override
                public void onBookDetialShare() {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SHARE_BOOKDETIAL_ENTRANCE_CLICK");
                    BookActions.openBookShare(activity, bookDetailModel.bookInfo, "bookdetial");
                }

                @Override
                public void onBookDetialFinish() {
                    videoPause();
                    if (callback != null) {
                        callback.finishBookDetail();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds itemTypes on every call and returns its size, so getItemViewType is only correct
     * after this has run for the current model. For a book with a video, two comments and five
     * recommendations the list is [5, 0, 1, 2, 3], giving 5 rows.
     */
    @Override
    public int getItemCount() {
        if (bookDetailModel == null) {
            return 0;
        }
        itemTypes.clear();

        if (bookDetailModel != null && bookDetailModel.bookInfo != null && !TextUtils.isEmpty(bookDetailModel.bookInfo.videoUrl)) {
            // Counting rows also hides the action bar when a video row is present, a view change
            // made whenever the list is measured.
            if (actionBarView != null) {
                actionBarView.setVisibility(View.GONE);
            }
            itemTypes.add(5);
        }


        itemTypes.add(0);
        itemTypes.add(1);

        // The divider row is added only when there are no comments. commentList is read without a
        // null check here.
        if (bookDetailModel.commentList.size() == 0) {
            itemTypes.add(4);
        }

        BookDetailModel.Recommend recommend = bookDetailModel.recommend;
        // Recommendations need at least three books, matching the three fixed slots bound in
        // BookCoverBookListViewHolder.
        if (recommend != null && recommend.recommendList.size() >= 3) {
            itemTypes.add(2);
        }
        itemTypes.add(3);
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to RecyclerView's default type 0, the header code.
        if (position < itemTypes.size()) {
            return itemTypes.get(position);
        }
        return super.getItemViewType(position);
    }

    /**
     * Builds an uppercase "#RRGGBB" string and ignores alpha. Each channel is padded to two hex
     * digits, so 0xFF0A0B0C gives "#0A0B0C" and red 255 gives "FF".
     */
    public String toHexEncoding(int color) {
        StringBuffer stringBuffer = new StringBuffer();
        String R = Integer.toHexString(Color.red(color));
        String G = Integer.toHexString(Color.green(color));
        String B = Integer.toHexString(Color.blue(color));
        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        stringBuffer.append("#");
        stringBuffer.append(R.toUpperCase());
        stringBuffer.append(G.toUpperCase());
        stringBuffer.append(B.toUpperCase());

        return stringBuffer.toString();
    }

    /**
     * 格式化倒计时时间
     *
     * @param endTime 倒计时的截止时间
     */
    private static String[] formatCountDown(long endTime) {
        // Splits the time left until endTime into zero-padded hour, minute and second strings. A
        // deadline already passed gives "00" in all three, and hours above 99 are capped at "99".
        // For 3,725,000 ms left, that is 1 h, 2 min and 5 s, giving "01", "02" and "05".
        String[] tempStr = new String[3];
        long endTimeMillis = endTime - System.currentTimeMillis();
        if (endTimeMillis <= 0) {
            tempStr[0] = "00";
            tempStr[1] = "00";
            tempStr[2] = "00";
            return tempStr;
        }
        int hours = (int) (endTimeMillis / (1000 * 60 * 60));
        int minutes = (int) ((endTimeMillis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((endTimeMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        if (hours > 99) {//大于99小时
            tempStr[0] = "99";
        } else if (hours < 10) {//小时数小于两位
            tempStr[0] = "0" + String.valueOf(hours);
        } else {
            tempStr[0] = String.valueOf(hours);
        }

        if (minutes < 10) {//分数小于两位
            tempStr[1] = "0" + String.valueOf(minutes);
        } else {
            tempStr[1] = String.valueOf(minutes);
        }

        if (seconds < 10) {//秒数小于两位
            tempStr[2] = "0" + String.valueOf(seconds);
        } else {
            tempStr[2] = String.valueOf(seconds);
        }
        return tempStr;
    }

    /**
     * 格式化更新时间
     *
     * @param updateTime 更新时间
     */
    private String formatUpdateTime(long updateTime) {
        // Returns a relative update label from the age of updateTime. A future or equal time and
        // anything up to two minutes count as "now". Otherwise whole days win over hours, and
        // hours over minutes, so 90,000,000 ms old gives the day string with "1", and 150,000 ms
        // gives "now".
        long diffTimes = System.currentTimeMillis() - updateTime;
        if (diffTimes <= 0) {
            return activity.getString(R.string.book_detail_update_time_now);
        }
        // The day divisor, 86,400,000, fits in an int, and the division is done on the long
        // difference, so large gaps do not overflow before the cast.
        int days = (int) (diffTimes / (1000 * 60 * 60 * 24));
        int hours = (int) ((diffTimes % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        int minutes = (int) (((diffTimes % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60));
        if (days > 0) {
            return activity.getString(R.string.book_detail_update_time_day, String.valueOf(days));
        } else if (hours > 0) {
            return activity.getString(R.string.book_detail_update_time_hour, String.valueOf(hours));
        } else if (minutes > 2) {
            return activity.getString(R.string.book_detail_update_time_mins, String.valueOf(minutes));
        } else {
            return activity.getString(R.string.book_detail_update_time_now);
        }
    }

    /**
     * Shared by every header bind. The id check lets it act only for the newest chapter row and
     * forward it to callback.openNewChapter.
     */
    private View.OnClickListener newestChapterClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.newest_chapter_layout) {
                if (callback != null) {
                    callback.openNewChapter();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Logs the chosen recommendation with its book id, userPath and styleType. Any exception, such
     * as an index past the list, is swallowed so tracking never stops the navigation that already
     * ran.
     */
    private void trackRecommendClick(int recommendIndex) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("bookId", bookDetailModel.recommend.recommendList.get(recommendIndex).bookId);
            param.put("userPath", userPath);
            param.put("styleType", bookDetailModel.styleType + "");
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_DETAIL_RECOMMEND_BOOK_CLICK", param);
            PageElementClickEvent.trackPageElementExperimentClickEvent(bookDetailModel.recommend.recommendList.get(recommendIndex).bookId, "书籍详情推荐书籍点击", "书籍详情", bookDetailModel.styleType);
        } catch (Exception e) {
        }
    }

    /**
     * Paints both the given status view and the saved action bar with the status bar color. Each
     * may be null independently.
     */
    void setStatusBarBackground(View statusView) {
        if (statusView != null) {
            statusView.setBackgroundResource(R.color.state_status_bar);
        }
        if (actionBarView != null) {
            actionBarView.setBackgroundResource(R.color.state_status_bar);
        }
    }

    /**
     * Scales each RGB channel by one minus factor and rounds down. The result is opaque because
     * Color.rgb drops the source alpha. With factor 0.2, the color 0xFF8040 becomes red 204, green
     * 102 and blue 51. Factors outside 0 to 1 can push channels out of the 0 to 255 range.
     */
    int darkenColor(int src, float factor) {
        factor = 1.0f - factor;
        int r = (int) Math.floor((float) (src >> 16 & 255) * factor);
        int g = (int) Math.floor((float) (src >> 8 & 255) * factor);
        int b = (int) Math.floor((float) (src & 255) * factor);
        return Color.rgb(r, g, b);
    }

    // 切换Tab
    private void switchTab(HeaderViewHolder viewHolder, boolean isBookReview) {
        // A null holder leaves the tabs unchanged.
        if (viewHolder == null) {
            return;
        }
        if (!isBookReview) {
            viewHolder.mTvIntroduction.getPaint().setFakeBoldText(true);
            viewHolder.mTvIntroduction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            viewHolder.mTvIntroduction.setTextColor(Color.parseColor("#000000"));

            viewHolder.mTvBookReview.getPaint().setFakeBoldText(false);
            viewHolder.mTvBookReview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            viewHolder.mTvBookReview.setTextColor(Color.parseColor("#666666"));

            viewHolder.mViewIntroduction.setBackgroundResource(R.drawable.book_cover_bg);
            viewHolder.mViewBookReview.setBackground(null);
            viewHolder.mLayBookReviewContent.setVisibility(View.GONE);
            viewHolder.mLayIntroductionContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBookReview.getPaint().setFakeBoldText(true);
            viewHolder.mTvBookReview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            viewHolder.mTvBookReview.setTextColor(Color.parseColor("#000000"));

            viewHolder.mTvIntroduction.getPaint().setFakeBoldText(false);
            viewHolder.mTvIntroduction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            viewHolder.mTvIntroduction.setTextColor(Color.parseColor("#666666"));

            viewHolder.mViewBookReview.setBackgroundResource(R.drawable.book_cover_bg);
            viewHolder.mViewIntroduction.setBackground(null);
            viewHolder.mLayIntroductionContent.setVisibility(View.GONE);
            viewHolder.mLayBookReviewContent.setVisibility(View.VISIBLE);
        }
    }
}
